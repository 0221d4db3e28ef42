/*
 * Builds the whole screen in code, lists one folder at a time (starting in the app's data folder)
 * and runs copy, paste, delete, rename, text editing and image preview on it. Listener classes in
 * another package call back into the static methods here with the activity, so the browsing state
 * (current path, sort order, pending copy and its flags) lives in this object's private fields and
 * changes only through these methods. Slow work runs on worker threads and returns to the main
 * thread through runOnUiThread or a main-looper Handler, where dialogs are dismissed and the
 * listing reloaded. A copy stays pending until onPasted or onPasteCancelClick clears both flags.
 */
package org.prisabex.InjectedRootFilesManager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.ActivityBuilderFileHandlerRunnable;
import unnamed.ActivityDialogClickListener;
import unnamed.ActivityDialogClickListenerTwo;
import unnamed.ActivityDialogFileRunnable;
import unnamed.ActivityDialogIOExceptionRunnable;
import unnamed.ActivityEditTextMapContextClickListener;
import unnamed.ActivityFileEditTextHandlerClickListener;
import unnamed.ActivityFileEditTextHandlerRunnable;
import unnamed.ActivityFileFileDialogClickListener;
import unnamed.ActivityFileFileProgressRunnable;
import unnamed.ActivityFileFileProgressRunnableTwo;
import unnamed.ActivityFileStringDialogClickListener;
import unnamed.ActivityOnlyRunnable;
import unnamed.ActivityRunnable;
import unnamed.ActivityStringBitmapRunnable;
import unnamed.ActivityStringImageViewRunnable;
import unnamed.ActivityStringLayoutRunnable;
import unnamed.ActivityStringRunnable;
import unnamed.ActivityViewClickListener;
import unnamed.ActivityViewClickListenerFour;
import unnamed.ActivityViewClickListenerThree;
import unnamed.ActivityViewClickListenerTwo;
import unnamed.BackgroundImages;
import unnamed.DialogIntRunnable;
import unnamed.DialogIntRunnableTwo;
import unnamed.DismissDialogRunnable;
import unnamed.ExceptionDialogRunnable;
import unnamed.StaticDialogClickListener;
import unnamed.StaticDialogClickListenerTwo;
import unnamed.ViewDrawableRunnable;
import unnamed.ViewStringActivityRunnable;

/**
 * The file manager: a toolbar, the current path and the listing of one folder over the Base64
 * background, and a floating bubble that hides or shows them. The layout is built in code; only
 * the list row is the file_view layout.
 */
public class MainActivity extends Activity {

    /**
     * The folder whose listing is shown. Only loadDirectory sets it, after a successful listing,
     * so a folder that fails to open keeps the previous one.
     */
    private String currentPath;
    /**
     * The top of the chosen storage: the app's data folder or the parent of its external files
     * folder, set by openInternalRoot and openExternalRoot.
     */
    private String rootPath;
    // "name", "size" or "date"; the Sort button steps through them in that order.
    private String sortOrder = "name";
    /**
     * After either root is opened, exactly one of these two flags is true. Both start false.
     */
    private boolean internalRoot;
    private boolean externalRoot;
    /**
     * One map per entry with the keys fileName, filePath, fileSize, fileIcon and fileType. The
     * adapter was given this same list, so loadDirectory refills it in place rather than replacing
     * it.
     */
    private final ArrayList<HashMap<String, Object>> fileList = new ArrayList<>();
    private FileListAdapter adapter;

    /**
     * pendingCopy reads copyFilePath when copyingFile is set and copyFolderPath otherwise.
     */
    private String copyFilePath;
    private String copyFolderPath;
    /**
     * When both flags are false, nothing is pending and confirmPaste refuses. copyingFolder also
     * picks the folder copier in paste.
     */
    private boolean copyingFile;
    private boolean copyingFolder;
    private boolean selectionMode;
    // True while the bubble is in the window manager.
    private boolean bubbleShown;

    /**
     * These are package-visible, so tests in this package, such as Launch, can read them directly.
     */
    LinearLayout toolbar;
    LinearLayout content;
    TextView pathView;
    ListView listView;
    TextView bubble;

