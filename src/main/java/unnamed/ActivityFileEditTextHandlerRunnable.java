/*
 * Packages a call to MainActivity.writeTextFile with the activity, file, EditText and Handler
 * fixed at construction, so the write can run wherever a Runnable is accepted.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityFileEditTextHandlerRunnable implements Runnable {
    public final MainActivity activity;
    public final File file;
    public final EditText text;
    public final Handler handler;

    public ActivityFileEditTextHandlerRunnable(MainActivity activity, File file, EditText text, Handler handler) {
        this.activity = activity;
        this.file = file;
        this.text = text;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // writeTextFile receives the field itself, not a snapshot of its text taken at
        // construction.
        MainActivity.writeTextFile(this.activity, this.file, this.text, this.handler);
    }
}
