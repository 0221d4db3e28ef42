package unnamed;

import android.widget.ImageView;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * The text goes to setImageFromPath along with the target view; both are fixed when the runnable
 * is created.
 */
public final class ActivityStringImageViewRunnable implements Runnable {
    public final MainActivity activity;
    public final String text;
    public final ImageView view;

    public ActivityStringImageViewRunnable(MainActivity activity, String text, ImageView view) {
        this.activity = activity;
        this.text = text;
        this.view = view;
    }

    @Override
    public final void run() {
        MainActivity.setImageFromPath(this.activity, this.text, this.view);
    }
}
