/*
 * Opens the pattern editor from the home screen and checks what it draws, both on screen and in
 * the JPEG that Share saves. Most tests feed in a 2x2 test tile of red, green, blue and black
 * quadrants so that turns, mirrors, flips and arrangements can be read back from pixel colours
 * with `kind`. `export` and `shown` each return a bitmap and set `ratio`, the scale from view
 * pixels to that bitmap, which `at` then applies, so `at` must always read the bitmap returned by
 * the latest of those two calls. `open` must run first because every helper works on `pattern`.
 * Sub-screens such as the photo selector and the cut-out screen are built by hand, and their
 * results are passed back with `receiveResult`.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import org.dobest.lib.cache.BitmapCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.PatternMainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.SinglePhotoSelectorActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.clip.ClipActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.StickerGridAdapter;
import photoeditor.collagelayout.photogrid.collageeditorpro.widget.ClipPathView;

/** The pattern editor (P1) and its export (P2), started from the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PatternEditorTest extends AppTestBase {
    /**
     * Colour expected at the centre of the default emoji tile.
     */
    private static final int AMBER = 0xFFFFC107;
    /** Quadrant colours of the test tile: top-left, top-right, bottom-left, bottom-right. */
    private static final char[] QUADS = {'R', 'G', 'B', 'K'};
    /**
     * Side of one quadrant in view pixels, so the test tile is 2 * Q = 120 px square.
     */
    private static final int Q = 60;

    /**
     * The editor under test, set by open().
     */
    private Activity pattern;
    /**
     * View-to-bitmap scale for at(); 1 for shown(), and the export width over the pattern view's
     * width for export().
     */
    private float ratio;

    private void open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_pattern).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PatternMainActivity.class.getName(), intent.getComponent().getClassName());
        pattern = Robolectric.buildActivity(PatternMainActivity.class, intent).setup().get();
        settle(2);
    }

    private void click(int id) {
        pattern.findViewById(id).performClick();
        settle(2);
    }

    /** Share: the saved JPEG that ShareActivity is opened with. */
    private Bitmap export() throws Exception {
        // Share saves the image and starts ShareActivity with the file path in "share_uri".
        click(R.id.img_share);
        settle(2);
        Intent share = shadowOf(pattern).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("share_uri"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(file)) {
            in.read(head);
        }
        // FF D8 is the JPEG start-of-image marker, so this checks both the file name and the
        // actual content.
        assertTrue(file.getName().endsWith(".jpg") && head[0] == (byte) 0xFF && head[1] == (byte) 0xD8);
        Bitmap out = BitmapFactory.decodeFile(file.getPath());
        // For example, a 1200 px export of a view 600 px wide gives ratio 2, so at(out, 98, 98)
        // reads pixel (196, 196).
        ratio = out.getWidth() / (float) pattern.findViewById(R.id.img_pattern).getWidth();
        return out;
    }

    /** The pattern as the screen shows it, background included (its top-left 500 px). */
    private Bitmap shown() {
        // Only the top-left 500 x 500 of mainView is captured; anything beyond it is cut off.
        Bitmap out = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
        pattern.findViewById(R.id.mainView).draw(new Canvas(out));
        ratio = 1;
        return out;
    }

    /** The exported pixel at a point of the pattern's tile (view pixels). */
    private int at(Bitmap out, float x, float y) {
        // Rounds to the nearest pixel after scaling.
        return out.getPixel(Math.round(x * ratio), Math.round(y * ratio));
    }

    /** W, B, K, or the dominant channel R/G/B of a colour. */
    private static char kind(int c) {
        // Thresholds: white needs all channels above 215, black all below 110, and a dominant
        // channel must beat both others by more than 50. AMBER (255, 193, 7) gives 'R', and mid
        // grey (150, 150, 150) gives '?'.
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        if (r > 215 && g > 215 && b > 215) return 'W';
        if (r < 110 && g < 110 && b < 110) return 'K';
        if (r > g + 50 && r > b + 50) return 'R';
        if (g > r + 50 && g > b + 50) return 'G';
        if (b > r + 50 && b > g + 50) return 'B';
        return '?';
    }

    /** The photo tab's result: an asymmetric tile of four coloured quadrants becomes the source. */
    private void quadrantTile() {
        click(R.id.ly_photo);
        ShadowActivity.IntentForResult request = shadowOf(pattern).getNextStartedActivityForResult();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        // Each pixel takes quadrant (y / Q) * 2 + x / Q; for example, (70, 10) is index 1, green.
        Bitmap tile = Bitmap.createBitmap(2 * Q, 2 * Q, Bitmap.Config.ARGB_8888);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK};
        for (int y = 0; y < 2 * Q; y++) {
            for (int x = 0; x < 2 * Q; x++) {
                tile.setPixel(x, y, colors[(y / Q) * 2 + x / Q]);
            }
        }
        // The result is sent with no data, so the tile reaches the editor through BitmapCache
        // under this key, which has to be set before the result arrives.
        BitmapCache.put("p_s_c_p", tile);
        shadowOf(pattern).receiveResult(request.intent, Activity.RESULT_OK, null);
        settle(1);
    }

    /** Checks the quadrant centres of the tile copy placed at (ox, oy): 0 plain, 1 mirrored, 2 flipped. */
    private void checkCopy(Bitmap out, int pad, float ox, float oy, int how, String where) {
        // The 2x2 repeat spans four times (pad + Q); with pad 50 that is 440, and quadrant centres
        // outside it are skipped, such as those of copies shifted to -0.5.
        int span = 4 * (pad + Q);
        for (int q = 0; q < 4; q++) {
            int qx = q % 2, qy = q / 2;
            // Quadrant centre of the copy; for ox = oy = 0, pad 50 and q = 3 this is (140, 140).
            float x = ox + pad + qx * Q + Q / 2f, y = oy + pad + qy * Q + Q / 2f;
            if (x < 0 || y < 0 || x >= span || y >= span) continue;
            // Mirroring swaps columns and flipping swaps rows, so the colour expected comes from
            // the swapped quadrant.
            int sx = how == 1 ? 1 - qx : qx, sy = how == 2 ? 1 - qy : qy;
            assertEquals(where + " quadrant " + q, QUADS[sy * 2 + sx], kind(at(out, x, y)));
        }
        // the transparent spacing shows the background
        if (pad > 0 && ox >= 0 && oy >= 0) assertEquals(where, 'W', kind(at(out, ox + pad / 2f, oy + pad / 2f)));
    }

    /** The arrangement of the 2x2 repeat: copies (x, y in tile units, how) per style. */
    private static final float[][][] STYLES = {
            {{0, 0, 0}, {1, 0, 0}, {0, 1, 0}, {1, 1, 0}},
            {{0, 0, 0}, {1, 0, 1}, {0, 1, 0}, {1, 1, 1}},
            {{0, 0, 0}, {1, 0, 0}, {0, 1, 2}, {1, 1, 2}},
            {{0, 0, 0}, {0, 1, 0}, {1, -.5f, 0}, {1, .5f, 0}, {1, 1.5f, 0}},
            {{0, 0, 0}, {0, 1, 0}, {1, -.5f, 2}, {1, .5f, 2}, {1, 1.5f, 2}},
            {{0, 0, 0}, {1, 0, 0}, {-.5f, 1, 0}, {.5f, 1, 0}, {1.5f, 1, 0}},
            {{0, 0, 0}, {1, 0, 0}, {-.5f, 1, 2}, {.5f, 1, 2}, {1.5f, 1, 2}}};

    /**
     * The tile pitch is w = 2 * (50 + 60) = 220 view pixels; a failed assertion means the
     * arrangement doesn't match, so it returns false instead of failing the test.
     */
    private boolean fits(Bitmap out, int style) {
        int w = 2 * (50 + Q);
        try {
            for (float[] c : STYLES[style]) {
                checkCopy(out, 50, c[0] * w, c[1] * w, (int) c[2], "style " + (style + 1));
            }
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void opensWithDefaultTileAndShareSavesJpeg() throws Exception {
        open();
        Bitmap out = export();
        // The export is always 1200 x 1600, whatever size the view is.
        assertEquals(1200, out.getWidth());
        assertEquals(1600, out.getHeight());
        // default: the 96 px emoji asset, 50 px spacing, half-drop arrangement on white
        assertTrue(TestMedia.near(at(out, 98, 98), AMBER));
        assertTrue(TestMedia.near(at(out, 10, 10), Color.WHITE));
        // The second column is dropped by half a tile (98 px), so its copy is centred at y 196 and
        // y 98 there falls in the spacing.
        assertTrue(TestMedia.near(at(out, 196 + 98, 196), AMBER));
        assertTrue(TestMedia.near(at(out, 196 + 98, 98), Color.WHITE));
        assertTrue(TestMedia.near(at(out, 98, 196 + 98), AMBER));
    }

    @Test
    public void styleTabArrangementsAndRandom() throws Exception {
        open();
        quadrantTile();
        click(R.id.ly_style);
        ViewGroup styles = (ViewGroup) pattern.findViewById(R.id.ly_styles);
        assertEquals(7, styles.getChildCount());
        for (int i = 0; i < 7; i++) {
            styles.getChildAt(i).performClick();
            settle(1);
            // The last style is checked on the export, which also covers scaling through ratio.
            Bitmap out = i == 6 ? export() : shown();
            for (int s = 0; s < 7; s++) {
                // Each selected style must match its own arrangement and none of the other six.
                assertEquals("style " + (i + 1) + " as " + (s + 1), s == i, fits(out, s));
            }
        }
        Set<Integer> seen = new HashSet<>();
        // Each of eight random picks must be one of the seven arrangements, and at least two must
        // differ.
        for (int n = 0; n < 8; n++) {
            click(R.id.btnRandom);
            Bitmap out = shown();
            int found = -1;
            for (int s = 0; s < 7 && found < 0; s++) {
                if (fits(out, s)) found = s;
            }
            assertTrue(found >= 0);
            seen.add(found);
        }
        assertTrue(seen.size() > 1);
    }

    /** Touches a slider at a fraction of its track. */
    private void slide(int id, float fraction) {
        View bar = pattern.findViewById(id);
        // Target x lies on the track between the paddings, so fraction 0 is the left end and 1 the
        // right end.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The touch goes down at the centre and then moves, so it drags the thumb to x.
        float start = bar.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, start, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        settle(1);
    }

    @Test
    public void adjustTabTurnsMirrorsFlipsSpacesAnglesAndHues() throws Exception {
        open();
        quadrantTile();
        click(R.id.ly_adjust);
        // the half-drop arrangement keeps a plain copy at the tile's origin
        click(R.id.btn_right);
        // One right turn is clockwise: [R G; B K] becomes [B R; K G].
        checkTurned(shown(), "BRKG".toCharArray(), 50);
        click(R.id.btn_left);
        click(R.id.btn_left);
        // Two left turns from there give one net anticlockwise turn, [G K; R B]; the next right
        // turn restores the original.
        checkTurned(shown(), "GKRB".toCharArray(), 50);
        click(R.id.btn_right);
        click(R.id.btn_mirror);
        checkTurned(shown(), "GRKB".toCharArray(), 50);
        click(R.id.btn_mirror);
        click(R.id.btn_updown);
        checkTurned(shown(), "BKRG".toCharArray(), 50);
        click(R.id.btn_updown);

        // Spacing 0 puts the tile right at the origin, so pad is 0 and (4, 4) falls in the red
        // quadrant.
        slide(R.id.seek_space, 0);
        Bitmap out = shown();
        checkTurned(out, "RGBK".toCharArray(), 0);
        assertEquals('R', kind(at(out, 4, 4)));

        // angle 0 turns the tile 30 degrees anticlockwise, shrunk to fit its square
        slide(R.id.seek_rotate, 0);
        out = shown();
        assertEquals('W', kind(at(out, 4, 4)));
        assertEquals('G', kind(at(out, 76, 12)));
        assertEquals('R', kind(at(out, 30, 52)));

        // A 120 degree hue turn makes the red quadrant at (30, 52) read green.
        slide(R.id.seek_hue, 120 / 360f);
        out = export();
        assertEquals('W', kind(at(out, 4, 4)));
        assertEquals('G', kind(at(out, 30, 52)));
    }

    /** The copy at the origin shows its quadrants in the given order (TL, TR, BL, BR). */
    private void checkTurned(Bitmap out, char[] expected, int pad) {
        // Quadrant centres are offset by the spacing; with pad 50, q = 1 is checked at (140, 80).
        for (int q = 0; q < 4; q++) {
            float x = pad + (q % 2) * Q + Q / 2f, y = pad + (q / 2) * Q + Q / 2f;
            assertEquals("quadrant " + q, expected[q], kind(at(out, x, y)));
        }
    }

    @Test
    public void backgroundTabColourImageAndGallery() throws Exception {
        TestMedia.install();
        open();
        click(R.id.ly_border);
        AdapterView<?> list = (AdapterView<?>) pattern.findViewById(R.id.horizontalListView1);
        // Position 1 sets a black background.
        list.performItemClick(null, 1, 1);
        settle(1);
        assertTrue(TestMedia.near(at(shown(), 10, 10), Color.BLACK));
        // a stretched image, then a tiled one; the gallery photo then replaces the tiled one
        list.performItemClick(null, 8, 8);
        settle(1);
        assertTrue(TestMedia.near(at(shown(), 10, 10), 0xFFE1E572));
        list.performItemClick(null, 3, 3);
        settle(1);
        Bitmap out = export();
        assertTrue(TestMedia.near(at(out, 10, 10), 0xFFE57272));
        // The tile is still drawn over the tiled background.
        assertTrue(TestMedia.near(at(out, 98, 98), AMBER));

        click(R.id.btn_gallery);
        ShadowActivity.IntentForResult pick = shadowOf(pattern).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // a tall photo, red above and below a blue middle: the centre crop keeps the blue
        Bitmap tall = Bitmap.createBitmap(100, 1000, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.RED);
        Canvas middle = new Canvas(tall);
        middle.clipRect(0, 400, 100, 600);
        middle.drawColor(Color.BLUE);
        File photo = new File(pattern.getCacheDir(), "tall.png");
        try (FileOutputStream file = new FileOutputStream(photo)) {
            tall.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // The picked photo comes back as a file Uri in the result data.
        shadowOf(pattern).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle(1);
        out = export();
        assertTrue(TestMedia.near(at(out, 10, 10), Color.BLUE));
        assertTrue(TestMedia.near(at(out, 98, 98), AMBER));
    }

    private static GridView findGrid(View view) {
        // Searches depth-first and returns the first GridView whose adapter has items, or null if
        // there is none.
        if (view instanceof GridView && ((GridView) view).getAdapter().getCount() > 0) return (GridView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    @Test
    public void stickerTabMakesTheChosenStickerTheTile() throws Exception {
        open();
        click(R.id.ly_sticker);
        settle(3);
        GridView grid = findGrid(pattern.findViewById(R.id.toolbar));
        assertNotNull(grid);
        String asset = ((StickerGridAdapter) grid.getAdapter()).getStickerItem(0).getIconFileName();
        Bitmap sticker = BitmapFactory.decodeStream(pattern.getAssets().open(asset));
        int color = sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        // The sticker centre must differ from the default amber, so the later match proves the
        // tile was replaced.
        assertFalse(TestMedia.near(color, AMBER));
        grid.performItemClick(null, 0, 0);
        settle(2);
        Bitmap out = export();
        // The sticker sits after the 50 px spacing, so its centre is at 50 plus half its size.
        assertTrue(TestMedia.near(at(out, 50 + sticker.getWidth() / 2f, 50 + sticker.getHeight() / 2f), color));
        assertTrue(TestMedia.near(at(out, 10, 10), Color.WHITE));
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Each call sends a new event whose down time equals its event time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void photoTabCutsOutAPickedPhotoAsTheTile() throws Exception {
        TestMedia.install();
        // A 200 x 200 blue photo, so a cut-out from 10% to 90% of each side is 160 px.
        TestMedia.addPhoto(Color.BLUE, 200, 200);
        open();
        click(R.id.ly_photo);
        ShadowActivity.IntentForResult request = shadowOf(pattern).getNextStartedActivityForResult();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, request.intent).setup().get();
        settle(3);
        ((GridView) selector.findViewById(R.id.photo_selector_grid)).performItemClick(null, 0, 0);
        settle(1);
        ShadowActivity.IntentForResult clipRequest = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(ClipActivity.class.getName(), clipRequest.intent.getComponent().getClassName());
        // back from the cut-out screen: the photo can be picked and cut out again
        shadowOf(selector).receiveResult(clipRequest.intent, Activity.RESULT_CANCELED, null);
        // A cancelled cut-out keeps the selector open, so the same photo can be chosen again.
        assertFalse(selector.isFinishing());
        ((GridView) selector.findViewById(R.id.photo_selector_grid)).performItemClick(null, 0, 0);
        settle(1);
        clipRequest = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(ClipActivity.class.getName(), clipRequest.intent.getComponent().getClassName());
        Activity clip = Robolectric.buildActivity(ClipActivity.class, clipRequest.intent).setup().get();
        settle(5);
        // cut the upper-left triangle of the photo, from 10% to 90% of each side
        View clipView = clip.findViewById(R.id.clip_view);
        Rect b = ((ClipPathView) clipView).getImageDrawable().getBounds();
        float l = b.left + b.width() * .1f, t = b.top + b.height() * .1f, r = b.left + b.width() * .9f, d = b.top + b.height() * .9f;
        touch(clipView, MotionEvent.ACTION_DOWN, l, t);
        touch(clipView, MotionEvent.ACTION_MOVE, r, t);
        // Down and up on one straight line enclose no area, so the view has no cut-out.
        touch(clipView, MotionEvent.ACTION_UP, r, t);
        // a straight stroke encloses nothing
        assertNull(((ClipPathView) clipView).getClipBitmap());
        touch(clipView, MotionEvent.ACTION_DOWN, l, t);
        touch(clipView, MotionEvent.ACTION_MOVE, r, t);
        touch(clipView, MotionEvent.ACTION_MOVE, l, d);
        touch(clipView, MotionEvent.ACTION_UP, l, d);
        // taking the cut-out once leaves the drawn path as it was
        assertNotNull(((ClipPathView) clipView).getClipBitmap());
        // Confirming the cut-out finishes the clip screen; its result code is then handed to the
        // selector, and the selector's result to the editor.
        clip.findViewById(R.id.vTopShare).performClick();
        assertTrue(clip.isFinishing());
        shadowOf(selector).receiveResult(clipRequest.intent, shadowOf(clip).getResultCode(), null);
        assertTrue(selector.isFinishing());
        shadowOf(pattern).receiveResult(request.intent, shadowOf(selector).getResultCode(), null);
        settle(1);
        // the 160 px cut-out, spaced by 50 px, is the tile at the origin
        Bitmap out = export();
        // The tile spans 50 to 210 with its hypotenuse on x + y = 260: (90, 90), (160, 70) and
        // (70, 160) lie inside it, (170, 170) lies past it, and (20, 20) falls in the spacing.
        assertEquals('B', kind(at(out, 90, 90)));
        assertEquals('B', kind(at(out, 160, 70)));
        assertEquals('B', kind(at(out, 70, 160)));
        assertEquals('W', kind(at(out, 170, 170)));
        assertEquals('W', kind(at(out, 20, 20)));
    }

    @Test
    public void backClosesThePanelThenAsksThenExits() {
        open();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        click(R.id.ly_style);
        ViewGroup toolbar = (ViewGroup) pattern.findViewById(R.id.toolbar);
        // An open panel is the toolbar's single child, and view_click is shown while the panel is
        // open.
        assertEquals(1, toolbar.getChildCount());
        assertEquals(View.VISIBLE, pattern.findViewById(R.id.view_click).getVisibility());
        // The first back press is consumed by closing the panel, with no dialog.
        assertTrue(pattern.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, toolbar.getChildCount());
        assertEquals(View.GONE, pattern.findViewById(R.id.view_click).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // With no panel open, back asks for confirmation; the negative button closes the dialog
        // and stays in the editor.
        pattern.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle(1);
        assertFalse(dialog.isShowing() || pattern.isFinishing());
        // The back icon raises the same dialog, and its positive button finishes the editor.
        click(R.id.iv_back);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(1);
        assertTrue(pattern.isFinishing());
    }
}
