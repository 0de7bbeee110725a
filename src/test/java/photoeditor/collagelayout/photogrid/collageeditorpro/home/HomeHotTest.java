/*
 * Checks the home screen's banner pager and hot list against the fixed list SERVED, and follows
 * hot-list clicks through the sticker detail page, the single-photo selector and the editor, and
 * through the effect store. hotLabels() reads the list's rows in order, where plain TextView
 * children are group titles and other rows hold a home_hot_label, and hotRow() finds a material
 * row by that label. Asynchronous loading is awaited with waitFor(), which polls a condition
 * between settle(1) steps. The last test writes the cache file and the update time directly to
 * check the day-long cache and a malformed file.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.melralin.libfuncview.effect.onlinestore.OLSEffectActivity;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;

import org.dobest.libcommoncollage.view.TemplateView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.SinglePhotoSelectorActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.utils.PrefsHelper;

/** H3: the home carousel and hot list from the served catalogues, item clicks, the hot list's cache rule. */
@RunWith(RobolectricTestRunner.class)
public class HomeHotTest extends AppTestBase {
    /**
     * Expected rows in order, group titles included: "Hot stickers" and "Hot filters" are titles,
     * each followed by its materials.
     */
    private static final List<String> SERVED = Arrays.asList("Hot stickers", "Cute cats", "Balloons",
            "Hot filters", "Light leak", "Paper", "Magazine");

