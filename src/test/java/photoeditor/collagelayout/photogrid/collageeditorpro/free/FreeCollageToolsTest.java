/*
 * Drives each bottom-toolbar tool of the free collage editor under Robolectric with native
 * graphics, starting from one generated photo whose left half is red and right half blue. open()
 * builds the editor from a "uris" extra and keeps its FreeView. Each test then clicks a tool,
 * works the panel that appears in bottom_toolbar_second, and checks pixels of a render requested
 * at 306. Points on the photo are taken from the first single-cell preset, so the red and blue
 * halves sit at known offsets from its centre. Helpers find shown views by type or id, send
 * synthetic taps and let the main looper run out after each step.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.free.FreeCollageActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.framepreset.FramePresetLibrary;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.FreeView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view.ViewBgImageBg;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.label.ISListLabelView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.VerStickerView;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

/** F2-F9: each tool of the free editor, on one made photo (red left half, blue right half). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreeCollageToolsTest extends AppTestBase {
    /**
     * Set by open(); every test calls open() first, so neither field is read before it.
     */
    private FreeCollageActivity editor;
    private FreeView canvas;

    /** A 200 x 200 PNG, left half one colour, right half another. */
    static Uri photo(int left, int right) throws Exception {
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The whole bitmap is filled with the right colour first and then columns 0 to 99 are
        // overwritten, so on a 200 px width each half is exactly 100 columns.
        b.eraseColor(right);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 100; x++) {
                b.setPixel(x, y, left);
            }
        }
        // The editor's "uris" extra and the gallery result both carry a Uri, so the bitmap has to
        // exist as a file; the app's cache dir gives it a place inside the sandbox.
        File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless and ignores the quality argument, so the pixels read back are the
            // exact colours given.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    private void open() throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        // Only one photo is passed, which matches the single-cell preset that onPhoto() measures
        // against.
        uris.add(photo(Color.RED, Color.BLUE).toString());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeCollageActivity.class).putStringArrayListExtra("uris", uris);
        // setup() takes the activity through create, start, resume and visible, so the layout
        // exists before findViewById.
        editor = Robolectric.buildActivity(FreeCollageActivity.class, intent).setup().get();
        canvas = editor.findViewById(R.id.freeView);
        // Lets the photo load and any layout the editor posts finish before a test renders.
        run();
    }

    /** Posted work and animations run out. */
    private static void run() {
        settle(2);
        // idleFor advances the main looper's clock by a second and runs what becomes due, so
        // delayed posts and short animations also complete, not only tasks already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Bitmap render() {
        // The output arrives through a callback; the one-slot array lets the lambda store it.
        // render() returns the bitmap only if the callback runs before getOutputBitmap returns,
        // otherwise it returns null.
        Bitmap[] out = new Bitmap[1];
        canvas.getOutputBitmap(306, b -> out[0] = b);
        return out[0];
    }

    private void tool(int id) {
        // performClick goes straight to the click listener without touch dispatch; run() then lets
        // the panel the tool opens finish building.
        editor.findViewById(id).performClick();
        run();
    }

    private ViewGroup panel() {
        // Tool panels are added to this container, and the tests read a child count of 0 as the
        // panel being closed.
        return editor.findViewById(R.id.bottom_toolbar_second);
    }

    /** The photo's point at (dx, 0) from its centre, on a 306 px render. */
    private Point onPhoto(int dx) {
        // Centre of the first cell spec of the first one-cell COMPOSE_11 preset, in render
        // coordinates; dx = -10 lands 10 px left of the centre, on the red half while the photo is
        // unturned.
        Point c = new FramePresetLibrary().filterByCellCount(FramePresetLibrary.ComposeMode.COMPOSE_11, 1).get(0).specs.get(0).center;
        return new Point(c.x + dx, c.y);
    }

    private static int px(Bitmap b, Point p) {
        return b.getPixel(p.x, p.y);
    }

    private static void tap(View v, float x, float y) {
        // Both events share one down time and the up is stamped 50 ms later, so together they read
        // as a short tap, not a long press.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // idle() runs only tasks already due; callers that need delayed work run run() afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap on the i-th cell of a list. */
    private static void tapCell(ViewGroup list, int i) {
        View cell = list.getChildAt(i);
        // The cell's centre in the list's own coordinates is sent to the list itself, so the
        // list's touch handling picks the item, not a click listener on the cell.
        tap(list, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f);
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first with the parent checked before its children, and the first match wins.
        // isShown() skips views that are gone or under a hidden ancestor, so a hidden earlier
        // panel of the same type is passed over. Returns null when nothing matches.
        if (type.isInstance(root) && root.isShown()) {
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

    @Test
    public void backgroundTemplateChangesBackground() throws Exception {
        open();
        // The corner pixel (3, 3) is taken as background, away from the photo.
        int before = render().getPixel(3, 3);
        tool(R.id.bt_item_bg);
        ViewBgImageBg grid = find(editor.getWindow().getDecorView(), ViewBgImageBg.class);
        assertNotNull(grid);
        ViewGroup list = find(grid, RecyclerView.class);
        list.getChildAt(3).findViewById(R.id.iv_item).performClick();
        run();
        assertFalse(TestMedia.near(render().getPixel(3, 3), before));
    }

    @Test
    public void blurUsesPhotoSliderAndOwnImage() throws Exception {
        open();
        tool(R.id.bt_item_blur);
        Bitmap blurred = render();
        // A ratio change and back redraws the blur that the slider shows.
        tool(R.id.bt_item_ratio);
        // Pressing ratio twice switches to 4:5 and back to square, forcing a redraw; the render
        // must match the first one exactly, so the blur survives the re-layout.
        tool(R.id.bt_item_ratio);
        assertTrue(FreeCollageEditorTest.sameBitmap(blurred, render()));
        // The background is the photo blurred: red at the left edge, mixed near the middle.
        assertTrue(TestMedia.near(blurred.getPixel(3, 3), Color.RED));
        // x = 156 is about the middle of the render, where blurred red and blue mix, so it must
        // not read as pure blue.
        assertFalse(TestMedia.near(blurred.getPixel(156, 3), Color.BLUE));
        SeekBar slider = panel().findViewById(R.id.blur_seekbar);
        // A tap at x = 0 moves the seek bar to its minimum.
        tap(slider, 0, slider.getHeight() / 2f); // no blur
        // With the blur at zero, the middle column shows the photo's blue half in the background.
        assertTrue(TestMedia.near(render().getPixel(156, 3), Color.BLUE));
        // Own image: the gallery's pick becomes the blur source.
        panel().findViewById(R.id.blur_add).performClick();
        // The shadow records the pick request instead of launching a gallery, and it must be a
        // plain ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Feeding the result back through the shadow delivers an all-green photo, so every blurred
        // pixel of it stays green and the corner must turn green.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo(Color.GREEN, Color.GREEN)));
        run();
        assertTrue(TestMedia.near(render().getPixel(3, 3), Color.GREEN));
        panel().findViewById(R.id.blur_close).performClick();
        run();
        assertEquals(0, panel().getChildCount());
    }

    @Test
    public void borderDrawsAndNoneRemoves() throws Exception {
        open();
        Bitmap plain = render();
        tool(R.id.bt_item_border);
        ViewGroup row = find(panel(), android.widget.LinearLayout.class);
        // Child 0 closes the panel and child 1 is "None", so child 3 is the colour at index 2 of
        // the colour list.
        row.getChildAt(3).performClick(); // index 2: black
        assertTrue(countNear(render(), Color.BLACK) > 0);
        row.getChildAt(1).performClick(); // "None" (ori)
        assertEquals(0, countNear(render(), Color.BLACK));
        // The plain render has no black at all, so the black seen after choosing a border can only
        // come from the border.
        assertEquals(0, countNear(plain, Color.BLACK));
        // Child 0 closes the panel.
        row.getChildAt(0).performClick();
        run();
        assertEquals(0, panel().getChildCount());
    }

    private static int countNear(Bitmap b, int color) {
        int n = 0;
        // Samples every other row and column, a quarter of the pixels; a line one pixel thick
        // could fall between the samples.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                n += TestMedia.near(b.getPixel(x, y), color) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void filterAllTurnsPhotosGrey() throws Exception {
        open();
        assertTrue(TestMedia.near(px(render(), onPhoto(-10)), Color.RED));
        tool(R.id.bt_item_filter);
        tapCell(panel().findViewById(R.id.hrzList), 1); // GRAYSCALE
        int c = px(render(), onPhoto(-10));
        // Expected grey for pure red under a luminance weight of 0.299 on red: 0.299 × 255 ≈ 76,
        // so (76, 76, 76). The hex string is the failure message.
        assertTrue(Integer.toHexString(c), TestMedia.near(c, Color.rgb(76, 76, 76)));
        ((ViewGroup) panel().getChildAt(0)).getChildAt(1).performClick(); // close
        run();
        assertEquals(0, panel().getChildCount());
    }

    @Test
    public void ratioTogglesFourFiveAndSquare() throws Exception {
        open();
        tool(R.id.bt_item_ratio);
        Bitmap tall = render();
        // 4:5 means height / width = 1.25; the 0.02 slack allows for pixel rounding, so for a
        // width of 306 the height must be within about 6 px of 382.5.
        assertEquals(1.25f, tall.getHeight() / (float) tall.getWidth(), 0.02f);
        // The ratio button stays selected while the 4:5 mode is on.
        assertTrue(editor.findViewById(R.id.bt_item_ratio).isSelected());
        tool(R.id.bt_item_ratio);
        Bitmap square = render();
        assertEquals(square.getWidth(), square.getHeight());
    }

    @Test
    public void photoEditorFiltersAndTurnsTappedPhoto() throws Exception {
        open();
        Point p = onPhoto(-10);
        // onPhoto gives render coordinates; scaling by the view's size / 306 on each axis turns
        // them into touch coordinates, assuming the view shows the render stretched to its own
        // size.
        tap(canvas, p.x * canvas.getWidth() / 306f, p.y * canvas.getHeight() / 306f);
        run();
        View bar = panel().getChildAt(0);
        assertNotNull(bar);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) bar).getChildAt(0);
        buttons.getChildAt(2).performClick(); // 180°
        // After a 180° turn the blue right half moves under the sampled point left of centre.
        assertTrue(TestMedia.near(px(render(), p), Color.BLUE));
        buttons.getChildAt(1).performClick(); // 0°
        assertTrue(TestMedia.near(px(render(), p), Color.RED));
        tapCell(bar.findViewById(R.id.hrzList), 10); // INVERT
        // Inverting red gives cyan: 255 minus (255, 0, 0) is (0, 255, 255).
        assertTrue(TestMedia.near(px(render(), p), Color.CYAN));
        buttons.getChildAt(3).performClick(); // close
        run();
        assertEquals(0, panel().getChildCount());
    }

    @Test
    public void textIsDrawnIntoExport() throws Exception {
        open();
        Bitmap plain = render();
        tool(R.id.bt_item_text);
        // The editor's label list: a tab, then a ready-made label back into the editor.
        editor.findViewById(R.id.edit_label_list).performClick();
        run();
        ISListLabelView labels = find(editor.getWindow().getDecorView(), ISListLabelView.class);
        labels.findViewById(R.id.btn_label_love).performClick();
        assertTrue(labels.findViewById(R.id.btn_label_love).isSelected());
        // The first shown TextView inside the pager is the label that gets picked and should reach
        // the editor's text field.
        TextView label = find(labels.findViewById(R.id.label_view_pager), TextView.class);
        label.performClick();
        run();
        EditText text = editor.findViewById(R.id.edit_label_text);
        assertTrue(text.isShown());
        assertEquals(label.getText().toString(), text.getText().toString());
        editor.findViewById(R.id.edit_label_done).performClick();
        run();
        // Only checks that the render changed, not where or how the text is drawn.
        assertFalse(FreeCollageEditorTest.sameBitmap(plain, render()));
    }

    @Test
    public void stickerGoesOntoLayerAddMoreAndDownload() throws Exception {
        open();
        Bitmap plain = render();
        tool(R.id.bt_item_sticker);
        // Extra settling so the sticker panel's pages load before a GridView is searched for.
        settle(10);
        VerStickerView panel = find(editor.getWindow().getDecorView(), VerStickerView.class);
        assertNotNull(panel);
        GridView page = find(panel, GridView.class);
        // performItemClick calls the grid's item listener directly with position 0.
        page.performItemClick(page.getChildAt(0), 0, 0);
        run();
        assertFalse(FreeCollageEditorTest.sameBitmap(plain, render()));
        panel.findViewById(R.id.btn_addmore).performClick();
        ShadowActivity.IntentForResult more = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), more.intent.getComponent().getClassName());
        // The request code is checked exactly, and the same number is used below as the result
        // code when the store result is fed back.
        assertEquals(1638, more.requestCode);
        // A pack not yet downloaded shows a download prompt on its page.
        ViewGroup tabs = panel.findViewById(R.id.HorizontalListView);
        View download = null;
        // Taps the tabs in order until one page shows a visible rec_download view; findShown
        // passes over prompts left hidden on other pages.
        for (int i = 0; i < tabs.getChildCount() && download == null; i++) {
            tapCell(tabs, i);
            run();
            download = findShown(panel, R.id.rec_download);
        }
        assertNotNull(download);
        download.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerMaterialDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(1911, detail.requestCode);
        assertNotNull(detail.intent.getSerializableExtra("sticker"));
        // Back from the store with new packs: the panel reloads; confirm closes it.
        shadowOf(editor).receiveResult(more.intent, 1638, new Intent());
        run();
        assertNotNull(find(panel, GridView.class));
        panel.findViewById(R.id.fl_sure).performClick();
        run();
        // Confirm takes the panel out of the tree or hides it, and either way find() returns null
        // because it only returns shown views.
        assertEquals(null, find(editor.getWindow().getDecorView(), VerStickerView.class));
        // Reloaded while its first load is on the way, the panel still fills its page.
        editor.findViewById(R.id.bt_item_sticker).performClick();
        panel = find(editor.getWindow().getDecorView(), VerStickerView.class);
        panel.reload();
        settle(10);
        assertTrue(find(panel, GridView.class).getChildCount() > 0);
        // The tool pressed again closes its panel.
        tool(R.id.bt_item_sticker);
        assertEquals(null, find(editor.getWindow().getDecorView(), VerStickerView.class));
    }

    private static View findShown(View root, int id) {
        // Same depth-first search as find(), by id instead of type, and again only views that are
        // shown count.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = findShown(((ViewGroup) root).getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
