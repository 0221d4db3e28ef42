package unnamed;

import android.content.DialogInterface;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Holds only the activity; the pressed button index goes through to onPasteClick unchanged.
 */
public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ActivityDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onPasteClick(this.activity, dialog, which);
    }
}
