package org.prisabex.InjectedRootFilesManager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

/**
 * Long press on the list opens a dialog for a key, a value and one of five types. Saving is
 * handled by AddPreferenceClickListener.
 */
class AddEntryLongClickListener implements AdapterView.OnItemLongClickListener  
{
	final PrisabexEditPreferenceActivity activity;
	
	AddEntryLongClickListener(final PrisabexEditPreferenceActivity activity) {
		this.activity = activity;
	}
		@Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Add or Update Key-Value");

            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setPadding(32, 16, 32, 16);

            EditText keyInput = new EditText(activity);
            keyInput.setHint("Enter Key");
            layout.addView(keyInput);

            EditText valueInput = new EditText(activity);
            valueInput.setHint("Enter Value");
            layout.addView(valueInput);

            Spinner typeSpinner = new Spinner(activity);
            // These five names match the types saveValue can handle.
            String[] types = {"String", "Integer", "Boolean", "Float", "Long"};
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, types);
            typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            typeSpinner.setAdapter(typeAdapter);
            layout.addView(typeSpinner);

            builder.setView(layout);

            builder.setPositiveButton("Save", new AddPreferenceClickListener(this, keyInput, valueInput, typeSpinner));

            builder.setNegativeButton("Cancel", new DismissClickListener(this));

            builder.show();
            // Returning true consumes the long press, so no ordinary item click follows it.
            return true;
        }

}
