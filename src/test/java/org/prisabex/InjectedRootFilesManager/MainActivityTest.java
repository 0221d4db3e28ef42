/*
 * Robolectric tests that start MainActivity on the app's data folder and check its listing, folder
 * navigation, internal and external roots, the sort cycle, a folder vanishing under the listing,
 * copying the path, the floating bubble and the cached background image. Each test builds its
 * files on disk first, then drives the screen through the Screen helpers. Those helpers idle the
 * main looper after every action, so each assertion sees the activity's finished state.
 */
package org.prisabex.InjectedRootFilesManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.prisabex.InjectedRootFilesManager.Screen.*;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheDataFolderWithFoldersFirst() throws Exception {
        // The files are made before start() so the first listing already holds them.
        new File(dataDir(), "b_dir").mkdir();
        Files.write(new File(dataDir(), "a.txt").toPath(), "hello".getBytes());
        MainActivity activity = start();

        assertEquals(dataDir().getPath(), activity.pathView.getText().toString());
        // "b_dir" comes before "a.txt" although it sorts later by name, so folders are listed
        // ahead of files.
        assertEquals(Arrays.asList("b_dir", "a.txt"), names(activity));
        assertEquals("Folder", ((TextView) row(activity, "b_dir").findViewById(R.id.file_info)).getText().toString());
        // "hello" is five bytes, which is where the 5 in the label comes from.
        assertEquals("Size: 5 bytes", ((TextView) row(activity, "a.txt").findViewById(R.id.file_info)).getText().toString());
    }

    @Test
    public void opensFoldersGoesUpAndBackToTheRoot() {
        new File(dataDir(), "dir/inner").mkdirs();
        MainActivity activity = start();

        tap(activity, "dir");
        assertEquals(Arrays.asList("inner"), names(activity));
        tap(activity, "inner");
        // From dir/inner, one Up should land on dir.
        click(activity, "Up");
        assertEquals(new File(dataDir(), "dir").getPath(), MainActivity.getCurrentPath(activity));
        click(activity, "Root");
        assertEquals(dataDir().getPath(), MainActivity.getCurrentPath(activity));

        // Climbs at most 20 levels until the path reads "/". The bound ends the test instead of
        // looping forever if Up never reaches the top.
        for (int i = 0; i < 20 && !"/".equals(MainActivity.getCurrentPath(activity)); i++) {
            click(activity, "Up");
        }
        // One more Up while already at "/" must leave the path at "/".
        click(activity, "Up");
        assertEquals("/", activity.pathView.getText().toString());
    }

    @Test
    public void switchesBetweenInternalAndExternalRoots() {
        MainActivity activity = start();
        // The external root is expected to be the parent of the app's external files folder.
        String external = activity.getExternalFilesDir(null).getParent();

        click(activity, "External");
        assertEquals(external, MainActivity.getCurrentPath(activity));
        // Root after an Up goes back to the external root, so Root follows the last chosen root
        // rather than always the internal one.
        click(activity, "Up");
        click(activity, "Root");
        assertEquals(external, MainActivity.getCurrentPath(activity));
        click(activity, "Internal");
        assertEquals(dataDir().getPath(), MainActivity.getCurrentPath(activity));
    }

    @Test
    public void sortsByNameThenSizeThenDate() throws Exception {
        File dir = new File(dataDir(), "sorted");
        new File(dir, "z").mkdirs();
        // Each triple is name, content and modification time in seconds. The sizes are b=1, a=3
        // and c=2 bytes, and the times are b=1000, a=3000 and c=2000.
        String[][] files = {{"b", "x", "1000"}, {"a", "xxx", "3000"}, {"c", "xx", "2000"}};
        for (String[] file : files) {
            File made = new File(dir, file[0]);
            Files.write(made.toPath(), file[1].getBytes());
            // setLastModified takes milliseconds, hence the times 1000.
            made.setLastModified(Long.parseLong(file[2]) * 1000);
        }
        MainActivity activity = start();
        tap(activity, "sorted");

        // The folder "z" stays first in every order, and files start in name order a, b, c.
        assertEquals(Arrays.asList("z", "a", "b", "c"), names(activity));
        click(activity, "Sort");
        // Ascending size: b (1 byte), c (2), a (3).
        assertEquals(Arrays.asList("z", "b", "c", "a"), names(activity));
        click(activity, "Sort");
        // Newest first: a (3000), c (2000), b (1000).
        assertEquals(Arrays.asList("z", "a", "c", "b"), names(activity));
        click(activity, "Sort");
        // A fourth Sort wraps round to name order.
        assertEquals(Arrays.asList("z", "a", "b", "c"), names(activity));
    }

    @Test
    public void aFolderThatCannotBeListedLeavesTheListing() {
        File dir = new File(dataDir(), "gone");
        new File(dir, "inner").mkdirs();
        MainActivity activity = start();
        tap(activity, "gone");
        // inner is removed before its parent because File.delete removes only empty folders.
        new File(dir, "inner").delete();
        dir.delete();

        // Sort relists a folder that no longer exists. The activity toasts and keeps the old rows,
        // so "inner" is still shown.
        click(activity, "Sort");
        assertEquals("Cannot open " + dir.getPath(), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("inner"), names(activity));
    }

    @Test
    public void longPressOnThePathCopiesItAndMakesItSelectable() {
        MainActivity activity = start();

        activity.pathView.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(dataDir().getPath(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.pathView.isTextSelectable());
    }

    @Test
    public void theBubbleTogglesThePanelMovesAndIsDismissedOverTheBar() {
        // The controller is kept so the test can destroy the activity at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        idle();
        View bubble = activity.bubble;
        assertTrue(bubble.isAttachedToWindow());

        // The first click hides both the toolbar and the content, and the second click shows the
        // content again.
        bubble.performClick();
        assertEquals(View.GONE, activity.toolbar.getVisibility());
        assertEquals(View.GONE, activity.content.getVisibility());
        bubble.performClick();
        assertEquals(View.VISIBLE, activity.content.getVisibility());

        drag(bubble, 1000);
        idle();
        assertTrue("a release over the bar keeps the bubble while the panel shows", bubble.isAttachedToWindow());

        // Hides the panel again before the second drag, the case in which the release is expected
        // to detach the bubble.
        bubble.performClick();
        drag(bubble, 2000);
        idle();
        assertFalse(bubble.isAttachedToWindow());
        controller.destroy();
    }

    @Test
    public void destroyRemovesTheBubbleStillShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        controller.destroy();
        idle();
        // Destroying the activity must also detach a bubble that was still on screen.
        assertFalse(controller.get().bubble.isAttachedToWindow());
    }

    /**
     * Sends down at (10,10), then move and up at (10,toY), with event times 0, 10 and 20 ms, so
     * one call is a full drag-and-release.
     */
    private static void drag(View bubble, int toY) {
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void showsTheBackgroundThroughTheCachedImage() throws Exception {
        MainActivity activity = start();
        // The content frame's first child is the layout root, and that root's first child is the
        // background ImageView.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ImageView background = (ImageView) root.getChildAt(0);

        // The background is set asynchronously, so this polls until the drawable appears before
        // checking the cached background.png.
        waitFor(() -> background.getDrawable() != null);
        assertTrue(new File(activity.getCacheDir(), "background.png").exists());
        assertNotNull(background.getDrawable());
    }
}
