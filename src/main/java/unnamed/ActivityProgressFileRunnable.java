/*
 * Wraps a call to MainActivity.readFileWithProgress using the activity, progress dialog and file
 * given at construction.
 */
package unnamed;

import android.app.ProgressDialog;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityProgressFileRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog dialog;
    public final File file;

    public ActivityProgressFileRunnable(MainActivity activity, ProgressDialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public final void run() {
        // ActivityDialogFileRunnable has the same fields but calls deleteRecursively, so the class
        // chosen decides the operation.
        MainActivity.readFileWithProgress(this.activity, this.dialog, this.file);
    }
}
