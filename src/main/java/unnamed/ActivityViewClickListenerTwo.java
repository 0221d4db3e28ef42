package unnamed;

import android.view.View;

import org.prisabex.InjectedRootFilesManager.MainActivity;

/**
 * Same shape as ActivityViewClickListener, but clicks are forwarded to openExternalRoot instead.
 */
public final class ActivityViewClickListenerTwo implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityViewClickListenerTwo(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        MainActivity.openExternalRoot(this.activity, view);
    }
}
