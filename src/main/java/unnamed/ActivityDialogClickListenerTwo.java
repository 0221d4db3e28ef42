package unnamed;

import android.content.DialogInterface;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Like ActivityDialogClickListener, but presses go to onPasteCancelClick, so choose the class by
 * the intended handler.
 */
public final class ActivityDialogClickListenerTwo implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ActivityDialogClickListenerTwo(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onPasteCancelClick(this.activity, dialog, which);
    }
}
