package org.prisabex.InjectedRootFilesManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AlertDialogShowListener;
import unnamed.BackgroundImages;
import unnamed.PreferenceEditTextDialogClickListener;
import unnamed.PreferenceStaticDialogClickListener;

/**
 * Activity that lists every entry of one SharedPreferences file, named by the "PREF_FILE_NAME"
 * intent extra, and lets the user edit values in place. The whole layout is built in code.
 */
public class PrisabexEditPreferenceActivity extends Activity {

    private String credit = "By Example Author";

    private SharedPreferences prefs;
    private Map<String, ?> prefsMap;
    private List<String> entries;
    private ArrayAdapter<String> adapter;

    private TextView headerView;
    private ListView listView;
    private SearchView searchView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout mainLay = new LinearLayout(this);
        mainLay.setOrientation(LinearLayout.VERTICAL);
        mainLay.setPadding(8, 8, 8, 8);

        LinearLayout.LayoutParams mainLayParam = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT
        );
        mainLay.setLayoutParams(mainLayParam);

        
        // The background arrives as Base64 text and is decoded to a bitmap before it can be
        // wrapped as a drawable.
        String backgroundBase64 = BackgroundImages.getBackground();
        Bitmap background = decodeImage(backgroundBase64); 
            
        mainLay.setBackground(new BitmapDrawable(this.getResources(), background));
        
        
        searchView = new SearchView(this);
        ViewGroup.MarginLayoutParams searchViewParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT
            );
        searchViewParams.setMargins(16, 16, 16, 16);
        searchView.setLayoutParams(searchViewParams);
        searchView.setPadding(20, 10, 20, 10);
        searchView.setElevation(8f);

        
        // Keeping the search field expanded means the text field and close button looked up below
        // are already in the view tree.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint("Search by key or value");
        
        // SearchView's inner text field has no public accessor, so it is found by its framework
        // resource id name.
        int searchTextViewId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        EditText searchTextView = searchView.findViewById(searchTextViewId);
        searchTextView.setTextColor(Color.BLACK);
        searchTextView.setPadding(10, 10, 10, 10);

        searchTextView.setTextSize(16f);
        
        int closeButtonId = searchView.getContext().getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButton = searchView.findViewById(closeButtonId);
        closeButton.setColorFilter(Color.BLACK);

        // Ensure that closeButton is properly tinted black

        listView = new ListView(this);
        ViewGroup.LayoutParams listViewParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 
            LinearLayout.LayoutParams.WRAP_CONTENT
            );
        
        listView.setLayoutParams(listViewParams);
        mainLay.addView(searchView); 
        mainLay.addView(listView); 

        // The content view must be set before initViews, which looks views up with findViewById.
        setContentView(mainLay);

        initViews(savedInstanceState);
        loadPreferences();
    }

    /**
     * Decodes with the DEFAULT Base64 flags. BitmapFactory returns null when the bytes are not a
     * decodable image.
     */
    private Bitmap decodeImage(String backgroundBase64) {
        byte[] decodedBytes = Base64.decode(backgroundBase64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }
    
    
    private void initViews(Bundle savedInstanceState) {
       headerView = this.findViewById(R.id.title);

    }


    /**
     * Reads the file named by the intent extra and fills the list. A missing or empty name closes
     * the activity instead.
     */
    private void loadPreferences() {
          // This runs before the file name check.
          showInfoDialog();  

        String prefFileName = getIntent().getStringExtra("PREF_FILE_NAME");
        if (prefFileName == null || prefFileName.isEmpty()) {
            Toast.makeText(this, "Preference file name not provided", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // getSharedPreferences takes the file name without its ".xml" suffix, which is why the
        // caller strips it.
        prefs = getSharedPreferences(prefFileName, MODE_PRIVATE);
        // prefsMap is a snapshot taken once. saveValue reads the original type from it, and
        // recreate() after a save rebuilds it.
        prefsMap = prefs.getAll();

        entries = new ArrayList<>();
        // Each row reads "🔐 key : 👉 value". For example, a key "volume" holding 7 shows as "🔐
        // volume : 👉 7". Row order follows the map returned by getAll.
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            entries.add("🔐 " + entry.getKey() + " : 👉 " + entry.getValue().toString());
        }

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, entries);
        listView.setAdapter(adapter);

        searchView.setOnQueryTextListener(new SearchQueryListener(this)); 

        listView.setOnItemClickListener(new SearchResultClickListener(this));

       listView.setOnItemLongClickListener(new AddEntryLongClickListener(this));

    }

    /**
     * Pre-fills the editor with the current value as text. The key must exist in prefsMap.
     */
    private void showEditDialog(String key) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Edit Value for Key: " + key);

        final EditText input = new EditText(this);
        input.setText(prefsMap.get(key).toString());
        builder.setView(input);
        builder.setPositiveButton("Save", new PreferenceEditTextDialogClickListener(this, input, key)); 

        builder.setNegativeButton("Cancel", new PreferenceStaticDialogClickListener());
        
        builder.show();
    }
    
    
    /**
     * Shown on every launch until the user ticks the checkbox. The choice is kept in the separate
     * "InfoDialogPreferences" file under "showInfoDialog", which defaults to true.
     */
    private void showInfoDialog() {
        SharedPreferences dialogPrefs = getSharedPreferences("InfoDialogPreferences", MODE_PRIVATE);
        boolean showDialog = dialogPrefs.getBoolean("showInfoDialog", true);

        if (!showDialog) return; 

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("How to Use");

        
        String message = "" +
            "<b>1. Edit Key-Value:</b><br>" +
            "   - Tap on any item in the list to edit its value.<br>" +
            "   - A dialog will appear where you can modify the value for the selected key.<br><br>" +

            "<b>2. Add Key-Value:</b><br>" +
            "   - Long press on any item in the list or an empty area.<br>" +
            "   - A dialog will appear where you can enter a new key, value, and select the data type.<br>" +
            "   - Save the new key-value pair.<br><br>" +

            "<b>Supported Data Types:</b><br>" +
            "   - String, Integer, Boolean, Float, Long<br><br>" +

            "<b>Note:</b> Ensure the value matches the selected data type to avoid errors.";

        CheckBox checkBox = new CheckBox(this);
        checkBox.setText("Don't show again");
        checkBox.setPadding(32, 16, 32, 16);

        ScrollView scrollView = new ScrollView(this);  
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 16, 32, 16);

        TextView textView = new TextView(this);
        // Legacy mode turns the <b> and <br> tags into styling. This two-argument form of
        // Html.fromHtml needs API 24.
        Spanned styledText = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);  
        textView.setText(styledText);
        textView.setPadding(0, 0, 0, 16);

        layout.addView(textView);
        layout.addView(checkBox);

        scrollView.addView(layout);  
        builder.setView(scrollView);  

        builder.setPositiveButton("Got it!", new InfoDialogClickListener(this, checkBox, dialogPrefs));
       
        AlertDialog dialog = builder.create();
          
        // Stretching the positive button waits for the show callback, because the dialog's buttons
        // only exist once it is shown.
        dialog.setOnShowListener(new AlertDialogShowListener(dialog));
        
        dialog.show();
    }

    
     /**
      * Must run after the dialog is shown; before that, getButton has no button to return.
      */
     private static void setButtonFullWidth(final AlertDialog dialog, final DialogInterface dialogInterface) {
        Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
        );

        okButton.setLayoutParams(params);
    }

    private void saveEditedValue(EditText input, String key, DialogInterface dialog, int which) {
        String newValue = input.getText().toString();
        saveValue(key, newValue);
        
    }
    
    /**
     * The stored value's current type decides how the text is parsed, so a key keeps its type. For
     * example, "12" on an Integer key is saved with putInt as 12, but on a String key it is saved
     * as "12". A parse failure shows a toast and returns before apply, leaving the file unchanged.
     */
    private void saveValue(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();

        Object originalValue = prefsMap.get(key);
        if (originalValue instanceof String) {
            editor.putString(key, value);
        } else if (originalValue instanceof Integer) {
            try {
                editor.putInt(key, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid integer value", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (originalValue instanceof Boolean) {
            // parseBoolean never throws. Only "true", in any case, gives true; any other text
            // stores false.
            editor.putBoolean(key, Boolean.parseBoolean(value));
        } else if (originalValue instanceof Float) {
            try {
                editor.putFloat(key, Float.parseFloat(value));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid float value", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (originalValue instanceof Long) {
            try {
                editor.putLong(key, Long.parseLong(value));
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Invalid long value", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            // String sets, and keys absent from the snapshot (null), end up here.
            Toast.makeText(this, "Unsupported value type", Toast.LENGTH_SHORT).show();
            return;
        }

        // apply writes to disk asynchronously, but the in-memory preferences change at once, so
        // the recreate that follows reads the new value.
        editor.apply();
        Toast.makeText(this, "Value updated", Toast.LENGTH_SHORT).show();
        // Recreating reruns onCreate, which rebuilds the list and prefsMap from the updated
        // preferences.
        recreate();
    }
    
    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    // Entry points used by the separate listener classes
    static SharedPreferences getPreferences(PrisabexEditPreferenceActivity activity) {
        return activity.prefs;
    }

    static void openPreference(PrisabexEditPreferenceActivity activity, String key) {
        activity.showEditDialog(key);
    }

    static ArrayAdapter<String> getSearchAdapter(PrisabexEditPreferenceActivity activity) {
        return activity.adapter;
    }

    public static void onSaveClick(PrisabexEditPreferenceActivity activity, EditText input, String key,
            DialogInterface dialog, int which) {
        activity.saveEditedValue(input, key, dialog, which);
    }

    public static void onInfoDialogShow(AlertDialog dialog, DialogInterface dialogInterface) {
        setButtonFullWidth(dialog, dialogInterface);
    }

    public static void onCancelClick(DialogInterface dialog, int which) {
        cancelDialog(dialog, which);
    }

}
