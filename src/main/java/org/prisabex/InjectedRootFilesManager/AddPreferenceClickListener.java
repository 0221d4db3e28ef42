/*
 * Handles the confirm button of an add-entry dialog. It reads a key, a value and a type name from
 * its three inputs, converts the value to that type and writes it into the preferences from
 * PrisabexEditPreferenceActivity.getPreferences for the owner's activity. A blank key, an unknown
 * type name or a value that fails to parse each shows a toast and writes nothing. On success the
 * activity is recreated so it is rebuilt with the new entry.
 */
package org.prisabex.InjectedRootFilesManager;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

class AddPreferenceClickListener implements DialogInterface.OnClickListener {
    private final EditText keyInput;
    private final EditText valueInput;
    final AddEntryLongClickListener owner;

    private final Spinner typeSpinner;

    AddPreferenceClickListener(AddEntryLongClickListener owner, EditText keyInput, EditText valueInput, Spinner typeSpinner) {
        this.owner = owner;
        this.keyInput = keyInput;
        this.valueInput = valueInput;
        this.typeSpinner = typeSpinner;
    }

    public void onClick(DialogInterface dialog, int which) {
        String key = this.keyInput.getText().toString().trim();
        String value = this.valueInput.getText().toString().trim();
        // The spinner items must equal the exact strings compared below, such as "String" or
        // "Integer"; any other item falls through to the unsupported-type branch.
        String selectedType = (String) this.typeSpinner.getSelectedItem();

        // Checked after trimming, so a key made only of spaces is rejected too.
        if (key.isEmpty()) {
            Toast.makeText(owner.activity, "Key cannot be empty", Toast.LENGTH_SHORT).show();
            return;
        }

        SharedPreferences.Editor editor = PrisabexEditPreferenceActivity.getPreferences(owner.activity).edit();

        try {
            if ("String".equals(selectedType)) {
                editor.putString(key, value);
            } else if ("Integer".equals(selectedType)) {
                editor.putInt(key, Integer.parseInt(value));
            } else if ("Boolean".equals(selectedType)) {
                // Boolean.parseBoolean never throws: anything but "true" in any letter case, for
                // example "yes" or an empty value, stores false.
                editor.putBoolean(key, Boolean.parseBoolean(value));
            } else if ("Float".equals(selectedType)) {
                editor.putFloat(key, Float.parseFloat(value));
            } else if ("Long".equals(selectedType)) {
                editor.putLong(key, Long.parseLong(value));
            } else {
                Toast.makeText(owner.activity, "Unsupported data type", Toast.LENGTH_SHORT).show();
                return;
            }

            // Reached only when a put succeeded; on NumberFormatException the editor is dropped,
            // so "12a" typed as Integer leaves the stored value unchanged.
            editor.apply();
            Toast.makeText(owner.activity, "Key-Value pair added/updated", Toast.LENGTH_SHORT).show();
            owner.activity.recreate();
        } catch (NumberFormatException e) {
            Toast.makeText(owner.activity, "Invalid value for selected data type", Toast.LENGTH_SHORT).show();
        }
    }
}
