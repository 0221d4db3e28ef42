/*
 * Reads the activity's package-visible toolbar, pathView and listView directly, and builds each
 * row through the adapter so it can be printed as text.
 */
package org.prisabex.InjectedRootFilesManager;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric hosts the app here, as Android would. The README's start command runs
 * this; it launches MainActivity and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // Android's installer makes these folders before the app's first start.
        RuntimeEnvironment.getApplication().getCacheDir();
        RuntimeEnvironment.getApplication().getCodeCacheDir();
        MainActivity activity = Screen.start();
        // Prints the button labels on one line, such as [Internal] [External] and so on.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            System.out.print("[" + ((TextView) activity.toolbar.getChildAt(i)).getText() + "] ");
        }
        System.out.println("\nPath: " + activity.pathView.getText());
        for (int i = 0; i < activity.listView.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each index, from which
            // the name and info views are read.
            View row = activity.listView.getAdapter().getView(i, null, activity.listView);
            System.out.println("  " + ((TextView) row.findViewById(R.id.file_name)).getText()
                    + "  (" + ((TextView) row.findViewById(R.id.file_info)).getText() + ")");
        }
    }
}
