package org.prisabex.InjectedRootFilesManager;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Long press enters selection mode and copies the current path. With no current path, only
 * the haptic feedback happens.
 */
class FileLongClickListener implements View.OnLongClickListener
{
	final MainActivity activity;
	
	FileLongClickListener(final MainActivity activity) {
		this.activity = activity;
	}
		@Override
        public boolean onLongClick(View view) {
            if (MainActivity.getCurrentPath(activity) != null) {
                MainActivity.setSelectionMode(activity, false);
                MainActivity.setSelectable(activity, true);
                MainActivity.copyPathToClipboard(activity, MainActivity.getCurrentPath(activity));
            }
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            // True consumes the long press so no click follows.
            return true;
        }

}
