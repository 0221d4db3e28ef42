/*
 * Defers MainActivity.showExceptionDialog with an activity, a progress dialog and any Exception.
 */
package unnamed;

import android.app.ProgressDialog;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ExceptionDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog dialog;
    public final Exception e;

    public ExceptionDialogRunnable(MainActivity activity, ProgressDialog dialog, Exception e) {
        this.activity = activity;
        this.dialog = dialog;
        this.e = e;
    }

    @Override
    public final void run() {
        // This accepts the broader Exception type; ActivityDialogIOExceptionRunnable routes an
        // IOException to showIOErrorDialog instead.
        MainActivity.showExceptionDialog(this.activity, this.dialog, this.e);
    }
}
