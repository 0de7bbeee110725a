/*
 * Drives the free-collage flow from the home scrapbook button. openEditor fills the test photo
 * library, picks the photos in the selector and opens the editor with the uris the selector
 * passed; export taps share and decodes the saved JPEG. Cell checks map a preset's centre points,
 * given on a 306-unit square, onto the export and compare colours with near(). They therefore
 * depend on the presets from FramePresetLibrary being the ones the editor lays out. Further tests
 * cover the in-screen picker's limit and removals, unreadable uris, and the preset counts the
 * random button draws from.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.common.MyPhotoSelectActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.free.FreeCollageActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset.FrameGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset.FramePresetLibrary;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.FreeView;

/** F1, F2, F10: home scrapbook -> picker -> free editor -> share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageEditorTest extends AppTestBase {
    /**
     * One distinct colour per photo, so openEditor takes at most four.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    /** From the home screen: scrapbook, pick the made photos, next: the free editor. */
    static FreeCollageActivity openEditor(int photos) throws Exception {
        // Resets the shared rows first, so the grid lists only the photos made here.
        TestMedia.install();
        for (int i = 0; i < photos; i++) {
            TestMedia.addPhoto(COLORS[i]);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_scrapbook).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(MyPhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        MyPhotoSelectActivity selector = Robolectric.buildActivity(MyPhotoSelectActivity.class, pick).setup().get();
        settle(3);
        GridView grid = selector.findViewById(R.id.photo_selector_grid);
        // The grid lists the newest first: pick them oldest first, in the order they were made.
        for (int i = photos - 1; i >= 0; i--) {
            // Position and id both i; with 4 photos the newest-first grid holds red at 3 and
            // yellow at 0, so clicking 3 down to 0 picks red, green, blue, yellow.
            grid.performItemClick(null, i, i);
        }
        selector.findViewById(R.id.photo_selector_next).performClick();
        Intent edit = shadowOf(selector).getNextStartedActivity();
        assertEquals(FreeCollageActivity.class.getName(), edit.getComponent().getClassName());
        // One uri per picked photo.
        assertEquals(photos, edit.getStringArrayListExtra("uris").size());
        FreeCollageActivity editor = Robolectric.buildActivity(FreeCollageActivity.class, edit).setup().get();
        settle(5);
        return editor;
    }

    /** Share: the JPEG saved and handed to ShareActivity, decoded. */
    static Bitmap export(FreeCollageActivity editor) {
        // Share writes a JPEG and starts ShareActivity with its path in share_uri.
        editor.findViewById(R.id.vTopShare).performClick();
        settle(5);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra("share_uri");
        // The path must name an existing .jpg before it is decoded.
        assertTrue(path, path.endsWith(".jpg") && new File(path).isFile());
        Bitmap bmp = BitmapFactory.decodeFile(path);
        assertNotNull(bmp);
        return bmp;
    }

    /** The colour at a preset cell's centre on a square export. */
    static int at(Bitmap out, FrameGroup group, int cell) {
        // Multiplies before dividing so integer maths keeps precision; e.g. a centre x of 153 on a
        // 1224-wide export reads pixel 612.
        return out.getPixel(group.specs.get(cell).center.x * out.getWidth() / 306,
                group.specs.get(cell).center.y * out.getHeight() / 306);
    }

    static boolean sameBitmap(Bitmap a, Bitmap b) {
        // Samples every tenth pixel each way with near()'s tolerance; one sampled pixel out of
        // range makes the bitmaps differ.
        for (int y = 0; y < a.getHeight(); y += 10) {
            for (int x = 0; x < a.getWidth(); x += 10) {
                if (!TestMedia.near(a.getPixel(x, y), b.getPixel(x, y))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void picksPlacesRandomisesAndShares() throws Exception {
        FreeCollageActivity editor = openEditor(4);
        Bitmap out = export(editor);
        assertEquals(out.getWidth(), out.getHeight());
        // The 4-cell COMPOSE_11 presets; the checks below take the first as the layout the editor
        // opens with.
        List<FrameGroup> presets = new FramePresetLibrary().filterByCellCount(FramePresetLibrary.ComposeMode.COMPOSE_11, 4);
        // The last photo lies on top: its cell's centre shows it; every photo shows at some cell.
        assertTrue(TestMedia.near(at(out, presets.get(0), 3), COLORS[3]));
        for (int c : COLORS) {
            boolean seen = false;
            for (int cell = 0; cell < 4; cell++) {
                // |= keeps seen true once any cell matches the colour.
                seen |= TestMedia.near(at(out, presets.get(0), cell), c);
            }
            assertTrue(Integer.toHexString(c), seen);
        }
        // Random: another preset for the same photos.
        FreeView canvas = editor.findViewById(R.id.freeView);
        editor.findViewById(R.id.btnRandom).performClick();
        int index = canvas.getComposeIndex();
        // Random must move the compose index off 0.
        assertNotEquals(0, index);
        Bitmap again = export(editor);
        // The index wraps over the list; e.g. index 7 among 6 presets is preset 1.
        FrameGroup next = presets.get(index % presets.size());
        assertTrue(TestMedia.near(at(again, next, 3), COLORS[3]));
        // A different layout must change at least one sampled pixel.
        assertFalse(sameBitmap(out, again));
        // The in-screen picker adds a photo: the canvas takes a 5-photo preset.
        editor.findViewById(R.id.bt_item_photo).performClick();
        settle(2);
        GridView picker = FreeCollageToolsTest.find(editor.findViewById(R.id.highbarlayout), GridView.class);
        picker.performItemClick(picker.getChildAt(0), 0, 0);
        settle(3);
        assertEquals(5, canvas.getPhotoCount());
        // The template follows the photo count: 5 photos, 5 cells.
        assertEquals(5, canvas.currentTemplate.specs.size());
        // Nine at most: the tenth pick is refused with a message; a cell's remove button takes one off.
        for (int i = 0; i < 5; i++) {
            // Five clicks: four raise the count from 5 to 9 and the fifth is refused with the
            // mult_pics_9 toast.
            picker.performItemClick(picker.getChildAt(1), 1, 1);
            settle(1);
        }
        assertEquals(9, canvas.getPhotoCount());
        assertEquals(editor.getString(R.string.mult_pics_9), ShadowToast.getTextOfLatestToast());
        // Removing one photo drops the canvas to 8 and the template to an 8-cell preset.
        picker.getChildAt(1).findViewById(R.id.iv_photo_remove).performClick();
        settle(2);
        assertEquals(8, canvas.getPhotoCount());
        assertEquals(8, canvas.currentTemplate.specs.size());
        // Exit: no interstitial is loaded, so the editor closes.
        editor.findViewById(R.id.vTopBack).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void unreadableOrWithdrawnPicksLeaveTheSelection() throws Exception {
        TestMedia.install();
        TestMedia.addPhoto(Color.RED);
        TestMedia.addPhoto(Color.GREEN);
        ArrayList<String> gone = new ArrayList<>();
        // A file uri with nothing behind it, the editor's only starting photo.
        gone.add("file:///gone.png");
        FreeCollageActivity editor = Robolectric.buildActivity(FreeCollageActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), FreeCollageActivity.class).putStringArrayListExtra("uris", gone)).setup().get();
        settle(3);
        FreeView canvas = editor.findViewById(R.id.freeView);
        GridView picker = FreeCollageToolsTest.find(editor.findViewById(R.id.highbarlayout), GridView.class);
        // This pick loads and is placed on the canvas.
        picker.performItemClick(picker.getChildAt(0), 0, 0);
        settle(2);
        // A pick taken off before it has loaded places nothing.
        picker.performItemClick(picker.getChildAt(1), 1, 1);
        picker.getChildAt(1).findViewById(R.id.iv_photo_remove).performClick();
        settle(2);
        // Only the first pick is on the canvas; the unreadable starting uri never counted.
        assertEquals(1, canvas.getPhotoCount());
        // The unreadable photo was never kept: with the last pick off, cancel leaves the editor.
        picker.getChildAt(0).findViewById(R.id.iv_photo_remove).performClick();
        // With no photo left, cancel closes the editor.
        editor.findViewById(R.id.fl_cancel).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void presetsHaveTheCellCountsTheRandomButtonNeeds() {
        FramePresetLibrary library = new FramePresetLibrary();
        for (FramePresetLibrary.ComposeMode mode : FramePresetLibrary.ComposeMode.values()) {
            for (int n = 1; n <= 9; n++) {
                List<FrameGroup> groups = library.filterByCellCount(mode, n);
                // One photo: random picks among 3 presets; more: among 6.
                assertEquals(mode + " " + n, n == 1 ? 3 : 6, groups.size());
                for (FrameGroup g : groups) {
                    // Every preset in the group has exactly n cells.
                    assertEquals(g.getName(), n, g.specs.size());
                }
            }
        }
        // 51 equals 3 + 8 × 6, so COMPOSE_11 holds nothing beyond the one- to nine-cell groups
        // checked above.
        assertEquals(51, library.getTemplates(FramePresetLibrary.ComposeMode.COMPOSE_11).size());
    }
}