    /**
     * Stacks a full-size background image under a vertical panel of toolbar, path and list, then
     * opens the data folder, decodes the background off the main thread and adds the bubble. The
     * path view, list and adapter must exist before openInternalRoot, because loadDirectory writes
     * to them. The bubble comes last because its listeners are handed toolbar and content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        ImageView background = new ImageView(this);
        // FIT_XY stretches the picture to fill the frame, whatever its aspect ratio.
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        root.addView(background, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(8, 8, 8, 8);
        // It is added after the background, so the FrameLayout draws the panel on top.
        root.addView(panel);

        toolbar = new LinearLayout(this);
        addButton("Internal", new ActivityViewClickListener(this));
        addButton("External", new ActivityViewClickListenerTwo(this));
        addButton("Root", new RootPathClickListener(this));
        addButton("Up", new ParentDirClickListener(this));
        addButton("Sort", new ActivityViewClickListenerThree(this));
        addButton("Paste", new ActivityViewClickListenerFour(this));
        panel.addView(toolbar);

        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        pathView = new TextView(this);
        pathView.setTextColor(Color.BLACK);
        pathView.setPadding(16, 8, 16, 8);
        pathView.setBackground(new RoundedStrokeDrawableVariant(this).createRoundedStrokeDrawable(12, 2, Color.GRAY, Color.WHITE));
        pathView.setOnLongClickListener(new FileLongClickListener(this));
        content.addView(pathView);
        listView = new ListView(this);
        adapter = new FileListAdapter(this, fileList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FileItemClickListener(this));
        content.addView(listView);
        panel.addView(content);

        setContentView(root);

        openInternalRoot(this, null);
        // The background is decoded on a plain thread, so onCreate returns without waiting for it.
        new Thread(new ViewStringActivityRunnable(this, background, BackgroundImages.getBackground())).start();
        addBubble();
    }

    /**
     * A width of 0 with weight 1 gives each of the six toolbar buttons an equal share of the row.
     */
    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(Color.BLACK);
        button.setBackground(new RoundedStrokeDrawable(this).createRoundedStrokeDrawableWithColor(16, 2, Color.DKGRAY, Color.WHITE));
        button.setOnClickListener(listener);
        toolbar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * The bubble floats over every window, top left. A tap hides or shows the toolbar and the list;
     * a drag moves it.
     */
    private void addBubble() {
        bubble = new TextView(this);
        bubble.setText("Files");
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding(24, 24, 24, 24);
        bubble.setBackground(new RoundedStrokeDrawableVariant(this).createRoundedStrokeDrawable(48, 4, Color.WHITE, 0xFF3949AB));
        // TYPE_APPLICATION_OVERLAY gives the bubble its own window above other apps, which Android
        // allows only with the draw-over-other-apps permission. FLAG_NOT_FOCUSABLE leaves key
        // input to the windows below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );
        // With top-left gravity, the x and y of params (both 0 here) count from the screen's
        // top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        bubble.setOnClickListener(new VisibilityToggleListener(this, toolbar, content));
        bubble.setOnTouchListener(new DragDismissTouchListener(this, toolbar, params, getWindowManager(), bubble));
        getWindowManager().addView(bubble, params);
        // This is set only after addView returns, so onDestroy never tries to remove a bubble that
        // was never added.
        bubbleShown = true;
    }

    /**
     * The bubble lives in the window manager, not in this activity's layout, so it must be removed
     * here. The flag check matters because removeView throws for a view that is not attached.
     */
    @Override
    protected void onDestroy() {
        if (bubbleShown) {
            getWindowManager().removeView(bubble);
        }
        super.onDestroy();
    }

