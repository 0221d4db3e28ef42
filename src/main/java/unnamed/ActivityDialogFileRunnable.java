package unnamed;

import android.app.ProgressDialog;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Same fields as ActivityProgressFileRunnable but routes to deleteRecursively; choose the class by
 * which handler must run.
 */
public final class ActivityDialogFileRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog dialog;
    public final File file;

    public ActivityDialogFileRunnable(MainActivity activity, ProgressDialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public final void run() {
        MainActivity.deleteRecursively(this.activity, this.dialog, this.file);
    }
}
