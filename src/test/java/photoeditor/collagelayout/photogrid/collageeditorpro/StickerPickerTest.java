/*
 * Drives the sticker panel inside three editors (template, free and pattern) through one shared
 * routine, usePicker, which each test calls after opening its editor and tapping that editor's
 * sticker button. Each test passes a callable that snapshots some editor state, so the routine can
 * wait until picking a sticker changes it. setUp waits for the catalogue fetched at start-up and
 * downloads the balloons pack, so the panel shows it as a fourth group. tearDown deletes the whole
 * sticker folder so no pack reaches other tests. All waiting pumps the main looper in fixed 100 ms
 * steps.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.dobest.lib.sticker.drawonview.StickerCanvasView;
import org.dobest.lib.ui.HorizontalListView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import meltavik.best.stylepattern.activity.PatternActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.PatternMainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.free.FreeCollageActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.StickerListAdapter;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.VerStickerView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

/**
 * The in-editor sticker picker (S5) through its three callers: the built-in groups and a downloaded
 * pack show, a chosen sticker reaches the editor, and a pack downloaded from the panel and applied
 * appears and is selected.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest extends AppTestBase {

    @After
    public void tearDown() {
        // Removing the entire sticker directory, not just balloons, also clears cute_cats, which
        // usePicker downloads from the panel during the test.
        StickerStoreTest.deleteTree(new File(MaterialManager.getStickerPath(RuntimeEnvironment.getApplication())));
    }
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // awaitCatalogue also clears any packs already on disk, so the balloons download that
        // follows is the only pack present when a test starts.
        StickerStoreTest.awaitCatalogue(app);
        StickerStoreTest.download(app, "balloons");
    }

    /**
     * Each round advances the main looper's clock by 100 ms, running delayed posts that fall due,
     * then calls the base class's settle(1); five rounds move the clock 500 ms.
     */
    private static void pump(int rounds) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle(1);
        }
    }

    /** Pumps until the condition holds, for at most about ten seconds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each pump, so one that already holds costs nothing; 100
        // rounds of 100 ms give the ten-second limit.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            pump(1);
        }
        // A last evaluation after the loop turns a timeout into a failed assertion instead of a
        // silent return.
        assertTrue(condition.call());
    }

    /**
     * Depth-first search in child index order that includes the root itself; returns the first
     * match, or null when no view of that type exists.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The adapter is read again on every call rather than kept, since the tab list grows after the
     * pack download later in usePicker.
     */
    private static StickerListAdapter tabs(VerStickerView panel) {
        return (StickerListAdapter) ((HorizontalListView) panel.findViewById(R.id.HorizontalListView)).getAdapter();
    }

    /**
     * The wait further down only trusts this position once it is at least 0, so a negative result
     * stands for a name not yet in the list.
     */
    private static int tab(VerStickerView panel, String name) {
        return tabs(panel).getPositionByName(name);
    }

    /**
     * Checks the opened panel, chooses stickers (each changes the editor's state), then downloads and
     * applies a pack from the panel, adds more and confirms.
     */
    private void usePicker(Activity editor, Callable<Object> editorState) throws Exception {
        // The panel is found by type under the decor view, because it is added to the editor only
        // after the sticker button was clicked.
        final VerStickerView panel = find(editor.getWindow().getDecorView(), VerStickerView.class);
        // More than four tabs means the four fixed groups checked next are in place together with
        // at least one further catalogue entry such as cute_cats.
        await(() -> tabs(panel).getCount() > 4);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            names.add(tabs(panel).getStickerItem(i).getName());
        }
        assertEquals(Arrays.asList("emoji", "heart", "cute", "balloons"), names);
        // cute_cats is in the catalogue but was never downloaded here, so its tab must report that
        // it still needs a download.
        assertTrue(tabs(panel).getStickerItem(tab(panel, "cute_cats")).needsDownload());

        // Choose a built-in sticker, then one of the downloaded pack.
        HorizontalListView list = panel.findViewById(R.id.HorizontalListView);
        ViewPager pager = panel.findViewById(R.id.view_pager);
        for (String group : new String[]{"emoji", "balloons"}) {
            // A null view is passed for the tab click; the position alone selects the group and
            // moves the pager to it.
            list.performItemClick(null, tab(panel, group), 0);
            pump(5);
            // A downloaded group's page is expected to be a GridView whose sticker names carry the
            // group name and an underscore, e.g. emoji_ for emoji.
            GridView grid = (GridView) pagerPage(pager);
            assertTrue(((StickerItem) grid.getAdapter().getItem(0)).getName().startsWith(group + "_"));
            // The state is taken before the click; Objects.equals lets the wait work even when the
            // state is null before or after.
            final Object before = editorState.call();
            // A fresh cell view for position 0 is built from the adapter and passed as the clicked
            // view.
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
            await(() -> !Objects.equals(before, editorState.call()));
        }

        // Download a pack from its page in the panel and apply it.
        list.performItemClick(null, tab(panel, "cute_cats"), 0);
        pump(5);
        // For a pack not yet downloaded the page is not a grid but a view with rec_name and
        // rec_download.
        View page = pagerPage(pager);
        assertEquals("cute_cats", ((TextView) page.findViewById(R.id.rec_name)).getText().toString());
        page.findViewById(R.id.rec_download).performClick();
        // The download button starts the detail activity for result; the test builds that activity
        // itself from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerMaterialDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(StickerMaterialDetailActivity.class, started.intent).setup().get();
        TextView button = detail.findViewById(R.id.btn_download);
        // The first click downloads; once the text turns into the apply string, the second click
        // applies and sets the detail's result.
        button.performClick();
        await(() -> button.getText().toString().equals(app.getString(R.string.material_apply)));
        button.performClick();
        // Handing the detail's result back to the editor is what lets the panel reload its tabs.
        shadowOf(editor).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // Waits until the tab exists, no longer needs a download and the pager shows the pack's
        // first page, which means the applied pack is selected.
        await(() -> tab(panel, "cute_cats") >= 0 && !tabs(panel).getStickerItem(tab(panel, "cute_cats")).needsDownload()
                && tabs(panel).getStickerItem(tab(panel, "cute_cats")).getPageStart() == pager.getCurrentItem());

        panel.findViewById(R.id.btn_addmore).performClick();
        started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The store must be started with request code 1638, the same code StickerStoreTest sees as
        // the store's result code.
        assertEquals(1638, started.requestCode);
        // Confirming closes the panel; after five pumps it must no longer be in the view tree.
        panel.findViewById(R.id.fl_sure).performClick();
        pump(5);
        assertNull(find(editor.getWindow().getDecorView(), VerStickerView.class));
    }

    /** The pager's page now shown. */
    private static View pagerPage(ViewPager pager) {
        // The page shown is the child whose left edge equals the pager's scroll offset; other
        // pages sit one page width away. Throws when no child matches, e.g. before layout.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no current page");
    }

    /**
     * Reads zero when no canvas exists yet, so the first pick still counts as a change, from 0 to
     * 1.
     */
    private static int stickerCount(Activity editor) {
        StickerCanvasView canvas = find(editor.getWindow().getDecorView(), StickerCanvasView.class);
        return canvas == null ? 0 : canvas.getStickersCount();
    }

    /**
     * Installs the test media store and adds two solid-colour photos, passed as file URI strings
     * in the "uris" extra the editors read.
     */
    private static ArrayList<String> photos() throws Exception {
        TestMedia.install();
        return new ArrayList<>(Arrays.asList(Uri.fromFile(TestMedia.addPhoto(Color.BLUE)).toString(),
                Uri.fromFile(TestMedia.addPhoto(Color.GREEN)).toString()));
    }

    @Test
    public void templateEditorBottomBar() throws Exception {
        final Activity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putStringArrayListExtra("uris", photos())).setup().get();
        // Twenty pumps, about two seconds of looper time, give the editor time to load its photos
        // before the sticker button is clicked.
        pump(20);
        editor.findViewById(R.id.ly_sticker).performClick();
        usePicker(editor, () -> stickerCount(editor));
    }

    @Test
    public void freeEditorStickerTool() throws Exception {
        final Activity editor = Robolectric.buildActivity(FreeCollageActivity.class,
                new Intent(app, FreeCollageActivity.class).putStringArrayListExtra("uris", photos())).setup().get();
        pump(20);
        editor.findViewById(R.id.bt_item_sticker).performClick();
        usePicker(editor, () -> stickerCount(editor));
    }

    @Test
    public void patternEditorStickerTab() throws Exception {
        final Activity editor = Robolectric.buildActivity(PatternMainActivity.class).setup().get();
        // The pattern editor opens without photos, so fewer pumps are needed.
        pump(10);
        // The state compared here is the non-public sourceBitmap field, read by reflection; a pick
        // counts as applied once that field's value changes.
        final Field source = PatternActivity.class.getDeclaredField("sourceBitmap");
        source.setAccessible(true);
        editor.findViewById(R.id.ly_sticker).performClick();
        usePicker(editor, () -> source.get(editor));
    }
}
