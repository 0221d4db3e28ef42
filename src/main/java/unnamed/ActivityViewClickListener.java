/*
 * Sends each click to MainActivity.openInternalRoot together with the clicked view, so one
 * instance can be set on several views.
 */
package unnamed;

import android.view.View;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity.openInternalRoot(this.activity, view);
    }
}
