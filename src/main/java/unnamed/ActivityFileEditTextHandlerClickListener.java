/*
 * Forwards a dialog button press to MainActivity.onSaveClick together with the file, EditText and
 * Handler captured when the listener was made.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

import java.io.File;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityFileEditTextHandlerClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final File file;
    public final EditText text;
    public final Handler handler;

    public ActivityFileEditTextHandlerClickListener(MainActivity activity, File file, EditText text, Handler handler) {
        this.activity = activity;
        this.file = file;
        this.text = text;
        this.handler = handler;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The order is activity, file, text, handler, then the dialog and button index unchanged;
        // it matches the fields of ActivityFileEditTextHandlerRunnable.
        MainActivity.onSaveClick(this.activity, this.file, this.text, this.handler, dialog, which);
    }
}