    /**
     * Looks a resource up by name in this app's package. getIdentifier returns 0 when there is
     * none.
     */
    int getResourceId(String name, String type) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * Lists path into list, folders first, then by sortOrder (dates newest first). A folder that
     * cannot be listed leaves the listing as it was.
     */
    void loadDirectory(String path, String sortOrder, ArrayList<HashMap<String, Object>> list) {
        File dir = new File(path);
        // listFiles returns null when the path is not a folder or cannot be read. An empty folder
        // gives an empty array instead, which lists nothing.
        File[] files = dir.listFiles();
        if (files == null) {
            showMessage(this, "Cannot open " + path);
            return;
        }
        // The sortOrder parameter picks the key, not the field. Any value other than size or date
        // sorts by name, ignoring case.
        Comparator<File> order = "size".equals(sortOrder) ? Comparator.comparingLong(File::length)
                : "date".equals(sortOrder) ? Comparator.comparingLong(File::lastModified).reversed()
                : Comparator.comparing(File::getName, String.CASE_INSENSITIVE_ORDER);
        // false sorts before true, so !isDirectory puts folders ahead of files, and the chosen
        // order applies within each group. With date, the reversed comparison puts a file changed
        // today before one from last week.
        Arrays.sort(files, Comparator.comparing((File file) -> !file.isDirectory()).thenComparing(order));
        // The list is cleared only after listFiles succeeds, so a failed open leaves the old rows
        // on screen.
        list.clear();
        for (File file : files) {
            boolean folder = file.isDirectory();
            HashMap<String, Object> item = new HashMap<>();
            item.put("fileName", file.getName());
            item.put("filePath", file.getPath());
            item.put("fileSize", file.length());
            item.put("fileIcon", folder ? R.drawable.folder : R.drawable.file);
            item.put("fileType", folder ? "folder" : "file");
            list.add(item);
        }
        currentPath = dir.getPath();
        pathView.setText(currentPath);
        // The list was changed in place, so the adapter must be told in order to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the pending source: copyFilePath while copyingFile is true, otherwise
     * copyFolderPath.
     */
    private static File pendingCopy(MainActivity activity) {
        return new File(activity.copyingFile ? activity.copyFilePath : activity.copyFolderPath);
    }

    /**
     * Shows a horizontal progress dialog running from 0 to 100 and starts a new thread with the
     * folder runnable when copyingFolder is set, and the file runnable otherwise. The same dialog
     * is handed to the runnable.
     */
    private static void paste(MainActivity activity, File source, File target) {
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setMessage("Pasting " + source.getName());
        progress.setMax(100);
        progress.show();
        new Thread(activity.copyingFolder
                ? new ActivityFileFileProgressRunnableTwo(activity, source, target, progress)
                : new ActivityFileFileProgressRunnable(activity, source, target, progress)).start();
    }

    /**
     * Queues two main-thread tasks that run in this order: dismissing the dialog, then
     * ActivityRunnable for the activity.
     */
    private static void finishPaste(MainActivity activity, ProgressDialog dialog) {
        activity.runOnUiThread(new DismissDialogRunnable(dialog));
        activity.runOnUiThread(new ActivityRunnable(activity));
    }

    /**
     * The editor is a dialog titled with the file's name. Save hands the file, the input and the
     * same handler to its listener.
     */
    private static void showEditor(MainActivity activity, File file, String text, Handler handler) {
        EditText input = new EditText(activity);
        input.setText(text);
        new AlertDialog.Builder(activity)
                .setTitle(file.getName())
                .setView(input)
                .setPositiveButton("Save", new ActivityFileEditTextHandlerClickListener(activity, file, input, handler))
                .setNegativeButton("Cancel", new StaticDialogClickListener())
                .show();
    }

    // Entry points used by the separate listener classes
    static String getCurrentPath(MainActivity activity) {
        return activity.currentPath;
    }

    static String getSortOrder(MainActivity activity) {
        return activity.sortOrder;
    }

    /**
     * Returns the live list the adapter shows, not a copy.
     */
    static ArrayList<HashMap<String, Object>> getFileList(MainActivity activity) {
        return activity.fileList;
    }

    static String getRootPath(MainActivity activity) {
        return activity.rootPath;
    }

    static boolean isInternalRoot(MainActivity activity) {
        return activity.internalRoot;
    }

    static boolean isExternalRoot(MainActivity activity) {
        return activity.externalRoot;
    }

    static void setCopyFilePath(MainActivity activity, String path) {
        activity.copyFilePath = path;
    }

    static void setCopyFolderPath(MainActivity activity, String path) {
        activity.copyFolderPath = path;
    }

    static void setCopyingFile(MainActivity activity, boolean copying) {
        activity.copyingFile = copying;
    }

    static void setCopyingFolder(MainActivity activity, boolean copying) {
        activity.copyingFolder = copying;
    }

    static void setSelectionMode(MainActivity activity, boolean selectionMode) {
        activity.selectionMode = selectionMode;
    }

    static void setSelectable(MainActivity activity, boolean selectable) {
        activity.pathView.setTextIsSelectable(selectable);
    }

    static void setBubbleShown(MainActivity activity, boolean bubbleShown) {
        activity.bubbleShown = bubbleShown;
    }

    /**
     * Puts the path on the clipboard as plain text under the label "path", then confirms with a
     * toast.
     */
    static void copyPathToClipboard(MainActivity activity, String path) {
        ((ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("path", path));
        showMessage(activity, "Path copied: " + path);
    }

    public static void showMessage(MainActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes the app's private data folder (ApplicationInfo.dataDir) the root and lists it.
     */
    public static void openInternalRoot(MainActivity activity, View view) {
        activity.rootPath = activity.getApplicationInfo().dataDir;
        openInternalRootPath(activity, activity.rootPath);
    }

    /**
     * getExternalFilesDir(null) is the app's files folder on shared storage, so its parent, the
     * app's own folder there, becomes the root.
     */
    public static void openExternalRoot(MainActivity activity, View view) {
        activity.rootPath = activity.getExternalFilesDir(null).getParent();
        openExternalRootPath(activity, activity.rootPath);
    }

    /**
     * The flags are set before loading, so they change even when the folder cannot be listed.
     */
    static void openInternalRootPath(MainActivity activity, String path) {
        activity.internalRoot = true;
        activity.externalRoot = false;
        activity.loadDirectory(path, activity.sortOrder, activity.fileList);
    }

    static void openExternalRootPath(MainActivity activity, String path) {
        activity.internalRoot = false;
        activity.externalRoot = true;
        activity.loadDirectory(path, activity.sortOrder, activity.fileList);
    }

    /**
     * Steps from name to size to date and back to name, and sends any other value to name. The
     * folder is reloaded so the new order shows at once.
     */
    public static void cycleSortOrder(MainActivity activity, View view) {
        activity.sortOrder = "name".equals(activity.sortOrder) ? "size" : "size".equals(activity.sortOrder) ? "date" : "name";
        reloadDirectory(activity);
    }

    public static void reloadDirectory(MainActivity activity) {
        activity.loadDirectory(activity.currentPath, activity.sortOrder, activity.fileList);
    }

    /**
     * With no copy pending this only shows a message. Otherwise it asks before pasting into the
     * current folder.
     */
    public static void confirmPaste(MainActivity activity, View view) {
        if (!activity.copyingFile && !activity.copyingFolder) {
            showMessage(activity, "Nothing to paste");
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("Paste " + pendingCopy(activity).getName() + " here?")
                .setPositiveButton("Paste", new ActivityDialogClickListener(activity))
                .setNegativeButton("Cancel", new ActivityDialogClickListenerTwo(activity))
                .show();
    }

    /**
     * Cancelling drops the pending copy, so a later Paste reports that there is nothing to paste.
     */
    public static void onPasteCancelClick(MainActivity activity, DialogInterface dialog, int which) {
        activity.copyingFile = false;
        activity.copyingFolder = false;
    }

    /**
     * Pastes the pending copy into the current folder. A folder into itself, or anything onto
     * itself, is refused; an existing name asks before it is replaced.
     */
    public static void onPasteClick(MainActivity activity, DialogInterface dialog, int which) {
        File source = pendingCopy(activity);
        File target = new File(activity.currentPath, source.getName());
        // Appending "/" to both paths makes this a test on whole path parts. Folder /a/b pasted
        // into /a/b/c gives target /a/b/c/b, which starts with /a/b/ and is refused. A file pasted
        // into its own folder gives a target equal to its source. Source /a/b pasted into /a/bc
        // gives /a/bc/b/, which does not start with /a/b/.
        if ((target.getPath() + "/").startsWith(source.getPath() + "/")) {
            showMessage(activity, "Cannot paste " + source.getName() + " into itself");
        } else if (target.exists()) {
            new AlertDialog.Builder(activity)
                    .setMessage(target.getName() + " already exists. Replace it?")
                    .setPositiveButton("Replace", new ActivityFileFileDialogClickListener(activity, source, target))
                    .setNegativeButton("Cancel", new StaticDialogClickListenerTwo())
                    .show();
        } else {
            paste(activity, source, target);
        }
    }

    /**
     * Nothing is removed here before paste, so the existing target is written over.
     */
    public static void onReplaceClick(MainActivity activity, File source, File target, DialogInterface dialog, int which) {
        paste(activity, source, target);
    }

    /**
     * Runs on a worker thread; progress is the percentage of bytes copied.
     */
    public static void copyFile(MainActivity activity, File source, File target, ProgressDialog dialog) {
        // FileOutputStream truncates an existing target, so a replaced file is overwritten, not
        // appended to. Both streams close on every way out of the try.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            long total = source.length();
            long copied = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                // The percentage is computed in long before the cast. For a 20000-byte file the
                // steps are 8192*100/20000 = 40, then 81, then 100. An empty file never enters the
                // loop, so a total of 0 is never divided by.
                activity.runOnUiThread(new DialogIntRunnable(dialog, (int) (copied * 100 / total)));
            }
        } catch (IOException e) {
            // The return skips finishPaste, so only the error runnable deals with the dialog.
            activity.runOnUiThread(new ActivityDialogIOExceptionRunnable(activity, dialog, e));
            return;
        }
        finishPaste(activity, dialog);
    }

    /**
     * Runs on a worker thread; copies the folder with all it holds, progress being the percentage
     * of entries copied.
     */
    public static void copyFolder(MainActivity activity, File source, File target, ProgressDialog dialog) {
        // Files.walk gives the source first and each folder before what it holds, so parents are
        // created before their contents. The paths are collected first so their count is known for
        // progress.
        try (Stream<Path> walk = Files.walk(source.toPath())) {
            List<Path> paths = walk.collect(Collectors.toList());
            for (int i = 0; i < paths.size(); i++) {
                // Relativizing the source against itself gives an empty path, and resolving that
                // gives target, so the first entry creates the target folder. For source /a/b and
                // target /c/b, entry /a/b/x/y maps to /c/b/x/y.
                Path to = target.toPath().resolve(source.toPath().relativize(paths.get(i)));
                if (Files.isDirectory(paths.get(i))) {
                    // createDirectories does not fail on an existing folder, and REPLACE_EXISTING
                    // overwrites same-named files, so pasting onto an existing folder merges into
                    // it.
                    Files.createDirectories(to);
                } else {
                    Files.copy(paths.get(i), to, StandardCopyOption.REPLACE_EXISTING);
                }
                // Progress counts entries, not bytes: with 4 entries it reads 25, 50, 75 and 100.
                activity.runOnUiThread(new DialogIntRunnableTwo(dialog, (i + 1) * 100 / paths.size()));
            }
        } catch (Exception e) {
            activity.runOnUiThread(new ExceptionDialogRunnable(activity, dialog, e));
            return;
        }
        finishPaste(activity, dialog);
    }

    public static void updateDialogProgress(ProgressDialog dialog, int progress) {
        dialog.setProgress(progress);
    }

    public static void setProgressValue(ProgressDialog dialog, int progress) {
        dialog.setProgress(progress);
    }

    /**
     * Clears both flags, so each copy is pasted once, then reloads the folder to show the new
     * entry.
     */
    public static void onPasted(MainActivity activity) {
        activity.copyingFile = false;
        activity.copyingFolder = false;
        showMessage(activity, "Pasted");
        reloadDirectory(activity);
    }

    public static void showIOErrorDialog(MainActivity activity, ProgressDialog dialog, IOException e) {
        showExceptionDialog(activity, dialog, e);
    }

    /**
     * Dismisses the progress dialog before the error dialog opens. The message is the exception's
     * own, for example "bad.jpg is not an image" from loadImage.
     */
    public static void showExceptionDialog(MainActivity activity, ProgressDialog dialog, Exception e) {
        dialog.dismiss();
        new AlertDialog.Builder(activity)
                .setTitle("Error")
                .setMessage(e.getMessage())
                .setPositiveButton("OK", new StaticDialogClickListener())
                .show();
    }

    public static void onDismissClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Unlike dismiss, cancel also runs the dialog's cancel listener, if it has one.
     */
    public static void onCancelClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public static void confirmDelete(MainActivity activity, String path) {
        File file = new File(path);
        new AlertDialog.Builder(activity)
                .setMessage("Delete " + file.getName() + "?")
                .setPositiveButton("Delete", new ActivityFileStringDialogClickListener(activity, file, file.getName()))
                .setNegativeButton("Cancel", new StaticDialogClickListenerTwo())
                .show();
    }

    /**
     * Shows a spinner while the deletion runs on a new thread.
     */
    public static void onDeleteClick(MainActivity activity, File file, String name, DialogInterface dialog, int which) {
        ProgressDialog progress = ProgressDialog.show(activity, null, "Deleting " + name);
        new Thread(new ActivityDialogFileRunnable(activity, progress, file)).start();
    }

    /**
     * Runs on a worker thread; deletes the file, or the folder with all it holds, deepest first.
     */
    public static void deleteRecursively(MainActivity activity, ProgressDialog dialog, File file) {
        try (Stream<Path> walk = Files.walk(file.toPath())) {
            // Reverse order puts each folder after its contents: /d, /d/a and /d/a/x become
            // /d/a/x, /d/a and /d, so each folder is already empty when its turn comes. The result
            // of each delete is not checked here.
            walk.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException e) {
            activity.runOnUiThread(new ExceptionDialogRunnable(activity, dialog, e));
            return;
        }
        // These three tasks run on the main thread in order. Success is judged by whether the file
        // still exists, giving for example "Deleted notes.txt" or "Could not delete notes.txt".
        activity.runOnUiThread(new DismissDialogRunnable(dialog));
        activity.runOnUiThread(new ActivityStringRunnable(activity, (file.exists() ? "Could not delete " : "Deleted ") + file.getName()));
        activity.runOnUiThread(new ActivityOnlyRunnable(activity));
    }

    /**
     * Prefills the input with the row's fileName and passes the row map to the OK listener.
     */
    public static void showRenameDialog(MainActivity activity, Context context, HashMap fileInfo, int position) {
        EditText input = new EditText(context);
        input.setText((String) fileInfo.get("fileName"));
        new AlertDialog.Builder(context)
                .setTitle("Rename")
                .setView(input)
                .setPositiveButton("OK", new ActivityEditTextMapContextClickListener(activity, input, fileInfo, context))
                .setNegativeButton("Cancel", new StaticDialogClickListenerTwo())
                .show();
    }

    /**
     * The name is trimmed, so " a.txt " becomes "a.txt" and a name of only blanks counts as empty.
     * The new file stays in the same folder. An existing name is refused rather than overwritten,
     * a false return from renameTo gives the failure message, and the list reloads only on
     * success.
     */
    public static void onRenameClick(MainActivity activity, EditText text, HashMap fileInfo, Context context,
            DialogInterface dialog, int which) {
        String name = text.getText().toString().trim();
        File file = new File((String) fileInfo.get("filePath"));
        File target = new File(file.getParentFile(), name);
        if (name.isEmpty()) {
            showMessage(activity, "Name cannot be empty");
        } else if (target.exists()) {
            showMessage(activity, name + " already exists");
        } else if (file.renameTo(target)) {
            reloadDirectory(activity);
        } else {
            showMessage(activity, "Could not rename " + file.getName());
        }
    }

    /**
     * True only for a regular file that is both readable and writable, so folders are never
     * editable.
     */
    public static boolean isEditable(MainActivity activity, String path) {
        File file = new File(path);
        return file.isFile() && file.canRead() && file.canWrite();
    }

    /**
     * Runs on a worker thread; the editor opens once the whole file is read.
     */
    public static void readFileWithProgress(MainActivity activity, ProgressDialog dialog, File file) {
        // A main-looper Handler, so posts from this worker thread run on the UI thread in the
        // order they were posted.
        Handler handler = new Handler(Looper.getMainLooper());
        // run() executes on this thread, not a new one, so the read finishes before the next line
        // and anything it posts is queued ahead of the dismiss.
        new ActivityBuilderFileHandlerRunnable(activity, new StringBuilder(), file, handler).run();
        handler.post(new DismissDialogRunnable(dialog));
    }

    public static void appendFileContents(MainActivity activity, StringBuilder builder, File file, Handler handler) {
        try {
            // Reads the whole file in one go as UTF-8. new String replaces malformed bytes rather
            // than throwing.
            builder.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            // The editor gets the same handler, which the save later uses for its message.
            handler.post(() -> showEditor(activity, file, builder.toString(), handler));
        } catch (IOException e) {
            handler.post(new ActivityStringRunnable(activity, "Cannot read " + file.getName() + ": " + e.getMessage()));
        }
    }

    public static void onSaveClick(MainActivity activity, File file, EditText text, Handler handler,
            DialogInterface dialog, int which) {
        // The write runs on a new thread, so the dialog closes without waiting for the disk.
        new Thread(new ActivityFileEditTextHandlerRunnable(activity, file, text, handler)).start();
    }

    public static void writeTextFile(MainActivity activity, File file, EditText text, Handler handler) {
        try {
            // Files.write creates or truncates the file. If its folder is gone it throws, which
            // gives the "Cannot save" message.
            Files.write(file.toPath(), text.getText().toString().getBytes(StandardCharsets.UTF_8));
            handler.post(new ActivityStringRunnable(activity, file.getName() + " saved"));
        } catch (IOException e) {
            handler.post(new ActivityStringRunnable(activity, "Cannot save " + file.getName() + ": " + e.getMessage()));
        }
    }

    /**
     * Runs on a worker thread; decodes the file, then shows it and its size in pixels.
     */
    public static void loadImage(MainActivity activity, ProgressDialog dialog, String name, LinearLayout layout,
            String path, ImageView view) {
        // decodeFile returns null when the file is not a decodable image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // The name goes into an IOException, so the error text reads, for example, "bad.jpg is
            // not an image".
            activity.runOnUiThread(new ExceptionDialogRunnable(activity, dialog, new IOException(name + " is not an image")));
            return;
        }
        activity.runOnUiThread(new ViewDrawableRunnable(view, new BitmapDrawable(activity.getResources(), bitmap)));
        // For a 3 by 2 bitmap the text is "3 x 2 px". It is added to the layout after the image,
        // and the dismiss is queued last.
        activity.runOnUiThread(new ActivityStringLayoutRunnable(activity, bitmap.getWidth() + " x " + bitmap.getHeight() + " px", layout));
        activity.runOnUiThread(new DismissDialogRunnable(dialog));
    }

    public static void addTextToLayout(MainActivity activity, String text, LinearLayout layout) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        layout.addView(textView);
    }

    public static void setDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /**
     * Runs on a worker thread; the decoded image is cached as a PNG, and a cached file is shown
     * without decoding again.
     */
    public static void setViewImage(MainActivity activity, ImageView view, String base64) {
        // The cache file is always background.png, so once it exists every later start skips the
        // Base64 decode. It is not compared with the current Base64 text.
        String path = new File(activity.getCacheDir(), "background.png").getPath();
        Runnable show = new ActivityStringImageViewRunnable(activity, path, view);
        if (new File(path).exists()) {
            activity.runOnUiThread(show);
            return;
        }
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // This runnable runs on the current thread, so the save happens here, and show is passed
        // on to run after it.
        new ActivityStringBitmapRunnable(activity, path, BitmapFactory.decodeByteArray(bytes, 0, bytes.length), show).run();
    }

    public static void saveBitmap(MainActivity activity, String path, Bitmap bitmap, Runnable then) {
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure a message is shown and then never runs.
            activity.runOnUiThread(new ActivityStringRunnable(activity, "Cannot save " + path + ": " + e.getMessage()));
            return;
        }
        activity.runOnUiThread(then);
    }

    public static void setImageFromPath(MainActivity activity, String path, ImageView view) {
        view.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
