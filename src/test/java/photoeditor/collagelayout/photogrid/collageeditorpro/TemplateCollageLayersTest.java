/*
 * Checks the three overlay tools of the template editor (stickers, typed text and snap captions),
 * each by saving the collage before and after and counting the sampled pixels that differ. Each
 * test opens the editor through `TemplateCollageToolsTest.openEditor`, which closes the photo
 * panel first. The sticker test also drives the lifecycle through
 * `TemplateCollageToolsTest.controller` so that a result from the sticker store arrives the way it
 * would on a device. `frames` advances the main looper so that posted work and animations finish
 * before views are read.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageEditorTest.COLORS;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageEditorTest.save;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageToolsTest.openEditor;
import static photoeditor.collagelayout.photogrid.collageeditorpro.TemplateCollageToolsTest.photos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap.BestSnapMainLayout;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

/** T8 stickers, T9 text, T10 snap tags: each drawn into the exported collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateCollageLayersTest extends AppTestBase {
    @Before
    public void media() {
        // Runs before each test so that every test starts from its own fresh set of photos.
        TestMedia.install();
    }

    /** How many pixels differ between two exports of the same size. */
    static int changed(Bitmap a, Bitmap b) {
        // Only every third column and every third row is read, about one pixel in nine. A 900 by
        // 900 export gives 300 × 300 = 90,000 samples, and the tests' threshold of 50 asks for a
        // clearly visible change. `b` must be at least as large as `a`, or `getPixel` throws.
        int n = 0;
        for (int x = 0; x < a.getWidth(); x += 3) {
            for (int y = 0; y < a.getHeight(); y += 3) {
                n += a.getPixel(x, y) != b.getPixel(x, y) ? 1 : 0;
            }
        }
        return n;
    }

    static void frames() {
        // Runs every main-looper task due within 500 ms, so animations and posted layout changes
        // have finished before views or exports are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void stickerPickerDrawsStoreAndDownload() throws Exception {
        MainActivity editor = openEditor(photos(COLORS));
        Bitmap before = save(editor);
        editor.findViewById(R.id.ly_sticker).performClick();
        settle(5);
        frames();
        ViewPager pager = editor.findViewById(R.id.view_pager);
        assertNotNull(pager.getAdapter());
        GridView grid = (GridView) pager.getChildAt(0);
        // A null view is passed, with position and id both 0. The first sticker on the first page
        // is drawn onto the collage.
        grid.performItemClick(null, 0, 0);
        settle(3);
        assertTrue(changed(before, save(editor)) > 50);

        editor.findViewById(R.id.btn_addmore).performClick();
        ShadowActivity.IntentForResult store = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), store.intent.getComponent().getClassName());
        // The expected request code is fixed by the editor, and the result below must come back
        // with the same code.
        assertEquals(1638, store.requestCode);
        // the store covers the editor (stop), and its result refreshes the picker on the way back
        Object shown = pager.getAdapter();
        // Mirrors the store covering the editor: stop, then restart before the result is delivered
        // and resume after it. The refresh is expected within that order.
        TemplateCollageToolsTest.controller.pause().stop().restart();
        shadowOf(editor).receiveResult(store.intent, 1638, new Intent());
        TemplateCollageToolsTest.controller.resume();
        settle(5);
        frames();
        // The adapter must be a new instance, proving that the result rebuilt the pager.
        assertTrue(pager.getAdapter() != null && pager.getAdapter() != shown);
        // The bottom bar holds a single child, so returning from the store did not stack a second
        // panel.
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.viewTemplateBottomBar1)).getChildCount());
        Bitmap one = save(editor);
        ((GridView) pager.getChildAt(0)).performItemClick(null, 1, 1);
        settle(3);
        assertTrue(changed(one, save(editor)) > 50);

        // a pack not yet downloaded shows its page with a download button -> the pack's detail, 1911
        View download = null;
        // Pages are built only when shown, so each one is made current without animation and given
        // time to appear before its download button is looked for.
        for (int i = 0; download == null && i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i, false);
            frames();
            download = pager.findViewById(R.id.rec_download);
        }
        assertNotNull(download);
        download.performClick();
        ShadowActivity.IntentForResult detail = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerMaterialDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals(1911, detail.requestCode);

        editor.findViewById(R.id.fl_sure).performClick();
        // Confirming empties the sticker tool's container.
        assertEquals(0, ((ViewGroup) editor.findViewById(R.id.ly_sticker_function)).getChildCount());
    }

    @Test
    public void typedTextIsDrawnIntoTheExport() throws Exception {
        MainActivity editor = openEditor(photos(COLORS));
        Bitmap before = save(editor);
        editor.findViewById(R.id.ly_text).performClick();
        EditText text = editor.findViewById(R.id.edit_label_text);
        // The editor's visibility belongs to the text field's grandparent, not the field itself.
        assertEquals(View.VISIBLE, ((View) text.getParent().getParent()).getVisibility());
        text.setText("Hello collage");
        editor.findViewById(R.id.edit_label_done).performClick();
        frames();
        assertEquals(View.GONE, ((View) text.getParent().getParent()).getVisibility());
        assertTrue(changed(before, save(editor)) > 50);
    }

    @Test
    public void snapCaptionIsDrawnPromptedOnceAndEdited() throws Exception {
        MainActivity editor = openEditor(photos(COLORS));
        Bitmap before = save(editor);
        ViewGroup snaps = editor.findViewById(R.id.drag_snap_view);
        View prompt = editor.findViewById(R.id.img_snap_prompt);
        EditText caption = editor.findViewById(R.id.edit_tag_text);

        editor.findViewById(R.id.ly_snap).performClick();
        // The caption bar sits two levels inside the tag tool: its first child opens caption entry
        // and its last child commits it.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.ly_tag_function)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, caption.getVisibility());
        caption.setText("Summer");
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        frames();
        assertEquals(1, snaps.getChildCount());
        // After the first caption, a one-time prompt appears. Tapping it below dismisses it before
        // the second caption.
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertTrue(changed(before, save(editor)) > 50);
        prompt.performClick();

        // a second caption through the keyboard's done: no prompt again, and the top bar with Save is back
        View top = editor.findViewById(R.id.main_top);
        editor.findViewById(R.id.ly_snap).performClick();
        bar = (ViewGroup) ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.ly_tag_function)).getChildAt(0)).getChildAt(0);
        bar.getChildAt(0).performClick();
        frames();
        // While a caption is being typed, the top bar is moved up out of view.
        assertTrue(top.getTranslationY() < 0);
        caption.setText("Beach");
        // Committing through the keyboard action must behave like the bar's done button, and also
        // restore the top bar.
        caption.onEditorAction(EditorInfo.IME_ACTION_DONE);
        frames();
        assertEquals(2, snaps.getChildCount());
        assertFalse(prompt.getVisibility() == View.VISIBLE);
        assertEquals(0f, top.getTranslationY(), 0f);

        // a second tap on a snap opens it for editing; done gives it the new caption
        BestSnapMainLayout first = (BestSnapMainLayout) snaps.getChildAt(0);
        // Two taps at the snap's own corner (local pixels 5, 5): the second one reopens the snap
        // with its caption in the field.
        TemplateCollageToolsTest.tap(first, 5, 5);
        TemplateCollageToolsTest.tap(first, 5, 5);
        assertEquals("Summer", caption.getText().toString());
        caption.setText("Winter");
        caption.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The count stays at two, so editing changes the existing snap instead of adding one.
        assertEquals(2, snaps.getChildCount());
        assertEquals("Winter", first.tagTextView.getText().toString());

        // the Back key in the caption closes the editor and brings the top bar back too
        editor.findViewById(R.id.ly_snap).performClick();
        frames();
        assertTrue(top.getTranslationY() < 0);
        // Only a key-down event is sent; that alone must close the caption entry and put the top
        // bar back at 0.
        caption.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frames();
        assertEquals(0f, top.getTranslationY(), 0f);
        assertTrue(changed(before, save(editor)) > 50);
    }
}