    @Test
    public void carouselAndHotListShowTheServedMaterials() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.home_banner_pager);
        // 5 stickers of the catalogue and its 2 effects with the home flag
        waitFor(() -> pager.getAdapter().getCount() == 7 && hotLabels(home).equals(SERVED));
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(SERVED, hotLabels(home));
    }

    @Test
    public void itemClicksOpenDetailThenSelectorThenEditor() throws Exception {
        // Two photos in the media store give the selector grid positions 0 and 1 for the two picks
        // later on.
        TestMedia.install();
        TestMedia.addPhoto(Color.GREEN);
        TestMedia.addPhoto(Color.RED);
        // Removes any earlier copy of the cats pack's zip, so the test starts with that sticker
        // not downloaded.
        new File(MaterialManager.getStickerPath(RuntimeEnvironment.getApplication()) + "cute_cats.zip").delete();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> hotLabels(home).equals(SERVED));
        // not downloaded yet: the sticker's detail page
        hotRow(home, "Cute cats").performClick();
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerMaterialDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        StickerItem cats = (StickerItem) detailIntent.getSerializableExtra("sticker");
        MaterialManager manager = new MaterialManager(home);
        Activity detail = Robolectric.buildActivity(StickerMaterialDetailActivity.class, detailIntent).setup().get();
        // The first press starts the download; once it is done the button reads material_apply,
        // and a second press finishes the detail activity with a result.
        detail.findViewById(R.id.btn_download).performClick();
        waitFor(() -> manager.isDownloaded(cats) && ((TextView) detail.findViewById(R.id.btn_download)).getText()
                .toString().equals(detail.getString(R.string.material_apply)));
        detail.findViewById(R.id.btn_download).performClick();
        assertTrue(detail.isFinishing());
        // Separately built activities are not linked, so the detail's result code and intent are
        // handed back to home by hand.
        shadowOf(home).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        // downloaded now: the click is repeated and opens the single-photo selector with the sticker
        Intent selectorIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), selectorIntent.getComponent().getClassName());
        assertEquals("st_cats_01", ((StickerItem) selectorIntent.getSerializableExtra("sticker_home")).getUniqueId());
        Activity selector = Robolectric.buildActivity(SinglePhotoSelectorActivity.class, selectorIntent).setup().get();
        settle(5);
        ((GridView) selector.findViewById(R.id.photo_selector_grid)).performItemClick(null, 0, 0);
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getStringArrayListExtra("uris").size());
        assertEquals("st_cats_01", ((StickerItem) editor.getSerializableExtra("sticker_home")).getUniqueId());
        // the editor lays the photo out and puts the pack's first sticker on it
        Activity main = Robolectric.buildActivity(MainActivity.class, editor).setup().get();
        TemplateView collage = (TemplateView) main.findViewById(R.id.templateView);
        waitFor(() -> collage.getStickerCanvasView().getStickersCount() == 1);
        assertEquals(1, collage.getStickerCanvasView().getStickersCount());
        // back from the editor, the selector takes another photo and opens the editor with it
        ((GridView) selector.findViewById(R.id.photo_selector_grid)).performItemClick(null, 1, 1);
        Intent again = shadowOf(selector).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());
        assertFalse(again.getStringArrayListExtra("uris").equals(editor.getStringArrayListExtra("uris")));

        // an effect not downloaded opens its store page; an effect chosen there (113) the selector
        hotRow(home, "Light leak").performClick();
        Intent effectIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(OLSEffectActivity.class.getName(), effectIntent.getComponent().getClassName());
        assertEquals("fx_light_leak", ((EffectStoreInfo) effectIntent.getSerializableExtra("effect_home_select")).getUniqid());
        // A cancelled result from the store starts nothing.
        shadowOf(home).receiveResult(effectIntent, Activity.RESULT_CANCELED, null);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        EffectStoreInfo paper = EffectStoreLoader.getInstance().findByUniqid("fx_paper");
        // Result code 113 with an effect sends home on to the selector with the effect returned,
        // fx_paper, not the one clicked.
        shadowOf(home).receiveResult(effectIntent, 113, new Intent().putExtra("effect_home_select", paper));
        Intent effectSelector = shadowOf(home).getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), effectSelector.getComponent().getClassName());
        assertEquals("fx_paper", ((EffectStoreInfo) effectSelector.getSerializableExtra("effect_home_select")).getUniqid());
    }

    @Test
    public void hotListCachedForADayAndMalformedWaterfall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits until the first load has stored a fresh HotMaterials time and the sticker
        // catalogue holds st_dogs_01, so the Dogs row written below resolves to a real sticker.
        waitFor(() -> !PrefsHelper.isExpired(app, "HotMaterials", "24hour")
                && StickerManager.getInstance().findByUniqid("st_dogs_01") != null);
        settle(5);
        File cache = new File(app.getFilesDir(), "home/hot_materials.json");
        // a fresh cache is read, not the server; groups and materials come in rank order
        write(cache, "{\"status\":1,\"data\":[{\"sort_num\":\"2\",\"title_en\":\"B\",\"material\":["
                + "{\"name\":\"M2\",\"sort_num\":\"2\",\"type\":\"magazine\"},{\"name\":\"M1\",\"sort_num\":\"1\",\"type\":\"magazine\"}]},"
                + "{\"sort_num\":\"1\",\"title_en\":\"A\",\"material\":[{\"name\":\"Dogs\",\"sort_num\":\"1\",\"type\":\"sticker\","
                + "\"uniqid\":\"st_dogs_01\",\"min_version\":\"9.0\"},{\"name\":\"M0\",\"sort_num\":\"0\",\"type\":\"magazine\"}]}]}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> !hotLabels(home).isEmpty());
        assertEquals(Arrays.asList("A", "M0", "Dogs", "B", "M1", "M2"), hotLabels(home));
        // no material behind it: a message; a material for a later version: the store page
        hotRow(home, "M0").performClick();
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        assertEquals("Data Error", ShadowToast.getTextOfLatestToast());
        hotRow(home, "Dogs").performClick();
        // Dogs needs a later version, so the click opens the app's market page; that start is
        // recorded on the application's shadow, not on home's.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // malformed: the list stays empty and the screen goes on
        write(cache, "{\"status\":1,\"data\":[{\"sort_num\":\"x\",\"title_en\":\"C\"");
        HomeActivity home2 = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A fixed settle instead of waitFor, since the expected state, an empty list, is also the
        // state before loading.
        settle(20);
        assertEquals(new ArrayList<String>(), hotLabels(home2));

        // a day later the server's list replaces the cache
        app.getSharedPreferences("update_times", 0).edit()
                .putLong("HotMaterials", System.currentTimeMillis() - 25L * 3600 * 1000).commit();
        HomeActivity home3 = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> hotLabels(home3).equals(SERVED));
        assertEquals(SERVED, hotLabels(home3));
        assertTrue(!PrefsHelper.isExpired(app, "HotMaterials", "24hour"));
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        // Polls at most 200 times with settle(1) between checks and returns whether or not the
        // condition held; callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            settle(1);
        }
    }

    private static List<String> hotLabels(HomeActivity home) {
        List<String> labels = new ArrayList<>();
        ViewGroup list = (ViewGroup) home.findViewById(R.id.home_hot_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Group titles are plain TextView children; material rows are groups whose label is
            // the TextView with id home_hot_label.
            TextView label = child instanceof TextView ? (TextView) child : (TextView) child.findViewById(R.id.home_hot_label);
            labels.add(label.getText().toString());
        }
        return labels;
    }

    private static View hotRow(HomeActivity home, String label) {
        ViewGroup list = (ViewGroup) home.findViewById(R.id.home_hot_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Title rows are skipped, so a group titled the same as a material is never returned.
            if (!(child instanceof TextView) && label.equals(((TextView) child.findViewById(R.id.home_hot_label)).getText().toString())) {
                return child;
            }
        }
        // Throwing rather than returning null makes a missing row fail with its label in the
        // message.
        throw new AssertionError("no hot item " + label);
    }
}
