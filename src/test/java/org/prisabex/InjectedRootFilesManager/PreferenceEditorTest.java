/*
 * Tests for PrisabexEditPreferenceActivity, the editor for the SharedPreferences file named by the
 * "PREF_FILE_NAME" extra. Before each test, five entries of five types are written to "settings".
 * A test opens the editor, finds rows by their "🔐 key :" label text and drives the dialogs with
 * Screen.press. It then reads prefs back to confirm that each value was stored with its type. The
 * helpers assume the editor's layout holds the search view at child 0 and the list at child 1.
 */
package org.prisabex.InjectedRootFilesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.prisabex.InjectedRootFilesManager.Screen.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.Spinner;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreferenceEditorTest {
    /**
     * The "settings" file the editor works on; tests read it back after the dialogs close.
     */
    private SharedPreferences prefs;

    @Before
    public void makePreferences() {
        // One string, int, boolean, float and long. commit() writes synchronously, so the values
        // are on disk before the editor loads them.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        prefs.edit().putString("name", "Ann").putInt("count", 3).putBoolean("on", true)
                .putFloat("ratio", 1.5f).putLong("big", 5L).commit();
    }

    /**
     * Each call builds a new editor on "settings" and idles so its posted work and dialogs are
     * done. Repeated calls leave older activities alive, but dialog() always means the newest
     * dialog.
     */
    private static PrisabexEditPreferenceActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrisabexEditPreferenceActivity.class);
        intent.putExtra("PREF_FILE_NAME", "settings");
        PrisabexEditPreferenceActivity activity = Robolectric.buildActivity(PrisabexEditPreferenceActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static LinearLayout screen(PrisabexEditPreferenceActivity activity) {
        // The content frame's first child is the editor's LinearLayout.
        return (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Rows read like "🔐 count : 👉 3". Matching up to " :" keeps a key such as "n" from matching "🔐
     * name :". Every matching row is clicked.
     */
    private static void tapRow(PrisabexEditPreferenceActivity activity, String key) {
        ListView list = (ListView) screen(activity).getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            if (((String) list.getItemAtPosition(i)).startsWith("🔐 " + key + " :")) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    @Test
    public void opensFromTheListingAndShowsEachEntryOverTheBackground() throws Exception {
        // An .xml file in the data folder itself is refused with a toast, while settings.xml under
        // shared_prefs opens the editor.
        Files.write(new File(dataDir(), "a.xml").toPath(), "<map />".getBytes());
        MainActivity main = start();
        tap(main, "a.xml");
        assertEquals("This is not a valid SharedPreferences file", ShadowToast.getTextOfLatestToast());
        tap(main, "shared_prefs");
        tap(main, "settings.xml");
        // The extra carries the bare name "settings", with no ".xml".
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PrisabexEditPreferenceActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("settings", started.getStringExtra("PREF_FILE_NAME"));

        PrisabexEditPreferenceActivity activity = Robolectric.buildActivity(PrisabexEditPreferenceActivity.class, started).setup().get();
        idle();
        // Five rows, one per entry made in makePreferences.
        assertEquals(5, PrisabexEditPreferenceActivity.getSearchAdapter(activity).getCount());
        assertTrue(PrisabexEditPreferenceActivity.getSearchAdapter(activity).getPosition("🔐 count : 👉 3") >= 0);
        assertEquals(8, ((BitmapDrawable) screen(activity).getBackground()).getBitmap().getWidth());

        // The How to Use dialog appears on opening. Ticking its checkbox (second child inside the
        // scroll view) before OK should stop it appearing again.
        AlertDialog info = dialog();
        assertEquals("How to Use", shadowOf(info).getTitle().toString());
        ((CheckBox) ((LinearLayout) ((ScrollView) shadowOf(info).getView()).getChildAt(0)).getChildAt(1)).setChecked(true);
        press(DialogInterface.BUTTON_POSITIVE);
        // After a second open the latest dialog is still the old one, which shows no new info
        // dialog was created.
        open();
        assertTrue("no second info dialog", dialog() == info);
    }

    @Test
    public void searchFiltersRowsAndATapEditsTheFilteredKey() throws Exception {
        PrisabexEditPreferenceActivity activity = open();
        ((SearchView) screen(activity).getChildAt(0)).setQuery("Ann", false);
        waitFor(() -> PrisabexEditPreferenceActivity.getSearchAdapter(activity).getCount() == 1);

        ((ListView) screen(activity).getChildAt(1)).performItemClick(null, 0, 0);
        idle();
        assertEquals("Edit Value for Key: name", shadowOf(dialog()).getTitle().toString());
    }

    @Test
    public void editingKeepsEachKeysTypeAndRefusesWhatDoesNotParse() {
        // One edit per stored type, as key and new text.
        String[][] edits = {{"count", "7"}, {"big", "9"}, {"ratio", "2.5"}, {"on", "no"}, {"name", "Bo"}};
        for (String[] edit : edits) {
            // A new editor per edit, so the dialog's EditText belongs to the row just tapped.
            tapRow(open(), edit[0]);
            ((EditText) shadowOf(dialog()).getView()).setText(edit[1]);
            press(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(7, prefs.getInt("count", 0));
        assertEquals(9L, prefs.getLong("big", 0));
        assertEquals(2.5f, prefs.getFloat("ratio", 0), 0);
        // Typing "no" for the boolean ends up stored as false.
        assertFalse(prefs.getBoolean("on", true));
        assertEquals("Bo", prefs.getString("name", null));

        tapRow(open(), "count");
        // The edit dialog is prefilled with the stored value 7.
        assertEquals("7", ((EditText) shadowOf(dialog()).getView()).getText().toString());
        ((EditText) shadowOf(dialog()).getView()).setText("1");
        // Cancel discards "1", and then "abc" is refused with a toast, so count stays 7.
        press(DialogInterface.BUTTON_NEGATIVE);
        tapRow(open(), "count");
        ((EditText) shadowOf(dialog()).getView()).setText("abc");
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Invalid integer value", ShadowToast.getTextOfLatestToast());
        assertEquals(7, prefs.getInt("count", 0));
    }

    @Test
    public void longPressAddsAKeyUnlessItIsEmptyOrTheValueDoesNotParse() {
        // Triples are key, value and spinner index. Index 1 stores "42" as an int. The blank key "
        // " is refused, and "x" does not parse as the type at index 4.
        String[][] adds = {{"k", "42", "1"}, {" ", "1", "0"}, {"n", "x", "4"}};
        for (String[] add : adds) {
            PrisabexEditPreferenceActivity activity = open();
            ListView list = (ListView) screen(activity).getChildAt(1);
            // Calls the long-click listener directly to open the add dialog.
            list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
            idle();
            assertEquals("Add or Update Key-Value", shadowOf(dialog()).getTitle().toString());
            // The form's children are the key field, the value field and the type spinner.
            LinearLayout form = (LinearLayout) shadowOf(dialog()).getView();
            ((EditText) form.getChildAt(0)).setText(add[0]);
            ((EditText) form.getChildAt(1)).setText(add[1]);
            ((Spinner) form.getChildAt(2)).setSelection(Integer.parseInt(add[2]));
            press(DialogInterface.BUTTON_POSITIVE);
        }
        assertEquals(42, prefs.getInt("k", 0));
        // The five starting entries plus "k"; the two refused adds write nothing.
        assertEquals(6, prefs.getAll().size());
        assertEquals("Invalid value for selected data type", ShadowToast.getTextOfLatestToast());
        // showedToast searches every toast, because the empty-key toast is no longer the latest.
        assertTrue(ShadowToast.showedToast("Key cannot be empty"));
    }

    @Test
    public void withoutAFileNameItSaysSoAndCloses() {
        // Launched with no extra, the editor toasts and finishes at once.
        PrisabexEditPreferenceActivity activity = Robolectric.buildActivity(PrisabexEditPreferenceActivity.class).setup().get();
        assertEquals("Preference file name not provided", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
