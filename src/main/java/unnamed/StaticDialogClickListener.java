/*
 * Holds no state and forwards each button press, with its index, to MainActivity.onDismissClick.
 */
package unnamed;

import android.content.DialogInterface;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class StaticDialogClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.onDismissClick(dialog, which);
    }
}
