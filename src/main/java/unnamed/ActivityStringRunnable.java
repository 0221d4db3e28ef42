/*
 * Carries one string to MainActivity.showMessage so the call can run later as a Runnable, with the
 * activity and text fixed at construction.
 */
package unnamed;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityStringRunnable implements Runnable {
    public final MainActivity activity;
    public final String text;

    public ActivityStringRunnable(MainActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        MainActivity.showMessage(this.activity, this.text);
    }
}
