package org.prisabex.InjectedRootFilesManager;

import android.view.HapticFeedbackConstants;
import android.view.View;

import java.io.File;

/**
 * Moves the listing up one level, keeping the current sort order and list.
 */
class ParentDirClickListener implements View.OnClickListener
{
	final MainActivity activity;
	ParentDirClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
        public void onClick(View v) {
            File file = new File(MainActivity.getCurrentPath(activity)).getParentFile();
            // getParentFile returns null at the root "/", so the listing stays where it is there.
            if (file != null) {
                activity.loadDirectory(file.getAbsolutePath(), MainActivity.getSortOrder(activity), MainActivity.getFileList(activity));
            }
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }

}
