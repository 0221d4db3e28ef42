/*
 * Defers MainActivity.setDrawable for one ImageView and one Drawable, both fixed at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ViewDrawableRunnable implements Runnable {
    public final ImageView view;
    public final Drawable drawable;

    public ViewDrawableRunnable(ImageView view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        // No activity is held, because the called method takes only the view and the drawable.
        MainActivity.setDrawable(this.view, this.drawable);
    }
}
