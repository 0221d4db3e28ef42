/*
 * Click handler that toggles two layouts together, driven only by the first: if it is VISIBLE both
 * become GONE, otherwise both become VISIBLE. A second layout that is out of step is brought into
 * line on the next click.
 */
package org.prisabex.InjectedRootFilesManager;

import android.view.View;
import android.widget.LinearLayout;

    class VisibilityToggleListener implements View.OnClickListener {
        private final LinearLayout firstLayout;
        private final LinearLayout secondLayout;
        final MainActivity mainActivity;

        VisibilityToggleListener(MainActivity mainActivity, LinearLayout firstLayout, LinearLayout secondLayout) {
            this.mainActivity = mainActivity;
            this.firstLayout = firstLayout;
            this.secondLayout = secondLayout;
        }

        public void onClick(View v) {
            int visibility = firstLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            firstLayout.setVisibility(visibility);
            secondLayout.setVisibility(visibility);
        }
    }
