/*
 * Robolectric tests of the row menu's Edit action on a text file and on images, driven through the
 * statically imported Screen helpers. Reading, saving and decoding run on worker threads, so each
 * step polls with waitFor before checking dialogs, toasts or files. The text tests cover Save and
 * Cancel, a save whose folder has vanished, and Edit on a row whose file is gone. The image test
 * covers a good PNG and bytes that do not decode.
 */
package org.prisabex.InjectedRootFilesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.prisabex.InjectedRootFilesManager.Screen.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /**
     * docs is a folder in dataDir(), so it appears as a row after start.
     */
    private final File docs = new File(dataDir(), "docs");
    private final File notes = new File(docs, "notes.txt");

    /**
     * Recreates docs/notes.txt holding "abc" before each test.
     */
    @Before
    public void makeNotes() throws Exception {
        docs.mkdir();
        Files.write(notes.toPath(), "abc".getBytes());
    }

    /** Edit from the row menu, waiting for the editor that opens once the file is read. */
    private static EditText edit(MainActivity activity, String name) throws Exception {
        // Remembers the dialog showing now, so the wait can tell a new editor from it.
        AlertDialog before = dialog();
        menu(activity, name, "Edit");
        waitFor(() -> dialog() != before && shadowOf(dialog()).getView() instanceof EditText);
        // Once the editor shows, the progress dialog must already be gone.
        assertFalse(progress().isShowing());
        return (EditText) shadowOf(dialog()).getView();
    }

    @Test
    public void editsATextFileAndSavesOrCancels() throws Exception {
        MainActivity activity = start();
        tap(activity, "docs");

        EditText editor = edit(activity, "notes.txt");
        assertEquals("abc", editor.getText().toString());
        editor.setText("xyz");
        press(DialogInterface.BUTTON_POSITIVE);
        // The save runs on a thread, so the test waits for its toast before reading the file.
        waitFor(() -> "notes.txt saved".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("xyz", read(notes));

        edit(activity, "notes.txt").setText("changed");
        // Cancel must leave the saved "xyz" untouched.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("xyz", read(notes));
    }

    @Test
    public void aFileThatCannotBeEditedOrWrittenGivesAMessage() throws Exception {
        MainActivity activity = start();
        tap(activity, "docs");

        edit(activity, "notes.txt");
        // Removing the file and its folder while the editor is open makes the save fail.
        notes.delete();
        docs.delete();
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Cannot save notes.txt"));

        // The row is still listed but the file is gone, so Edit must give a message and open no
        // dialog.
        AlertDialog before = dialog();
        menu(activity, "notes.txt", "Edit");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("This file is non editable"));
        assertTrue(dialog() == before);
    }

    @Test
    public void showsAnImageWithItsSizeOrTheDecodeError() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dataDir(), "pic.png"))) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(dataDir(), "bad.jpg").toPath(), "not an image".getBytes());
        // Robolectric's legacy graphics decodes any bytes unless told, as Android, not to.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        MainActivity activity = start();

        menu(activity, "pic.png", "Edit");
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The image dialog is the second-to-last shown, so it is taken from the shown list rather
        // than from dialog().
        LinearLayout layout = (LinearLayout) shadowOf((AlertDialog) shown.get(shown.size() - 2)).getView();
        // The layout holds the image first and the size text second.
        waitFor(() -> layout.getChildCount() == 2);
        assertNotNull(((ImageView) layout.getChildAt(0)).getDrawable());
        assertEquals("3 x 2 px", ((TextView) layout.getChildAt(1)).getText().toString());
        assertFalse(progress().isShowing());

        menu(activity, "bad.jpg", "Edit");
        waitFor(() -> "Error".equals(shadowOf(dialog()).getTitle().toString()));
        assertEquals("bad.jpg is not an image", shadowOf(dialog()).getMessage().toString());
        assertFalse(progress().isShowing());
    }
}
