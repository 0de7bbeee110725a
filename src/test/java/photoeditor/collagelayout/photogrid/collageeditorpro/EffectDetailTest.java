/*
 * Tests the effect detail three ways: from the material library's EFFECT tab, from the home hot
 * list and opened directly. The shared download helper taps the button and waits for the file and
 * full progress. The tests follow the result codes up the chain: 113 when the detail was opened
 * with effect_home_more, RESULT_OK otherwise. The library relays either to the home screen, which
 * then opens the single-photo selector with the effect. Activities are built from recorded intents
 * and results passed back with receiveResult, so the chain moves only where the test passes it on.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.EffectItemDetailActivity;
import com.melralin.libfuncview.effect.onlinestore.OLSEffectActivity;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;
import com.melralin.libfuncview.onlinestore.OnlineStoreEffectFragment;

import org.dobest.libcommoncollage.view.TemplateView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MaterialActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.SinglePhotoSelectorActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;

/** E2: effect detail, download with progress, apply and the result codes up to the home screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class EffectDetailTest extends AppTestBase {

    /** Clicks download in a detail page and waits for the file. */
    private static void download(View detail, EffectStoreInfo info) {
        // The button's text is its state: Download before, Apply once the file is in place.
        TextView button = (TextView) detail.findViewById(R.id.btn_download);
        assertEquals("Download", button.getText().toString());
        button.performClick();
        // Waits up to 60 settle rounds, about 3 s, for the text to change. The checks that follow
        // fail if it never does.
        for (int i = 0; i < 60 && !"Apply".contentEquals(button.getText()); i++) {
            settle(1);
        }
        // The effect's local file must exist and be non-empty, and the progress bar must read 100.
        assertTrue(new File(info.getLocalFilePath()).length() > 0);
        assertEquals(100, ((ProgressBar) detail.findViewById(R.id.material_progress)).getProgress());
        assertEquals("Apply", button.getText().toString());
    }

    @Test
    public void effectTabDetailDownloadsAndApplyOpensThePhotoSelectorWithTheEffect() throws Exception {
        TestMedia.install();
        // Adds one grey photo, so the selector's grid has an item at position 0.
        TestMedia.addPhoto(android.graphics.Color.GRAY);
        HomeActivity home = EffectCatalogueTest.startHome();
        home.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.home_filter).performClick();
        Intent toLibrary = shadowOf(home).getNextStartedActivity();
        Activity library = Robolectric.buildActivity(MaterialActivity.class, toLibrary).setup().get();
        OnlineStoreEffectFragment tab = EffectCatalogueTest.openEffectTab(library);
        EffectCatalogueTest.clickRow(tab.getView(), "Sunset");
        // The library opens the detail for a result. The extras mark it as opened from the home
        // screen's path and carry the chosen effect.
        Intent toDetail = shadowOf(library).getNextStartedActivityForResult().intent;
        assertEquals("true", toDetail.getStringExtra("effect_home_more"));
        EffectStoreInfo info = (EffectStoreInfo) toDetail.getSerializableExtra("effect_home_select");
        assertEquals("fx_sunset", info.getUniqid());

        Activity detail = Robolectric.buildActivity(EffectItemDetailActivity.class, toDetail).setup().get();
        settle(2);
        assertEquals("[Sunset]", EffectCatalogueTest.rowTexts(detail.getWindow().getDecorView()).toString());
        download(detail.getWindow().getDecorView(), info);
        assertTrue(EffectStoreLoader.getInstance().findByUniqid("fx_sunset").isDownloaded());
        // Once downloaded, the same button applies. Because the detail was opened with
        // effect_home_more, it sets result 113 and finishes.
        detail.findViewById(R.id.btn_download).performClick();
        ShadowActivity detailShadow = shadowOf(detail);
        assertEquals(113, detailShadow.getResultCode());
        assertTrue(detail.isFinishing());

        // The library relays 113; the home screen opens the single-photo selector with the effect.
        shadowOf(library).receiveResult(toDetail, 113, detailShadow.getResultIntent());
        assertEquals(113, shadowOf(library).getResultCode());
        assertTrue(library.isFinishing());
        shadowOf(home).receiveResult(toLibrary, 113, shadowOf(library).getResultIntent());
        Intent toSelector = shadowOf(home).getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), toSelector.getComponent().getClassName());
        assertEquals("fx_sunset", ((EffectStoreInfo) toSelector.getSerializableExtra("effect_home_select")).getUniqid());

        // A photo picked there reaches the template editor, which lays the effect over it.
        Activity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, toSelector).setup().get();
        // Five rounds let the selector load the photo before its first grid item is clicked.
        settle(5);
        ((GridView) selector.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.photo_selector_grid))
                .performItemClick(null, 0, 0);
        Activity editor = Robolectric.buildActivity(MainActivity.class, shadowOf(selector).getNextStartedActivity()).setup().get();
        TemplateView collage = (TemplateView) editor.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.templateView);
        // Polls up to 200 rounds, about 10 s, until the editor's sticker canvas holds the effect
        // as one sticker.
        for (int i = 0; i < 200 && collage.getStickerCanvasView().getStickersCount() == 0; i++) {
            settle(1);
        }
        assertEquals(1, collage.getStickerCanvasView().getStickersCount());
    }

    @Test
    public void homeHotEffectOpensTheStoreOverlayWhichDownloadsAndReturnsTheEffect() {
        HomeActivity home = EffectCatalogueTest.startHome();
        // The hot list fills after the catalogue arrives, so the test waits for any row label to
        // appear.
        for (int i = 0; i < 40 && home.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.home_hot_label) == null; i++) {
            settle(1);
        }
        LinearLayout hot = (LinearLayout) home.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.home_hot_list);
        View lightLeak = null;
        for (int i = 0; i < hot.getChildCount(); i++) {
            TextView label = (TextView) hot.getChildAt(i).findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.home_hot_label);
            // Keeps the row whose label reads Light leak. If none matches, lightLeak stays null
            // and the click below throws.
            if (label != null && "Light leak".contentEquals(label.getText())) {
                lightLeak = hot.getChildAt(i);
            }
        }
        lightLeak.performClick();
        Intent toStore = shadowOf(home).getNextStartedActivity();
        assertEquals(OLSEffectActivity.class.getName(), toStore.getComponent().getClassName());

        Activity store = Robolectric.buildActivity(OLSEffectActivity.class, toStore).setup().get();
        settle(2);
        // Opened from the hot list, the store shows the effect's detail at once, as the root's
        // second child.
        View overlay = ((android.view.ViewGroup) store.findViewById(R.id.ly_effect_act_root)).getChildAt(1);
        assertNotNull(overlay);
        EffectStoreInfo info = EffectStoreLoader.getInstance().findByUniqid("fx_light_leak");
        download(overlay, info);
        // Apply in the overlay sets RESULT_OK with the effect and finishes the store.
        overlay.findViewById(R.id.btn_download).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        assertEquals("fx_light_leak", ((EffectStoreInfo) shadowOf(store).getResultIntent().getSerializableExtra("effect_home_select")).getUniqid());
        assertTrue(store.isFinishing());

        // Back home with RESULT_OK: the now downloaded effect goes to the single-photo selector.
        shadowOf(home).receiveResult(toStore, Activity.RESULT_OK, shadowOf(store).getResultIntent());
        Intent toSelector = shadowOf(home).getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), toSelector.getComponent().getClassName());
        assertEquals("fx_light_leak", ((EffectStoreInfo) toSelector.getSerializableExtra("effect_home_select")).getUniqid());
    }

    @Test
    public void detailResultCodesAndFailedDownload() throws Exception {
        EffectCatalogueTest.startHome();
        EffectStoreInfo info = EffectStoreLoader.getInstance().findByUniqid("fx_paper");

        // A download that fails leaves no file and the button usable again.
        EffectStoreInfo missing = EffectStoreLoader.getInstance().findByUniqid("fx_film");
        // The changed extension points the download at a file the server doesn't serve, so the
        // download fails.
        missing.setDownloadUrl(missing.getDownloadUrl().replace(".png", ".gone"));
        Activity failing = Robolectric.buildActivity(EffectItemDetailActivity.class,
                new Intent().putExtra("effect_home_select", missing)).setup().get();
        View button = failing.findViewById(R.id.btn_download);
        button.performClick();
        // The button is not clickable while the download runs. After the failure it becomes
        // clickable again, and the effect is not marked as downloaded.
        assertFalse(button.isClickable());
        for (int i = 0; i < 100 && !button.isClickable(); i++) {
            settle(1);
        }
        assertTrue(button.isClickable());
        assertFalse(missing.isDownloaded());

        // Opened without "effect_home_more" (the material library reached otherwise): RESULT_OK,
        // relayed by the library; "effectbar" gives RESULT_OK with "effect_apply"; back gives nothing.
        Intent toLibrary = new Intent().putExtra("for_result", true);
        Activity library = Robolectric.buildActivity(MaterialActivity.class, toLibrary).setup().get();
        EffectCatalogueTest.clickRow(EffectCatalogueTest.openEffectTab(library).getView(), "Paper");
        Intent toDetail = shadowOf(library).getNextStartedActivityForResult().intent;
        // Without effect_home_more, applying gives RESULT_OK instead of 113, and the library
        // passes the effect on in its own result.
        assertFalse(toDetail.hasExtra("effect_home_more"));
        Activity detail = Robolectric.buildActivity(EffectItemDetailActivity.class, toDetail).setup().get();
        download(detail.getWindow().getDecorView(), info);
        detail.findViewById(R.id.btn_download).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        shadowOf(library).receiveResult(toDetail, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(library).getResultCode());
        assertEquals("fx_paper", ((EffectStoreInfo) shadowOf(library).getResultIntent().getSerializableExtra("effect_home_select")).getUniqid());

        // fx_paper was downloaded above, so the button applies straight away. The effectbar extra
        // makes apply return RESULT_OK with effect_apply.
        Activity bar = Robolectric.buildActivity(EffectItemDetailActivity.class,
                new Intent(toDetail).putExtra("effectbar", "1")).setup().get();
        bar.findViewById(R.id.btn_download).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(bar).getResultCode());
        assertNotNull(shadowOf(bar).getResultIntent().getSerializableExtra("effect_apply"));

        // Back without applying finishes with RESULT_CANCELED, the code an activity has when no
        // result was set.
        Activity back = Robolectric.buildActivity(EffectItemDetailActivity.class, toDetail).setup().get();
        back.findViewById(R.id.btn_back).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }
}
