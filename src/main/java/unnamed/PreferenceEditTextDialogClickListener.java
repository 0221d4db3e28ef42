package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import org.prisabex.InjectedRootFilesManager.PrisabexEditPreferenceActivity;

/**
 * Keeps the EditText rather than its contents, so onSaveClick can read the field at click time,
 * together with the key.
 */
public final class PreferenceEditTextDialogClickListener implements DialogInterface.OnClickListener {
    public final PrisabexEditPreferenceActivity activity;
    public final EditText text;
    public final String key;

    public PreferenceEditTextDialogClickListener(PrisabexEditPreferenceActivity activity, EditText text, String key) {
        this.activity = activity;
        this.text = text;
        this.key = key;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PrisabexEditPreferenceActivity.onSaveClick(this.activity, this.text, this.key, dialog, which);
    }
}
