/*
 * Button handler for an info dialog: when its checkbox is ticked it stores false under
 * "showInfoDialog" in the given preferences, then dismisses the dialog either way.
 */
package org.prisabex.InjectedRootFilesManager;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

class InfoDialogClickListener implements DialogInterface.OnClickListener {
    private final CheckBox checkBox;
    private final SharedPreferences preferences;
    final PrisabexEditPreferenceActivity preferenceActivity;

    InfoDialogClickListener(PrisabexEditPreferenceActivity prisabexEditPreferenceActivity, CheckBox checkBox, SharedPreferences sharedPreferences) {
        this.preferenceActivity = prisabexEditPreferenceActivity;
        this.checkBox = checkBox;
        this.preferences = sharedPreferences;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Leaving the box unticked writes nothing, so any value stored earlier stays as it was.
        if (checkBox.isChecked()) {
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putBoolean("showInfoDialog", false);
            editor.apply();
        }
        dialog.dismiss();
    }
}
