package unnamed;

import android.widget.ImageView;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * View comes before text in the constructor and the call, the reverse of
 * ActivityStringImageViewRunnable's order.
 */
public final class ViewStringActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final ImageView view;
    public final String text;

    public ViewStringActivityRunnable(MainActivity activity, ImageView view, String text) {
        this.activity = activity;
        this.view = view;
        this.text = text;
    }

    @Override
    public final void run() {
        MainActivity.setViewImage(this.activity, this.view, this.text);
    }
}
