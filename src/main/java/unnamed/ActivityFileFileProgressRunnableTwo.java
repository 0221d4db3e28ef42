package unnamed;

import android.app.ProgressDialog;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Same fields and order as ActivityFileFileProgressRunnable but calls copyFolder; the two are
 * not interchangeable, so pick by target method.
 */
public final class ActivityFileFileProgressRunnableTwo implements Runnable {
    public final MainActivity activity;
    public final File source;
    public final File target;
    public final ProgressDialog dialog;

    public ActivityFileFileProgressRunnableTwo(MainActivity activity, File source, File target, ProgressDialog dialog) {
        this.activity = activity;
        this.source = source;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        MainActivity.copyFolder(this.activity, this.source, this.target, this.dialog);
    }
}
