/*
 * Drives the collage flow end to end under Robolectric with native graphics: test photos are made,
 * the home screen's collage button leads through the photo picker into the template editor, and
 * every check reads pixels from the PNG the save button writes. `openEditor` returns an editor
 * already holding the three `COLORS` photos. `save` clicks Save, consumes the share intent it
 * starts, records its path in `savedPath` and decodes the file. `cell` and `assertCells` then
 * probe the decoded export at the centres of the current template's cells. The other test classes
 * reuse these static helpers.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.dobest.libcommoncollage.view.TemplateView;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.common.MyPhotoSelectActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.activity.TemplateMultiPhotoSelectorActivity;

/** T1, T2, T12: home collage -> picker -> template editor -> in-editor picker, templates, save -> share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCollageEditorTest extends AppTestBase {
    /**
     * Serves both as the colours of the photos made in `openEditor` and as the expected cell
     * colours in pick order, so the two must stay in the same order.
     */
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Set by every `save` call and read right after it, so it only ever holds the path of the
     * latest export.
     */
    static String savedPath;

    /** From the home screen: collage, pick the made photos (oldest first), next: the template editor. */
    static MainActivity openEditor() throws Exception {
        // Starts from fresh test media so that the only photos the picker lists are the three made
        // here.
        TestMedia.install();
        for (int c : COLORS) {
            TestMedia.addPhoto(c);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_collage).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        MyPhotoSelectActivity selector = Robolectric.buildActivity(MyPhotoSelectActivity.class, pick).setup().get();
        // Lets the picker load its photo list before the grid is clicked.
        settle(3);
        GridView grid = selector.findViewById(R.id.photo_selector_grid);
        // Walks the positions from last to first: with the newest photo listed first, position 2
        // is red. The picks therefore arrive as red, green, blue, matching `COLORS`.
        for (int i = COLORS.length - 1; i >= 0; i--) {
            grid.performItemClick(null, i, i);
        }
        selector.findViewById(R.id.photo_selector_next).performClick();
        Intent edit = shadowOf(selector).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(COLORS.length, edit.getStringArrayListExtra("uris").size());
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, edit).setup().get();
        // Gives the editor time to decode the handed-in photos and lay out its first template
        // before any check reads it.
        settle(5);
        return editor;
    }

    static TemplateView canvas(MainActivity editor) {
        return editor.findViewById(R.id.templateView);
    }

    /** Save: the PNG written and handed to ShareActivity, decoded. */
    static Bitmap save(MainActivity editor) {
        // Each call takes the next started activity. It therefore needs the click to start the
        // share screen, or the class-name assert below fails on a null intent.
        editor.findViewById(R.id.top_save).performClick();
        settle(5);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = savedPath = share.getStringExtra("share_uri");
        // The path is the failure message, so a failing run shows which file was missing or
        // misnamed.
        assertTrue(path, path.endsWith(".png") && new File(path).isFile());
        Bitmap bmp = BitmapFactory.decodeFile(path);
        assertNotNull(bmp);
        return bmp;
    }

    /** The colour at the centre of template cell i of the export. */
    static int cell(Bitmap out, TemplateView view, int i) {
        // Cells hold fractions of the canvas, not pixels, so scaling by the export's size finds
        // the same spot at any resolution. For example, a cell centred at 0.5, 0.25 in a 1200 by
        // 1200 export is read at pixel 600, 300. `currentTemplate` must not be null.
        RectF r = view.currentTemplate.getCells().get(i);
        return out.getPixel((int) (r.centerX() * out.getWidth()), (int) (r.centerY() * out.getHeight()));
    }

    /**
     * Used when the colours cover every cell: the cell count must equal the number of colours
     * before each one is checked.
     */
    static void assertCells(Bitmap out, TemplateView view, int... colors) {
        assertEquals(colors.length, view.currentTemplate.getCells().size());
        assertCells(colors, out, view);
    }

    /** The first cells hold these colours. */
    static void assertCells(int[] colors, Bitmap out, TemplateView view) {
        // Checks only the first `colors.length` cells, so a template with more cells passes as
        // long as these match. The message gives the index and the colour actually found.
        for (int i = 0; i < colors.length; i++) {
            assertTrue(i + ": " + Integer.toHexString(cell(out, view, i)), TestMedia.near(cell(out, view, i), colors[i]));
        }
    }

    @Test
    public void opensPhotosRelaysThemAndSavesToShare() throws Exception {
        MainActivity editor = openEditor();
        TemplateView view = canvas(editor);
        Bitmap out = save(editor);
        // The default export is square. The scale test relies on this too when it restores the
        // canvas.
        assertEquals(out.getWidth(), out.getHeight());
        assertCells(out, view, COLORS);
        String dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                editor.getString(R.string.app_name)).getPath();
        assertTrue(savedPath, savedPath.startsWith(dir));

        // T2: the template tab lists every 3-photo layout; another one re-lays the photos
        editor.findViewById(R.id.ly_template).performClick();
        settle(2);
        RecyclerView list = editor.findViewById(R.id.recyleView);
        assertNotNull(list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(1);
        assertTrue(list.getAdapter().getItemCount() > 2);
        // Only the reference is compared: picking another layout must replace the template object.
        Object old = view.currentTemplate;
        h.itemView.findViewById(R.id.iv_item).performClick();
        assertTrue(old != view.currentTemplate);
        out = save(editor);
        // The photos are re-laid in the new template's cells in the same order.
        assertCells(out, view, COLORS);

        // a failed save (a file holds the folder's name) opens no share screen
        File folder = new File(dir);
        // The folder exists here because the two saves above wrote into it. Emptying it lets
        // `delete` succeed.
        for (File f : folder.listFiles()) {
            f.delete();
        }
        // A plain file now holds the folder's name, so the next save cannot write its PNG. The
        // `&&` stops if the delete fails.
        assertTrue(folder.delete() && folder.createNewFile());
        editor.findViewById(R.id.top_save).performClick();
        settle(3);
        // The earlier share intents were consumed by `save`, so null means this click started
        // nothing at all.
        assertNull(shadowOf(editor).getNextStartedActivity());

        // back leaves through the exit interstitial, which never loads here
        editor.findViewById(R.id.top_back).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void inEditorPickerAddsToHandedInPhotosUpToNineRemovesAndCleans() throws Exception {
        // Photos are added oldest first: the unreadable black one, red and green (handed in), then
        // yellow, which is only in the panel's grid.
        TestMedia.install();
        // the oldest photo can't be read
        try (FileOutputStream broken = new FileOutputStream(TestMedia.addPhoto(Color.BLACK))) {
            // Overwrites the encoded image with three bytes, so the file cannot be decoded.
            broken.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> uris = TemplateCollageToolsTest.photos(Color.RED, Color.GREEN);
        TestMedia.addPhoto(Color.YELLOW);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putStringArrayListExtra("uris", uris)).setup().get();
        settle(3);
        TemplateView view = canvas(editor);
        // the photo panel opens by itself; its grid lists the newest first: yellow, green, red.
        // A pick there adds to the photos handed in.
        GridView grid = editor.findViewById(R.id.gridView);
        // The grid's own item view is passed in, not null, so an item listener that reads the
        // clicked view still gets one.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        settle(1);
        assertCells(save(editor), view, Color.RED, Color.GREEN, Color.YELLOW);
        // picking it adds nothing: nine photos still fit
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        settle(1);
        // The loop cycles yellow, green, red. Starting from three photos, the first six picks
        // bring the count to nine, and the seventh (yellow) is refused with the nine-photo toast.
        // Order: R G Y, Y G R, Y G R.
        for (int i = 0; i < 7; i++) {
            grid.performItemClick(grid.getAdapter().getView(i % 3, null, grid), i % 3, i % 3);
            settle(1);
        }
        assertEquals(9, view.imageCount);
        assertEquals(editor.getString(R.string.mult_pics_9), ShadowToast.getTextOfLatestToast());
        // removing the yellow photo drops its first pick, and each cell keeps its own photo
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo_remove).performClick();
        settle(1);
        assertEquals(8, view.imageCount);
        Bitmap out = save(editor);
        assertCells(new int[]{Color.RED, Color.GREEN, Color.YELLOW, Color.GREEN}, out, view);
        editor.findViewById(R.id.iv_clean).performClick();
        assertEquals(0, view.imageCount);
        assertNull(view.currentTemplate);
        // with no photo left, the panel's OK keeps it open and its cancel leaves the editor
        View header = editor.findViewById(R.id.head);
        header.findViewById(R.id.fl_ok).performClick();
        assertNotNull(editor.findViewById(R.id.head));
        header.findViewById(R.id.fl_cancel).performClick();
        assertTrue(editor.isFinishing());
    }

    /** W1: the template multi-photo selector allows nine picks and hands them to the editor. */
    @Test
    public void templateSelectorHandsItsPicksToTheEditor() throws Exception {
        TestMedia.install();
        TestMedia.addPhoto(Color.RED);
        TestMedia.addPhoto(Color.BLUE);
        TemplateMultiPhotoSelectorActivity selector = Robolectric.buildActivity(TemplateMultiPhotoSelectorActivity.class).setup().get();
        settle(3);
        // Only two photos exist, so the ten clicks alternate between them. Repeated picks of one
        // photo each count toward the limit of nine.
        GridView grid = selector.findViewById(R.id.photo_selector_grid);
        for (int i = 0; i < 10; i++) {
            grid.performItemClick(null, i % 2, i % 2);
        }
        // The tenth click is refused, and the toast carries the limit 9 as its format argument.
        assertEquals(selector.getString(R.string.photo_selector_max, 9), ShadowToast.getTextOfLatestToast());
        selector.findViewById(R.id.photo_selector_next).performClick();
        Intent edit = shadowOf(selector).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(9, edit.getStringArrayListExtra("uris").size());
    }
}
