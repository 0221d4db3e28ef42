/*
 * Captures an activity, a progress dialog and an IOException so that showIOErrorDialog can later
 * be run through anything that accepts a Runnable.
 */
package unnamed;

import android.app.ProgressDialog;

import java.io.IOException;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityDialogIOExceptionRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog dialog;
    public final IOException e;

    public ActivityDialogIOExceptionRunnable(MainActivity activity, ProgressDialog dialog, IOException e) {
        this.activity = activity;
        this.dialog = dialog;
        this.e = e;
    }

    @Override
    public final void run() {
        // The exception object itself is passed, not only its message.
        MainActivity.showIOErrorDialog(this.activity, this.dialog, this.e);
    }
}
