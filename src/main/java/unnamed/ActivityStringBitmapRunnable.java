/*
 * Defers MainActivity.saveBitmap with a path, a Bitmap and a further Runnable, all fixed at
 * construction.
 */
package unnamed;

import android.graphics.Bitmap;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityStringBitmapRunnable implements Runnable {
    public final MainActivity activity;
    public final String path;
    public final Bitmap bitmap;
    /**
     * This second Runnable is handed to saveBitmap along with the bitmap; this class never runs it
     * itself.
     */
    public final Runnable runnable;

    public ActivityStringBitmapRunnable(MainActivity activity, String path, Bitmap bitmap, Runnable runnable) {
        this.activity = activity;
        this.path = path;
        this.bitmap = bitmap;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        MainActivity.saveBitmap(this.activity, this.path, this.bitmap, this.runnable);
    }
}
