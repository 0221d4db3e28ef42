/*
 * Defers MainActivity.addTextToLayout with a string and the LinearLayout it targets, both captured
 * at construction.
 */
package unnamed;

import android.widget.LinearLayout;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityStringLayoutRunnable implements Runnable {
    public final MainActivity activity;
    public final String text;
    public final LinearLayout layout;

    public ActivityStringLayoutRunnable(MainActivity activity, String text, LinearLayout layout) {
        this.activity = activity;
        this.text = text;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // The text is passed exactly as given, and nothing here checks it for null or empty.
        MainActivity.addTextToLayout(this.activity, this.text, this.layout);
    }
}
