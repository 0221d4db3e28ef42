/*
 * Holds a progress dialog and an int so that MainActivity.updateDialogProgress can run later. The
 * int is fixed at construction, so each new value needs a new instance.
 */
package unnamed;

import android.app.ProgressDialog;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class DialogIntRunnable implements Runnable {
    public final ProgressDialog dialog;
    public final int progress;

    public DialogIntRunnable(ProgressDialog dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MainActivity.updateDialogProgress(this.dialog, this.progress);
    }
}
