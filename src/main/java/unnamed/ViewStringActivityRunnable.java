package unnamed;

import android.widget.ImageView;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * View comes before the Base64 text in the constructor and the call, the reverse of
 * ActivityStringImageViewRunnable's order.
 */
public final class ViewStringActivityRunnable implements Runnable {
    public final MainActivity activity;
    public final ImageView view;
    public final String base64;

    public ViewStringActivityRunnable(MainActivity activity, ImageView view, String base64) {
        this.activity = activity;
        this.view = view;
        this.base64 = base64;
    }

    @Override
    public final void run() {
        MainActivity.setViewImage(this.activity, this.view, this.base64);
    }
}
