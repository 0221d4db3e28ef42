/*
 * Defers MainActivity.copyFile for one source file and one target file, with the progress dialog
 * passed along; run does nothing but make that call.
 */
package unnamed;

import android.app.ProgressDialog;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityFileFileProgressRunnable implements Runnable {
    public final MainActivity activity;
    public final File source;
    public final File target;
    public final ProgressDialog dialog;

    public ActivityFileFileProgressRunnable(MainActivity activity, File source, File target, ProgressDialog dialog) {
        this.activity = activity;
        this.source = source;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Source comes before target, so swapping them at construction would reverse the direction
        // of the copy.
        MainActivity.copyFile(this.activity, this.source, this.target, this.dialog);
    }
}
