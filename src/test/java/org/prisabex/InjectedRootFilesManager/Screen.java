/*
 * Static helpers that all the tests import to drive MainActivity and its dialogs. Every action
 * idles the main looper, so listener work and posted runnables finish before the next assertion.
 * waitFor adds real sleeping so worker threads can complete. Rows are found by file name through
 * MainActivity.getFileList, toolbar buttons by their text, and dialogs as the latest AlertDialog
 * shown.
 */
package org.prisabex.InjectedRootFilesManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Drives MainActivity as a person would: its buttons, rows, row menus and dialogs. */
final class Screen {
    /**
     * The app's data folder is where MainActivity starts listing.
     */
    static File dataDir() {
        return new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir);
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the main looper.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's worker threads finish and their posted work run. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 polls of 10 ms, about 5 seconds in all. The final assertion turns a timeout
        // into a test failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(MainActivity activity, String button) {
        // Every toolbar child is cast to Button, and every button whose text matches is clicked.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            Button child = (Button) activity.toolbar.getChildAt(i);
            if (child.getText().toString().equals(button)) {
                child.performClick();
            }
        }
        idle();
    }

    /**
     * Names come in adapter order from each row map's "fileName" entry.
     */
    static List<String> names(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (HashMap<String, Object> item : MainActivity.getFileList(activity)) {
            names.add((String) item.get("fileName"));
        }
        return names;
    }

    static View row(MainActivity activity, String name) {
        // Builds a fresh row view from the adapter; a missing name gives position -1.
        return activity.listView.getAdapter().getView(names(activity).indexOf(name), null, activity.listView);
    }

    static void tap(MainActivity activity, String name) {
        int position = names(activity).indexOf(name);
        // The position is passed as both position and id.
        activity.listView.performItemClick(row(activity, name), position, position);
        idle();
    }

    static void menu(MainActivity activity, String name, String title) {
        // The row's more button opens a PopupMenu; the latest popup is taken as that menu.
        row(activity, name).findViewById(R.id.more_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getTitle().toString().equals(title)) {
                // The item listener is called directly rather than through a click on the item.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            }
        }
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The progress dialog shown last, which its worker thread may already have dismissed. */
    static ProgressDialog progress() {
        // Walks the shown dialogs from newest to oldest.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof ProgressDialog) {
                return (ProgressDialog) shown.get(i);
            }
        }
        return null;
    }

    static void press(int button) {
        // Acts on the latest alert dialog, so it must already be showing.
        dialog().getButton(button).performClick();
        idle();
    }
}
