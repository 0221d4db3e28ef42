/*
 * Has the same fields as DialogIntRunnable but calls MainActivity.setProgressValue, so the class
 * picked decides which method receives the dialog and the number.
 */
package unnamed;

import android.app.ProgressDialog;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class DialogIntRunnableTwo implements Runnable {
    public final ProgressDialog dialog;
    public final int progress;

    public DialogIntRunnableTwo(ProgressDialog dialog, int progress) {
        this.dialog = dialog;
        this.progress = progress;
    }

    @Override
    public final void run() {
        MainActivity.setProgressValue(this.dialog, this.progress);
    }
}
