/*
 * Handles the per-file popup menu by dispatching on the item's title to copy, edit, delete or
 * rename actions on MainActivity. The file is described by a map holding "filePath" and
 * "fileType". Copy and Copy Folder only record the path and set the two copying flags so that
 * exactly one of them is true. Edit posts a PathRunnable built from this listener and the path to
 * the UI thread. openPath chooses between an image dialog and a background read of the file.
 */
package org.prisabex.InjectedRootFilesManager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;

import unnamed.ActivityLayoutViewRunnable;
import unnamed.ActivityProgressFileRunnable;
import unnamed.StaticDialogClickListener;

class FileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    private final HashMap fileInfo;
    private final int position;
    private final View anchorView;
    final MoreMenuClickListener moreMenu;

    FileMenuClickListener(MoreMenuClickListener moreMenu, HashMap fileInfo, View anchorView, int position) {
        this.moreMenu = moreMenu;
        this.fileInfo = fileInfo;
        this.anchorView = anchorView;
        this.position = position;
    }

    private void showMessage(String text) {
        MainActivity.showMessage(moreMenu.host.activity, text);
    }

    /**
     * Static entry point that forwards to the private instance method, for callers that hold only
     * a listener reference.
     */
    public static void showMessage(FileMenuClickListener listener, String text) {
        listener.showMessage(text);
    }

    /**
     * An image opens in the viewer; any other file is read on a thread, then opens in the editor.
     */
    static void openPath(FileMenuClickListener listener, String path) {
        MainActivity activity = listener.moreMenu.host.activity;
        File file = new File(path);
        // The lowercased name must match the whole pattern, so "Photo.JPG" counts as an image,
        // while "a.png.txt" or a name with no extension goes to the reading branch.
        if (!file.getName().toLowerCase().matches(".*\\.(png|jpg|jpeg|gif|webp|bmp)")) {
            // The progress dialog and the file are handed to ActivityProgressFileRunnable, whose
            // work runs on a new thread instead of the UI thread.
            ProgressDialog progress = ProgressDialog.show(activity, null, "Reading " + file.getName());
            new Thread(new ActivityProgressFileRunnable(activity, progress, file)).start();
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView view = new ImageView(activity);
        layout.addView(view);
        // The viewer dialog is shown first with an empty ImageView; ActivityLayoutViewRunnable
        // then receives the layout, the view and the path on its own thread.
        new AlertDialog.Builder(activity)
                .setTitle(file.getName())
                .setView(layout)
                .setPositiveButton("Close", new StaticDialogClickListener())
                .show();
        ProgressDialog progress = ProgressDialog.show(activity, null, "Loading " + file.getName());
        new Thread(new ActivityLayoutViewRunnable(activity, progress, file.getName(), layout, path, view)).start();
    }

    public boolean onMenuItemClick(MenuItem item) {
        String title = item.getTitle().toString();

        // Matching is on the visible title text, so changing a menu item's label stops its action;
        // unknown titles do nothing but still return true, marking the click handled.
        switch (title) {
            case "Copy":
                MainActivity.setCopyFilePath(moreMenu.host.activity, (String) this.fileInfo.get("filePath"));
                MainActivity.setCopyingFile(moreMenu.host.activity, true);
                MainActivity.setCopyingFolder(moreMenu.host.activity, false);
                break;
            case "Copy Folder":
                MainActivity.setCopyingFile(moreMenu.host.activity, false);
                MainActivity.setCopyingFolder(moreMenu.host.activity, true);
                MainActivity.setCopyFolderPath(moreMenu.host.activity, (String) this.fileInfo.get("filePath"));
                break;
            case "Edit":
                // Only entries whose fileType is "file" can be edited; other entries do nothing,
                // and files that isEditable rejects show a toast instead.
                if ("file".equals(this.fileInfo.get("fileType"))) {
                    String path = (String) this.fileInfo.get("filePath");
                    if (MainActivity.isEditable(moreMenu.host.activity, path)) {
                        moreMenu.host.activity.runOnUiThread(new PathRunnable(this, path));
                    } else {
                        Toast.makeText(anchorView.getContext(), "This file is non editable by koshur boii's environment! ( use copy paste method) ", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case "Delete":
                MainActivity.confirmDelete(moreMenu.host.activity, (String) this.fileInfo.get("filePath"));
                break;
            case "Rename":
                MainActivity.showRenameDialog(moreMenu.host.activity, anchorView.getContext(), fileInfo, position);
                break;
        }
        return true;
    }
}
