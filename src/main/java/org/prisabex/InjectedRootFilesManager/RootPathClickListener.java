/*
 * Click handler that gives key-press haptic feedback and reopens the current root path with a
 * trailing slash, choosing the internal or external opener by the activity's root flags. If
 * neither flag is set, only the haptic feedback happens.
 */
package org.prisabex.InjectedRootFilesManager;

import android.view.HapticFeedbackConstants;
import android.view.View;

    class RootPathClickListener implements View.OnClickListener {
        final MainActivity mainActivity;

        RootPathClickListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        public void onClick(View v) {
            v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            if (MainActivity.isInternalRoot(mainActivity)) {
                MainActivity.openInternalRootPath(mainActivity, MainActivity.getRootPath(mainActivity) + "/");
            } else if (MainActivity.isExternalRoot(mainActivity)) {
                MainActivity.openExternalRootPath(mainActivity, MainActivity.getRootPath(mainActivity) + "/");
            }
        }
    }
