/*
 * Stateless listener that forwards each button press to
 * PrisabexEditPreferenceActivity.onCancelClick; with no fields, one instance can serve any dialog.
 */
package unnamed;

import android.content.DialogInterface;

import org.prisabex.InjectedRootFilesManager.PrisabexEditPreferenceActivity;

public final class PreferenceStaticDialogClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        PrisabexEditPreferenceActivity.onCancelClick(dialog, which);
    }
}
