/*
 * Stateless like StaticDialogClickListener, but button presses go to MainActivity.onCancelClick
 * instead.
 */
package unnamed;

import android.content.DialogInterface;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class StaticDialogClickListenerTwo implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onCancelClick(dialog, which);
    }
}
