package unnamed;

import android.view.View;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Clicks go to cycleSortOrder; the view is passed on so one instance serves several views.
 */
public final class ActivityViewClickListenerThree implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityViewClickListenerThree(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity.cycleSortOrder(this.activity, view);
    }
}
