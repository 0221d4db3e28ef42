package unnamed;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Runs runActivityTask for the activity given at construction, with no other input.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;

    public ActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.runActivityTask(this.activity);
    }
}
