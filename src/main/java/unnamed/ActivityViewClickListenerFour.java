package unnamed;

import android.view.View;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * The clicked view is forwarded to confirmPaste, so one instance can be attached to several
 * views.
 */
public final class ActivityViewClickListenerFour implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityViewClickListenerFour(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity.confirmPaste(this.activity, view);
    }
}
