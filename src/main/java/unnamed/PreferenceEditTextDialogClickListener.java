package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import org.prisabex.InjectedRootFilesManager.PrisabexEditPreferenceActivity;

/**
 * Keeps the EditText rather than its contents, so onPreferenceDialogClick can read the field at
 * click time, together with the string s.
 */
public final class PreferenceEditTextDialogClickListener implements DialogInterface.OnClickListener {
    public final PrisabexEditPreferenceActivity activity;
    public final EditText text;
    public final String s;

    public PreferenceEditTextDialogClickListener(PrisabexEditPreferenceActivity activity, EditText text, String s) {
        this.activity = activity;
        this.text = text;
        this.s = s;
    }

    public final void onClick(DialogInterface dialog, int which) {
        PrisabexEditPreferenceActivity.onPreferenceDialogClick(this.activity, this.text, this.s, dialog, which);
    }
}
