/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the owner reference it
 * keeps is not read here.
 */
package org.prisabex.InjectedRootFilesManager;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AddEntryLongClickListener owner;

    DismissClickListener(AddEntryLongClickListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
