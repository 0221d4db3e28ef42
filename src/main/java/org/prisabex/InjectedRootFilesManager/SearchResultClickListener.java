/*
 * Opens the preference behind a tapped search result by recovering its key from the displayed
 * text.
 */
package org.prisabex.InjectedRootFilesManager;

import android.view.View;
import android.widget.AdapterView;

class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final PrisabexEditPreferenceActivity preferenceActivity;

    SearchResultClickListener(PrisabexEditPreferenceActivity prisabexEditPreferenceActivity) {
        this.preferenceActivity = prisabexEditPreferenceActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String selectedPreference = PrisabexEditPreferenceActivity.getSearchAdapter(this.preferenceActivity).getItem(position);
        if (selectedPreference != null) {
            // Labels hold an optional "🔐 " prefix, the key, then " : 👉 " and the value; for
            // example "🔐 token : 👉 abc" gives the key "token".
            String preferenceKey = selectedPreference.replaceFirst("🔐 ", "").split(" : 👉 ")[0].trim();
            PrisabexEditPreferenceActivity.openPreference(this.preferenceActivity, preferenceKey);
        }
    }
}
