package unnamed;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Holds all six arguments for loadImage until run. Of the two strings, name goes third and
 * path fifth, matching the call's parameter order.
 */
public final class ActivityLayoutViewRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog dialog;
    public final String name;
    public final LinearLayout layout;
    public final String path;
    public final ImageView view;

    public ActivityLayoutViewRunnable(MainActivity activity, ProgressDialog dialog, String name, LinearLayout layout, String path, ImageView view) {
        this.activity = activity;
        this.dialog = dialog;
        this.name = name;
        this.layout = layout;
        this.path = path;
        this.view = view;
    }

    @Override
    public final void run() {
        MainActivity.loadImage(this.activity, this.dialog, this.name, this.layout, this.path, this.view);
    }
}
