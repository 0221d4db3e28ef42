package unnamed;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Takes only the activity; reloadDirectory gets no other argument.
 */
public final class ActivityOnlyRunnable implements Runnable {
    public final MainActivity activity;

    public ActivityOnlyRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.reloadDirectory(this.activity);
    }
}
