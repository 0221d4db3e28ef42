package org.prisabex.InjectedRootFilesManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Adapter over a list of HashMaps, one per file, read through the keys "fileName", "fileSize",
 * "fileIcon" and "fileType".
 */
public class FileListAdapter extends BaseAdapter
{
	final MainActivity activity;

    ArrayList items;
	
	public FileListAdapter(final MainActivity activity, ArrayList list) {
		this.activity = activity;
        this.items = list;
    }
    
    public int getCount() {
        return items.size();
    }
    
    public Object getItem(int position) {
        return getItemMap(position);
    }
    
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = convertView;

        // Rows are recycled, and a new one is inflated only when no old view is passed in. Every
        // field below must therefore be reset for each position.
        if (view == null) {
            // The layout and view ids are resolved by name through the activity.
            view = inflater.inflate(activity.getResourceId("file_view", "layout"), null);
        }
        
        LinearLayout linear1 = view.findViewById(activity.getResourceId("linear1", "id"));
        ImageView fileIcon = view.findViewById(activity.getResourceId("file_icon", "id"));
        LinearLayout linear2 = view.findViewById(activity.getResourceId("linear2", "id"));
        ImageView moreBtn = view.findViewById(activity.getResourceId("more_btn", "id"));
        TextView fileName = view.findViewById(activity.getResourceId("file_name", "id"));
        TextView fileInfo = view.findViewById(activity.getResourceId("file_info", "id"));
        
        HashMap item = (HashMap) items.get(position);
        
        String itemName = (String) item.get("fileName");
        // fileSize must be stored as a Long and fileIcon as an Integer, or these casts throw
        // ClassCastException. A null fileIcon throws NullPointerException on unboxing.
        Long itemSize = (Long) item.get("fileSize");
        int itemIcon = (Integer) item.get("fileIcon");
        
        fileName.setText(itemName);
        
        String size;
        if ("folder".equals(item.get("fileType"))) {
            size = "Folder";
        } else {
            // For example, a fileSize of 2048 shows as "Size: 2048 bytes".
            size = "Size: " + itemSize + " bytes";
        }

        fileInfo.setText(size);
        
        fileIcon.setImageResource(itemIcon);
        
        // A fresh listener on each bind ties the menu to this row's item rather than to whatever
        // the recycled view showed before.
        moreBtn.setOnClickListener(new MoreMenuClickListener(this, moreBtn, item, position));

        return view;
    }
    
    public HashMap getItemMap(int position) {
        return (HashMap) this.items.get(position);
    }

}
