/*
 * Checks the template editor's tools (background, borders and shadow, frames, aspect ratio,
 * filters, and the bar for one tapped cell) by reading pixels of the saved export before and after
 * each change. `photos` makes colour photos and returns their file URIs. `openEditor` starts the
 * editor on them through a shared `controller`, which other tests also use to drive the lifecycle,
 * and closes the photo panel so the tool bar can be reached. Each cancel is checked against an
 * export taken before the tool opened, proving that it restores the collage exactly.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageEditorTest.COLORS;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageEditorTest.assertCells;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageEditorTest.canvas;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageEditorTest.cell;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageEditorTest.save;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.dobest.libcommoncollage.view.TemplateView;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;

/** T3-T7, T11: the editor's tools, each changing the exported collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCollageToolsTest extends AppTestBase {
    @Before
    public void media() {
        TestMedia.install();
    }

    /**
     * Each colour becomes a new test photo in the order given. Calls made in sequence therefore
     * build a list that mixes these with other files.
     */
    static ArrayList<String> photos(int... colors) throws Exception {
        ArrayList<String> uris = new ArrayList<>();
        for (int c : colors) {
            uris.add(Uri.fromFile(TestMedia.addPhoto(c)).toString());
        }
        return uris;
    }

    /** The editor on the photos handed in as "uris", its photo panel closed. */
    static ActivityController<MainActivity> controller;

    /**
     * Replaced on every call and read by other classes right after `openEditor`, so it always
     * controls the latest editor.
     */
    static MainActivity openEditor(ArrayList<String> uris) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putStringArrayListExtra("uris", uris);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity editor = controller.get();
        settle(3);
        // The photo panel opens by itself. Its OK closes it here, and the `assertNull` below
        // proves it left the view tree.
        editor.findViewById(R.id.head).findViewById(R.id.fl_ok).performClick();
        assertNull(editor.findViewById(R.id.head));
        return editor;
    }

    static int corner(Bitmap out) {
        // Pixel 2, 2 lies in the margin outside the cells, so it shows the background. That is why
        // the background checks read it.
        return out.getPixel(2, 2);
    }

    /** The chooser the background panel shows in its sub area. */
    static ViewGroup chooser(Activity editor, int button) {
        editor.findViewById(button).performClick();
        // Each background button fills this sub area with a single chooser, which is its first
        // child.
        return (ViewGroup) ((ViewGroup) editor.findViewById(R.id.ly_background_sub)).getChildAt(0);
    }

    @Test
    public void backgroundNoneColourBlurAssetAndGallery() throws Exception {
        MainActivity editor = openEditor(photos(COLORS));
        editor.findViewById(R.id.ly_bg).performClick();
        ViewGroup colours = chooser(editor, R.id.img_background_color);
        ((ViewGroup) ((ViewGroup) colours.getChildAt(1)).getChildAt(0)).getChildAt(6).performClick();
        int blue = editor.getResources().getColor(android.R.color.holo_blue_light);
        assertTrue(TestMedia.near(corner(save(editor)), blue));

        editor.findViewById(R.id.img_background_none).performClick();
        assertTrue(TestMedia.near(corner(save(editor)), Color.WHITE));

        chooser(editor, R.id.img_background_blur).getChildAt(1).performClick();
        // The blur background is made from the first photo, so the corner comes out red.
        assertTrue(TestMedia.near(corner(save(editor)), Color.RED));

        ((AdapterView<?>) chooser(editor, R.id.img_background_image1).getChildAt(1)).performItemClick(null, 0, 0);
        Bitmap asset = BitmapFactory.decodeStream(editor.getAssets().open("common_bg/bg1/bg1_1.png"));
        assertTrue(TestMedia.near(corner(save(editor)), asset.getPixel(0, 0)));

        // gallery: the pick goes out with request 256 and its photo becomes the background
        editor.findViewById(R.id.img_background_add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Only the low 16 bits are compared, so the check holds whether or not higher bits are set
        // on the code.
        assertEquals(256, pick.requestCode & 0xffff);
        // a camera photo stored upside down: its EXIF tag turns its yellow half to the top
        Bitmap shot = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.YELLOW);
        Canvas top = new Canvas(shot);
        // The clip limits drawing to rows 0 to 99, so only the upper half turns magenta and the
        // lower half stays yellow.
        top.clipRect(0, 0, 200, 100);
        top.drawColor(Color.MAGENTA);
        File yellow = new File(editor.getCacheDir(), "shot.jpg");
        try (FileOutputStream file = new FileOutputStream(yellow)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 95, file);
        }
        ExifInterface exif = new ExifInterface(yellow.getPath());
        // With a 180° orientation, the image must be turned upright when loaded. That brings the
        // yellow half to the top, where the corner is read.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        exif.saveAttributes();
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(yellow)));
        Bitmap out = save(editor);
        assertTrue(TestMedia.near(corner(out), Color.YELLOW));
        // Changing the background must leave the cells' photos untouched.
        assertCells(out, canvas(editor), COLORS);
    }

    /** The view lies whole inside what the screen shows: no bar it sits in cuts it off. */
    static void assertShownWhole(View v) {
        // Lets a bar finish animating in before its position is measured.
        TemplateCollageLayersTest.frames();
        Rect r = new Rect();
        // This returns false only when no part of the view is visible. Comparing heights then
        // catches a view that is cut off at the top or bottom. Widths are not checked.
        assertTrue(v.getGlobalVisibleRect(r));
        assertEquals(v.getHeight(), r.height());
    }

    @Test
    public void adjustBordersRadiusAndShadow() throws Exception {
        MainActivity editor = openEditor(photos(COLORS));
        TemplateView view = canvas(editor);
        Bitmap before = save(editor);
        // the background is the first photo blurred (red); probes in the green and blue photos
        int w = before.getWidth(), h = before.getHeight();
        // The bottom of the middle (green) cell, in export pixels. For example, 0.667 × 1200 gives
        // 800. Probes are taken 20 pixels above it and near the bottom edge, in blue.
        int boundary = (int) (view.currentTemplate.getCells().get(1).bottom * h);
        assertTrue(TestMedia.near(before.getPixel(w / 2, boundary - 20), Color.GREEN));
        assertTrue(TestMedia.near(before.getPixel(w / 2, h - h / 20), Color.BLUE));

        editor.findViewById(R.id.ly_adjust).performClick();
        for (int id : new int[]{R.id.seekbar_inner, R.id.seekbar_outer, R.id.seekbar_corner, R.id.ly_shadow}) {
            assertShownWhole(editor.findViewById(id));
        }
        ((SeekBar) editor.findViewById(R.id.seekbar_inner)).setProgress(30);
        Bitmap out = save(editor);
        // A wider inner border pulls the cell edge back past the probe, so the red blurred
        // background shows there.
        assertTrue(TestMedia.near(out.getPixel(w / 2, boundary - 20), Color.RED));
        // shadow: the border just under the green photo darkens
        int under = boundary - view.getInnerWidth() * w / view.canvasWidth / 2 + 3;
        editor.findViewById(R.id.ly_shadow).performClick();
        // The red channel must drop by more than 20: the shadow under the green photo darkens that
        // strip of border.
        assertTrue(Color.red(save(editor).getPixel(w / 2, under)) < Color.red(out.getPixel(w / 2, under)) - 20);

        ((SeekBar) editor.findViewById(R.id.seekbar_outer)).setProgress(40);
        ((SeekBar) editor.findViewById(R.id.seekbar_corner)).setProgress(40);
        out = save(editor);
        assertTrue(TestMedia.near(out.getPixel(w / 2, h - h / 20), Color.RED));
        int outer = view.getOuterWidth() * w / view.canvasWidth;
        // A point just inside the outer margin at the bottom-right corner: with the corner radius
        // set, the rounded corner of the blue cell no longer covers it, so the background shows.
        assertTrue(TestMedia.near(out.getPixel(w - outer - 2, h - outer - 2), Color.RED));

        // cancel: the export as before the bar opened, and the shadow toggle is off again
        editor.findViewById(R.id.fl_cancel).performClick();
        // `sameAs` demands identical pixels, so cancel must undo inner, outer, corner and shadow
        // together.
        assertTrue(before.sameAs(save(editor)));
        editor.findViewById(R.id.ly_adjust).performClick();
        assertFalse(editor.findViewById(R.id.img_shadow).isSelected());
    }

    @Test
    public void frameScaleAndFilterAll() throws Exception {
        MainActivity editor = openEditor(photos(COLORS));
        TemplateView view = canvas(editor);
        Bitmap before = save(editor);
        editor.findViewById(R.id.ly_frame).performClick();
        ViewGroup bar = editor.findViewById(R.id.sub_toolbar_container);
        ((AdapterView<?>) bar.getChildAt(0)).performItemClick(null, 2, 2);
        Bitmap framed = save(editor);
        // The third frame draws black along the top edge of the export.
        assertTrue(TestMedia.near(framed.getPixel(framed.getWidth() / 2, 2), Color.BLACK));
        // each bar's cancel gives back the export as before
        editor.findViewById(R.id.fl_cancel).performClick();
        assertTrue(before.sameAs(save(editor)));

        // scale 4:5: the canvas and the export take those proportions, and the photos still fill their cells
        editor.findViewById(R.id.ly_scale).performClick();
        bar = editor.findViewById(R.id.sub_toolbar_container);
        ViewGroup ratios = (ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        // The second ratio is checked by its label first, so a reordered list fails here rather
        // than at the size check.
        assertEquals("4:5", ((TextView) ratios.getChildAt(1)).getText().toString());
        ratios.getChildAt(1).performClick();
        Bitmap scaled = save(editor);
        // A height of 1.25 times the width, within 0.01, allows for pixel rounding.
        assertEquals(5f / 4, (float) scaled.getHeight() / scaled.getWidth(), 0.01f);
        assertCells(scaled, view, COLORS);
        editor.findViewById(R.id.fl_cancel).performClick();
        // After cancel, the canvas takes back square layout params and the export matches the
        // original exactly.
        assertEquals(view.getLayoutParams().width, view.getLayoutParams().height);
        assertTrue(before.sameAs(save(editor)));

        // filter all: the last filter (invert) turns every photo into its negative
        editor.findViewById(R.id.ly_filter).performClick();
        bar = editor.findViewById(R.id.sub_toolbar_container);
        ViewGroup filters = (ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        // The label under the first filter must not be cut off by the bar.
        assertShownWhole(((ViewGroup) filters.getChildAt(0)).getChildAt(1));
        filters.getChildAt(filters.getChildCount() - 1).performClick();
        // The negatives of red, green and blue are cyan, magenta and yellow.
        assertCells(save(editor), view, Color.CYAN, Color.MAGENTA, Color.YELLOW);
        editor.findViewById(R.id.fl_cancel).performClick();
        assertTrue(before.sameAs(save(editor)));
    }

    static void tap(View v, float x, float y) {
        // Down and up share one down time, at the same point and 50 ms apart. The coordinates are
        // the view's local pixels.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tappedCellEditBarRotatesFlipsFiltersAndCloses() throws Exception {
        // the middle photo is white on its left half and black on its right
        Bitmap half = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        half.eraseColor(Color.WHITE);
        // A default Paint fills in black, which makes the right half of the photo black.
        new Canvas(half).drawRect(100, 0, 200, 200, new Paint());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "half.png");
        try (FileOutputStream o = new FileOutputStream(file)) {
            half.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        ArrayList<String> uris = photos(Color.RED);
        uris.add(Uri.fromFile(file).toString());
        uris.addAll(photos(Color.BLUE));
        MainActivity editor = openEditor(uris);
        TemplateView view = canvas(editor);
        RectF mid = view.currentTemplate.getCells().get(1);
        // Cells are fractions, so multiplying by the view's size turns the middle cell's centre
        // into view pixels.
        tap(view, mid.centerX() * view.getWidth(), mid.centerY() * view.getHeight());
        assertEquals(1, view.getSelectedIndex());
        Bitmap out = save(editor);
        // An eighth of the way into the cell from its left edge lies in the white half. At the
        // vertical centre, flips and half turns move the probe only between the two halves.
        int x = (int) ((mid.left + mid.width() / 8) * out.getWidth()), y = (int) (mid.centerY() * out.getHeight());
        assertTrue(TestMedia.near(out.getPixel(x, y), Color.WHITE));

        editor.findViewById(R.id.edit_flip_h).performClick();
        // A horizontal flip swaps the halves, putting black at the probe.
        assertTrue(TestMedia.near(save(editor).getPixel(x, y), Color.BLACK));
        editor.findViewById(R.id.edit_rotate).performClick();
        // Two rotations make a half turn which, after the flip, amounts to a vertical flip. That
        // leaves the left half white again.
        editor.findViewById(R.id.edit_rotate).performClick();
        assertTrue(TestMedia.near(save(editor).getPixel(x, y), Color.WHITE));
        // the last filter (invert) on this photo alone
        editor.findViewById(R.id.edit_filter).performClick();
        ViewGroup container = editor.findViewById(R.id.edit_filter_container);
        ViewGroup filters = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        filters.getChildAt(filters.getChildCount() - 1).performClick();
        out = save(editor);
        assertTrue(TestMedia.near(out.getPixel(x, y), Color.BLACK));
        // The filter changed only the selected photo: the first cell stays red.
        assertTrue(TestMedia.near(cell(out, view, 0), Color.RED));

        editor.findViewById(R.id.edit_close).performClick();
        assertEquals(-1, view.getSelectedIndex());
        // Closing clears the selection and takes the edit bar out of the view tree.
        assertNull(editor.findViewById(R.id.edit_rotate));
    }
}
