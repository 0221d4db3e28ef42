package unnamed;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Holds all six arguments for showImageDialog until run. Of the two strings, text goes third and
 * text1 fifth, matching the call's parameter order.
 */
public final class ActivityLayoutViewRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog dialog;
    public final String text;
    public final LinearLayout layout;
    public final String text1;
    public final ImageView view;

    public ActivityLayoutViewRunnable(MainActivity activity, ProgressDialog dialog, String text, LinearLayout layout, String text1, ImageView view) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
        this.layout = layout;
        this.text1 = text1;
        this.view = view;
    }

    @Override
    public final void run() {
        MainActivity.showImageDialog(this.activity, this.dialog, this.text, this.layout, this.text1, this.view);
    }
}
