/*
 * Holds an activity, a string builder, a file and a handler so that a later run can call
 * MainActivity.appendFileContents with them.
 */
package unnamed;

import android.os.Handler;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityBuilderFileHandlerRunnable implements Runnable {
    public final MainActivity activity;
    public final StringBuilder builder;
    public final File file;
    public final Handler handler;

    public ActivityBuilderFileHandlerRunnable(MainActivity activity, StringBuilder builder, File file, Handler handler) {
        this.activity = activity;
        this.builder = builder;
        this.file = file;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The four values are passed in the order they were stored, and run adds no logic of its
        // own.
        MainActivity.appendFileContents(this.activity, this.builder, this.file, this.handler);
    }
}
