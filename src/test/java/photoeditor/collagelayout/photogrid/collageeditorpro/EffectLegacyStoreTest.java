/*
 * Drives the effect screens end to end under Robolectric: the effect settings screen opens two
 * download stores, a row there is downloaded and applied, and the applied effect then shows up in
 * the settings list. It also checks that the downloaded list is cached for an hour, with a
 * connection warning once the cache is stale or missing, and that the material settings effect tab
 * deletes downloaded files. The server comes from the "app.server.base" system property, which one
 * test points at a dead port and `restoreServer` puts back. Waiting is done by repeated `settle`
 * rounds with upper bounds, so a screen that never loads fails on the next assertion instead of
 * hanging.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;
import com.melralin.libfuncview.onlinestore.OnlineStoreActivity;
import com.melralin.libfuncview.onlinestore.OnlineStoreEffectActivity;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreUtils;
import com.melralin.libfuncview.setting.SettingEffectActivity;
import com.melralin.libfuncview.setting.SettingFragment;

import org.dobest.lib.util.EventLogger;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MaterialActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.MaterialSettingActivity;

/** E3: the legacy store screens (reached from the effect settings) and the downloaded-effect settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class EffectLegacyStoreTest extends AppTestBase {
    /**
     * JUnit 4 builds a fresh instance for each test, so this holds the property as it stood before
     * the test could change it.
     */
    private final String goodBase = System.getProperty("app.server.base");

    @After
    public void restoreServer() {
        // Needed because the cache test leaves the property on a dead local port, which would
        // break any later test that talks to the server.
        System.setProperty("app.server.base", goodBase);
    }

    /** Opens a list's row by name, downloads it in the overlay laid over root and applies it. */
    private static void downloadAndApply(Activity screen, ViewGroup root, RecyclerView rows, String name) {
        // The list fills asynchronously, so this polls up to 60 rounds for the name; if it never
        // shows, no row is clicked and the overlay name check below fails.
        for (int i = 0; i < 60 && !EffectCatalogueTest.rowTexts(rows).contains(name); i++) {
            settle(1);
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Assumes each row is a LinearLayout whose second child is the name label; every row
            // with a matching name is clicked.
            if (name.contentEquals(((TextView) ((LinearLayout) rows.getChildAt(i)).getChildAt(1)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        // The detail overlay is taken to be the view most recently added to root, that is, its
        // last child.
        View overlay = root.getChildAt(root.getChildCount() - 1);
        assertEquals(name, ((TextView) overlay.findViewById(R.id.txt_name)).getText().toString());
        TextView button = (TextView) overlay.findViewById(R.id.btn_download);
        button.performClick();
        // The button text turning to "Apply" marks the end of the download, up to 60 rounds; the
        // progress bar must then read 100.
        for (int i = 0; i < 60 && !"Apply".contentEquals(button.getText()); i++) {
            settle(1);
        }
        assertEquals(100, ((ProgressBar) overlay.findViewById(R.id.material_progress)).getProgress());
        // The second click applies: the screen must return RESULT_OK with "effect_apply_path"
        // naming a non-empty file and finish itself.
        button.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = shadowOf(screen).getResultIntent().getStringExtra("effect_apply_path");
        assertTrue(new File(path).length() > 0);
        assertTrue(screen.isFinishing());
    }

    private static void awaitToast() {
        // Polls up to 100 rounds for any toast, then settles twice more so the list reaches its
        // final state before the caller checks it.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            settle(1);
        }
        settle(2);
    }

    /**
     * Reads only the row views the ListView has laid out, so an empty or not yet laid out list
     * gives an empty result.
     */
    private static List<String> names(View settings) {
        ListView list = (ListView) settings.findViewById(R.id.list_effect);
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.effect_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void effectSettingsOpenTheLegacyStoresWhichListDownloadAndApply() {
        HomeActivity home = EffectCatalogueTest.startHome();
        home.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.home_filter).performClick();
        Activity library = Robolectric.buildActivity(MaterialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        EffectCatalogueTest.openEffectTab(library).getView().findViewById(R.id.btn_setting).performClick();
        ActivityController<SettingEffectActivity> settingsController =
                Robolectric.buildActivity(SettingEffectActivity.class, shadowOf(library).getNextStartedActivity()).setup();
        SettingEffectActivity settings = settingsController.get();
        // Nothing is downloaded yet, so the settings list starts empty.
        assertTrue(names(settings.getWindow().getDecorView()).isEmpty());

        settings.findViewById(R.id.btn_online_effects).performClick();
        Intent toEffects = shadowOf(settings).getNextStartedActivity();
        assertEquals(OnlineStoreEffectActivity.class.getName(), toEffects.getComponent().getClassName());
        Activity effects = Robolectric.buildActivity(OnlineStoreEffectActivity.class, toEffects).setup().get();
        View root = effects.findViewById(R.id.ly_effect_act_root);
        downloadAndApply(effects, (ViewGroup) root, (RecyclerView) effects.findViewById(R.id.recyclerview), "Sunset");
        // Pausing and resuming makes the settings screen show the effect just applied in its list.
        settingsController.pause().resume();
        settle(2);
        assertEquals("[Sunset]", names(settings.getWindow().getDecorView()).toString());

        settings.findViewById(R.id.btn_online_store).performClick();
        Intent toStore = shadowOf(settings).getNextStartedActivity();
        assertEquals(OnlineStoreActivity.class.getName(), toStore.getComponent().getClassName());
        Activity store = Robolectric.buildActivity(OnlineStoreActivity.class, toStore).setup().get();
        settle(2);
        RecyclerView tabs = (RecyclerView) store.findViewById(R.id.bottom_recycler_view);
        // The first bottom tab of the general store must be the effect tab.
        assertEquals(store.getString(R.string.libui_ols_tab_effect), ((TextView) tabs.getChildAt(0)).getText().toString());
        ViewPager pager = (ViewPager) store.findViewById(R.id.view_pager);
        // Here the list is the first child of the pager's first page, and the overlay is laid over
        // ly_mian rather than over the activity root.
        downloadAndApply(store, (ViewGroup) store.findViewById(R.id.ly_mian), (RecyclerView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0), "Paper");
    }

    @Test
    public void legacyListIsCachedForAnHourAndFailuresAreReported() throws Exception {
        // From the server: listed, and kept in the one-line cache file.
        Activity first = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        for (int i = 0; i < 100 && EffectCatalogueTest.rowTexts(first.getWindow().getDecorView()).isEmpty(); i++) {
            settle(1);
        }
        // The full list in server order; every later phase must show exactly this.
        String listed = "[Light leak, Sunset, Paper, Film grain]";
        assertEquals(listed, EffectCatalogueTest.rowTexts(first.getWindow().getDecorView()).toString());
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The cache sits on external storage when the app reports it, otherwise in the files
        // directory, under "<package>.onlinestore".
        File cache = new File(OnlineStoreUtils.hasExternalStorage() ? Environment.getExternalStorageDirectory()
                : RuntimeEnvironment.getApplication().getFilesDir(), pkg + ".onlinestore/.effectjsoncache.txt");
        assertTrue(cache.isFile());

        // Server down within the hour: the cache answers, no warning.
        System.setProperty("app.server.base", "http://127.0.0.1:" + EffectCatalogueTest.freePort());
        // Cleared so the null check below sees only toasts raised by this screen.
        ShadowToast.reset();
        Activity cached = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        settle(5);
        assertEquals(listed, EffectCatalogueTest.rowTexts(cached.getWindow().getDecorView()).toString());
        assertNull(ShadowToast.getLatestToast());

        // Server down after the hour: the warning, and the cached list still shows.
        EventLogger.setValue(first, "online_store_effect_cache_expiration", ".effectjsoncache.txt",
                "" + (System.currentTimeMillis() - 61 * 60 * 1000L));
        Activity expired = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        awaitToast();
        assertEquals(listed, EffectCatalogueTest.rowTexts(expired.getWindow().getDecorView()).toString());
        assertEquals(first.getString(R.string.warning_failed_connectnet_new), ShadowToast.getTextOfLatestToast());

        // No cache and no server: the warning, an empty list.
        assertTrue(cache.delete());
        ShadowToast.reset();
        Activity none = Robolectric.buildActivity(OnlineStoreEffectActivity.class).setup().get();
        awaitToast();
        assertTrue(EffectCatalogueTest.rowTexts(none.getWindow().getDecorView()).isEmpty());
        assertEquals(first.getString(R.string.warning_failed_connectnet_new), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void materialSettingsEffectTabDeletesDownloadedEffects() throws Exception {
        HomeActivity home = EffectCatalogueTest.startHome();
        // Writing three bytes at each effect's local path is enough for the settings tab to list
        // both as downloaded.
        for (String id : new String[]{"fx_paper", "fx_sunset"}) {
            EffectStoreInfo info = EffectStoreLoader.getInstance().findByUniqid(id);
            new File(info.getLocalFilePath()).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(info.getLocalFilePath())) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        home.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.home_filter).performClick();
        Activity library = Robolectric.buildActivity(MaterialActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        library.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R.id.material_setting).performClick();
        Intent toSettings = shadowOf(library).getNextStartedActivity();
        assertEquals(MaterialSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(MaterialSettingActivity.class, toSettings).setup().get();
        ((ViewPager) settings.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R.id.vp_fragments)).setCurrentItem(1, false);
        settle(3);
        View tab = null;
        // Takes the last SettingFragment the manager holds, which is the effect page selected
        // above.
        for (Fragment fragment : ((FragmentActivity) settings).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                tab = fragment.getView();
            }
        }
        // The tab lists Sunset before Paper, not in the order the files were written.
        assertEquals("[Sunset, Paper]", names(tab).toString());
        assertEquals(View.GONE, tab.findViewById(R.id.empty_view).getVisibility());

        ListView list = (ListView) tab.findViewById(R.id.list_effect);
        // Deleting must clear the effect's downloaded state, remove its file and drop its row.
        list.getChildAt(0).findViewById(R.id.effect_delete).performClick();
        settle(2);
        assertFalse(EffectStoreLoader.getInstance().findByUniqid("fx_sunset").isDownloaded());
        assertFalse(new File(EffectStoreLoader.getInstance().findByUniqid("fx_sunset").getLocalFilePath()).exists());
        assertEquals("[Paper]", names(tab).toString());
        list.getChildAt(0).findViewById(R.id.effect_delete).performClick();
        settle(2);
        assertFalse(new File(EffectStoreLoader.getInstance().findByUniqid("fx_paper").getLocalFilePath()).exists());
        // Once the last effect is deleted, the empty view replaces the list.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.empty_view).getVisibility());
    }
}
