package unnamed;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Runs onPasted for the activity given at construction, with no other input.
 */
public final class ActivityRunnable implements Runnable {
    public final MainActivity activity;

    public ActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.onPasted(this.activity);
    }
}
