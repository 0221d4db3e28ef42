/*
 * Hooks an AlertDialog's show event to PrisabexEditPreferenceActivity.onInfoDialogShow.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.prisabex.InjectedRootFilesManager.PrisabexEditPreferenceActivity;

public final class AlertDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    public AlertDialogShowListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public final void onShow(DialogInterface dialogInterface) {
        // Both the stored AlertDialog and the framework-supplied DialogInterface are passed; the
        // stored one gives typed AlertDialog access that the interface lacks.
        PrisabexEditPreferenceActivity.onInfoDialogShow(this.dialog, dialogInterface);
    }
}
