/*
 * Binds a dialog button to MainActivity.onRenameClick, carrying the activity, an EditText, a map
 * of file details and a Context fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.HashMap;

import org.prisabex.InjectedRootFilesManager.MainActivity;

public final class ActivityEditTextMapContextClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final EditText text;
    /**
     * The HashMap is raw, so nothing here checks its key and value types; whoever builds the map
     * and onRenameClick must agree on its contents.
     */
    public final HashMap fileInfo;
    public final Context context;

    public ActivityEditTextMapContextClickListener(MainActivity activity, EditText text, HashMap fileInfo, Context context) {
        this.activity = activity;
        this.text = text;
        this.fileInfo = fileInfo;
        this.context = context;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The EditText reference is passed, not its text, so the callee gets the field as it
        // stands at click time.
        MainActivity.onRenameClick(this.activity, this.text, this.fileInfo, this.context, dialog, which);
    }
}
