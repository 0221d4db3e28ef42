package unnamed;

import android.content.DialogInterface;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * The file and its name are fixed when the dialog is built; the button index is passed through
 * unchanged to onDeleteClick.
 */
public final class ActivityFileStringDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final File file;
    public final String name;

    public ActivityFileStringDialogClickListener(MainActivity activity, File file, String name) {
        this.activity = activity;
        this.file = file;
        this.name = name;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onDeleteClick(this.activity, this.file, this.name, dialog, which);
    }
}
