/*
 * Tests MainActivity's row menu: Copy or Copy Folder followed by the toolbar's Paste, then Rename
 * and Delete. Before each test a src folder is built with f.txt ("hello") and sub/inner.txt
 * ("inner"), along with an empty dst. Paste and delete finish on worker threads, so tests poll
 * with waitFor until the listing, a toast or a dialog changes. They use the last progress dialog
 * shown to check the final progress.
 */
package org.prisabex.InjectedRootFilesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prisabex.InjectedRootFilesManager.Screen.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RowMenuTest {
    /**
     * JUnit builds a new instance per test, so these fields and makeFiles are fresh each time.
     */
    private final File src = new File(dataDir(), "src");
    private final File dst = new File(dataDir(), "dst");

    @Before
    public void makeFiles() throws Exception {
        new File(src, "sub").mkdirs();
        dst.mkdirs();
        Files.write(new File(src, "f.txt").toPath(), "hello".getBytes());
        Files.write(new File(src, "sub/inner.txt").toPath(), "inner".getBytes());
    }

    /** Presses Paste in the current folder, then the paste dialog's Paste. */
    private static ProgressDialog paste(MainActivity activity) {
        click(activity, "Paste");
        press(DialogInterface.BUTTON_POSITIVE);
        return progress();
    }

    /**
     * Expects to start in the data folder: it marks src/f.txt for copying and ends inside dst with
     * the copy pending.
     */
    private static void copyFileIntoDst(MainActivity activity) {
        tap(activity, "src");
        menu(activity, "f.txt", "Copy");
        click(activity, "Up");
        tap(activity, "dst");
    }

    @Test
    public void copiesAFileAndPastesItWithProgress() throws Exception {
        MainActivity activity = start();
        // With nothing copied, Paste only toasts.
        click(activity, "Paste");
        assertEquals("Nothing to paste", ShadowToast.getTextOfLatestToast());

        copyFileIntoDst(activity);
        click(activity, "Paste");
        assertEquals("Paste f.txt here?", shadowOf(dialog()).getMessage().toString());
        // Declining the paste question drops the pending copy, as the next Paste shows.
        press(DialogInterface.BUTTON_NEGATIVE);
        click(activity, "Paste");
        assertEquals("Cancel drops the pending copy", "Nothing to paste", ShadowToast.getTextOfLatestToast());

        // Back to the data folder, because copyFileIntoDst starts by tapping src.
        click(activity, "Up");
        copyFileIntoDst(activity);
        ProgressDialog progress = paste(activity);
        waitFor(() -> names(activity).contains("f.txt"));
        assertEquals("hello", read(new File(dst, "f.txt")));
        // A finished paste leaves the progress at 100 and dismisses the dialog.
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertEquals("Pasted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiesAFolderTreeButNotIntoItself() throws Exception {
        MainActivity activity = start();
        menu(activity, "src", "Copy Folder");
        tap(activity, "dst");
        ProgressDialog progress = paste(activity);
        waitFor(() -> names(activity).contains("src"));
        assertEquals("inner", read(new File(dst, "src/sub/inner.txt")));
        assertEquals("hello", read(new File(dst, "src/f.txt")));
        assertEquals(100, progress.getProgress());

        click(activity, "Up");
        menu(activity, "src", "Copy Folder");
        // Pasting src into src/sub is refused, and the listing still shows only inner.txt.
        tap(activity, "src");
        tap(activity, "sub");
        paste(activity);
        assertEquals("Cannot paste src into itself", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("inner.txt"), names(activity));
    }

    @Test
    public void pastingOverAnExistingNameAsksToReplace() throws Exception {
        Files.write(new File(dst, "f.txt").toPath(), "old".getBytes());
        MainActivity activity = start();
        copyFileIntoDst(activity);

        paste(activity);
        assertEquals("f.txt already exists. Replace it?", shadowOf(dialog()).getMessage().toString());
        // Declining the replace question keeps the old content "old".
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("old", read(new File(dst, "f.txt")));

        paste(activity);
        press(DialogInterface.BUTTON_POSITIVE);
        // The listing already holds f.txt, so the wait is on the "Pasted" toast instead.
        waitFor(() -> "Pasted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hello", read(new File(dst, "f.txt")));
    }

    @Test
    public void aCopyThatFailsShowsTheErrorMessage() throws Exception {
        MainActivity activity = start();
        copyFileIntoDst(activity);
        // The source is removed after Copy is chosen, so the worker's copy fails and an error
        // dialog naming f.txt appears.
        new File(src, "f.txt").delete();
        ProgressDialog progress = paste(activity);
        // ProgressDialog is an AlertDialog, so this waits until a different dialog is the latest.
        waitFor(() -> !(dialog() instanceof ProgressDialog));
        assertTrue(shadowOf(dialog()).getMessage().toString().contains("f.txt"));
        assertFalse(progress.isShowing());

        click(activity, "Up");
        menu(activity, "src", "Copy Folder");
        // Reverse order deletes the deepest paths first, so each folder is empty when it is
        // deleted.
        Files.walk(src.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        tap(activity, "dst");
        paste(activity);
        waitFor(() -> !(dialog() instanceof ProgressDialog));
        assertEquals(src.getPath(), shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void renamesUnlessTheNameIsEmptyOrTaken() {
        // taken.txt is a folder, so renaming is refused over any existing entry, not only over
        // files.
        new File(src, "taken.txt").mkdir();
        MainActivity activity = start();
        tap(activity, "src");

        rename(activity, " ");
        assertEquals("Name cannot be empty", ShadowToast.getTextOfLatestToast());
        rename(activity, "taken.txt");
        assertEquals("taken.txt already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(src, "f.txt").exists());
        rename(activity, "g.txt");
        // sub and taken.txt are folders and so come before the file g.txt.
        assertEquals(Arrays.asList("sub", "taken.txt", "g.txt"), names(activity));
        assertFalse(new File(src, "f.txt").exists());
    }

    private static void rename(MainActivity activity, String name) {
        // The rename field is prefilled with the current name.
        menu(activity, "f.txt", "Rename");
        EditText input = (EditText) shadowOf(dialog()).getView();
        assertEquals("f.txt", input.getText().toString());
        input.setText(name);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void deletesAFileOrAFolderWithAllItHolds() throws Exception {
        MainActivity activity = start();
        tap(activity, "src");
        menu(activity, "f.txt", "Delete");
        assertEquals("Delete f.txt?", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(src, "f.txt").exists());

        menu(activity, "f.txt", "Delete");
        press(DialogInterface.BUTTON_POSITIVE);
        // Deletion completes asynchronously, so the test waits for the row to leave the listing.
        waitFor(() -> !names(activity).contains("f.txt"));
        assertEquals("Deleted f.txt", ShadowToast.getTextOfLatestToast());

        click(activity, "Up");
        menu(activity, "src", "Delete");
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !names(activity).contains("src"));
        assertFalse(src.exists());
    }
}
