package unnamed;

import android.content.DialogInterface;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Holds both files chosen when the dialog was built; source precedes target here and in
 * onReplaceClick, and that order must stay aligned.
 */
public final class ActivityFileFileDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final File source;
    public final File target;

    public ActivityFileFileDialogClickListener(MainActivity activity, File source, File target) {
        this.activity = activity;
        this.source = source;
        this.target = target;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onReplaceClick(this.activity, this.source, this.target, dialog, which);
    }
}
