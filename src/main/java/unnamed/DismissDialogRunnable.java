/*
 * Dismisses the given progress dialog when run, so the dismissal can be scheduled as a Runnable.
 */
package unnamed;

import android.app.ProgressDialog;

public final class DismissDialogRunnable implements Runnable {
    public final ProgressDialog dialog;

    public DismissDialogRunnable(ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Calls the dialog directly, with no MainActivity step.
        this.dialog.dismiss();
    }
}
