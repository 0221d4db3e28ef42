/*
 * Filters the activity's search adapter on every text change and does nothing extra on submit.
 * Both methods return false, so the SearchView still applies its default handling.
 */
package org.prisabex.InjectedRootFilesManager;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final PrisabexEditPreferenceActivity preferenceActivity;

    SearchQueryListener(PrisabexEditPreferenceActivity prisabexEditPreferenceActivity) {
        this.preferenceActivity = prisabexEditPreferenceActivity;
    }

    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    public boolean onQueryTextChange(String newText) {
        PrisabexEditPreferenceActivity.getSearchAdapter(this.preferenceActivity).getFilter().filter(newText);
        return false;
    }
}
