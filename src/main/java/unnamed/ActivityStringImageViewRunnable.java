package unnamed;

import android.widget.ImageView;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * The path goes to setImageFromPath along with the target view; both are fixed when the runnable
 * is created.
 */
public final class ActivityStringImageViewRunnable implements Runnable {
    public final MainActivity activity;
    public final String path;
    public final ImageView view;

    public ActivityStringImageViewRunnable(MainActivity activity, String path, ImageView view) {
        this.activity = activity;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void run() {
        MainActivity.setImageFromPath(this.activity, this.path, this.view);
    }
}
