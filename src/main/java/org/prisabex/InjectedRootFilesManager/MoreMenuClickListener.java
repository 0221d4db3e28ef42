package org.prisabex.InjectedRootFilesManager;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.util.HashMap;

/**
 * Opens the per-row menu anchored on the row's more icon. Folders get Rename, Copy Folder and
 * Delete; files also get Edit.
 */
class MoreMenuClickListener implements View.OnClickListener
{
	private final int position;
	final FileListAdapter host;
	private final ImageView moreBtn;
	private final HashMap item;
	
	MoreMenuClickListener(final FileListAdapter adapter, final ImageView moreBtn,final HashMap item,final int position) {
		this.host = adapter;
		this.moreBtn = moreBtn;
		this.item = item;
		this.position = position;
	}

	@Override
        public void onClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            PopupMenu popupMenu = new PopupMenu(v.getContext(), moreBtn);
            
            if ("folder".equals(item.get("fileType"))) {
                popupMenu.getMenu().add("Rename");
                popupMenu.getMenu().add("Copy Folder");
                popupMenu.getMenu().add("Delete");
            } else {
                popupMenu.getMenu().add("Edit");
                popupMenu.getMenu().add("Rename");
                popupMenu.getMenu().add("Copy");
                popupMenu.getMenu().add("Delete");
            }

            // The item and position are the ones captured when the row was bound.
            popupMenu.setOnMenuItemClickListener(new FileMenuClickListener(this, item, v, position));
            popupMenu.show();
        }

}
