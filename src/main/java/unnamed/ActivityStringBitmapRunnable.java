package unnamed;

import android.graphics.Bitmap;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * The extra Runnable is only stored and passed to saveBitmap; this class never runs it, so any
 * follow-up depends on saveBitmap.
 */
public final class ActivityStringBitmapRunnable implements Runnable {
    public final MainActivity activity;
    public final String text;
    public final Bitmap bitmap;
    public final Runnable runnable;

    public ActivityStringBitmapRunnable(MainActivity activity, String text, Bitmap bitmap, Runnable runnable) {
        this.activity = activity;
        this.text = text;
        this.bitmap = bitmap;
        this.runnable = runnable;
    }

    @Override
    public final void run() {
        MainActivity.saveBitmap(this.activity, this.text, this.bitmap, this.runnable);
    }
}
