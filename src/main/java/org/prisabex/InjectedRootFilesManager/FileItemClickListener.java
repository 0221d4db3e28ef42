package org.prisabex.InjectedRootFilesManager;

import android.content.Intent;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;

/**
 * Tapping a row opens a folder, or opens the preference editor for an XML file under a
 * shared_prefs directory. Anything else only shows a toast.
 */
class FileItemClickListener implements AdapterView.OnItemClickListener
{
	final MainActivity activity;
	
	FileItemClickListener(final MainActivity activity){
		this.activity=activity;
	}
	@Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            HashMap itemData = (HashMap) parent.getItemAtPosition(position);
            String path = (String) itemData.get("filePath");
            String type = (String) itemData.get("fileType");
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);

            if ("folder".equals(type)) {
                File dir = new File(path);
                // A folder entry is loaded only if its path is still a directory on disk.
                if (dir.isDirectory()) {
                    activity.loadDirectory(path, MainActivity.getSortOrder(activity), MainActivity.getFileList(activity));
                }
            } else if (path.contains("/shared_prefs/") && path.endsWith(".xml")) {
                // The editor expects the bare name, so "/data/data/x/shared_prefs/settings.xml"
                // gives "settings".
                String fileName = new File(path).getName().replace(".xml", "");
                Intent intent = new Intent(activity, PrisabexEditPreferenceActivity.class);
                intent.putExtra("PREF_FILE_NAME", fileName);
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "This is not a valid SharedPreferences file", Toast.LENGTH_SHORT).show();
            }
        }

}
