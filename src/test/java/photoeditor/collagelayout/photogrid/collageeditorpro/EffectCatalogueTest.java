/*
 * Drives the effect catalogue through the app. startHome waits until the loader singleton holds a
 * served effect. openEffectTab switches the material library's pager and finds the effect
 * fragment, and rowTexts and clickRow read and tap rows of an effect list. The first test checks
 * that the tab and the store show the same six effects and that a detail opens and closes. The
 * second switches data, ages cache files and stops the server to check when the loader refetches
 * and that failures keep the catalogue.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.OLSEffectActivity;
import com.melralin.libfuncview.effect.onlinestore.data.EffectCategory;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;
import com.melralin.libfuncview.onlinestore.OnlineStoreEffectFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import materialserver.LocalMaterialServer;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MaterialActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;

/** E1: the effect catalogue from the local server, the material library's EFFECT tab, the effect store list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1400dp")
public class EffectCatalogueTest extends AppTestBase {
    /**
     * This is read when the test instance is created, after the class setup has set the local
     * server's base. restoreServer can then put it back after a test points the app elsewhere.
     */
    private final String goodBase = System.getProperty("app.server.base");

    @After
    public void restoreServer() {
        System.setProperty("app.server.base", goodBase);
    }

    /** Starts the app at home and waits for the effect catalogue. */
    static HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Polls up to 60 settle rounds, about 3 s, until the loader knows fx_film. The loader is a
        // singleton, so if an earlier test already loaded the catalogue, the wait ends at once.
        for (int i = 0; i < 60 && EffectStoreLoader.getInstance().findByUniqid("fx_film") == null; i++) {
            settle(1);
        }
        // Two more rounds let views that depend on the catalogue fill their rows.
        settle(2);
        return home;
    }

    /** Home "filter" -> the material library on its EFFECT tab; gives the effect fragment. */
    static OnlineStoreEffectFragment openEffectTab(Activity library) {
        ((ViewPager) library.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R.id.vp_fragments)).setCurrentItem(1, false);
        // Page 1 of the pager is the EFFECT tab. The switch is immediate because smooth scrolling
        // is off, and three settle rounds let the tab's fragment attach and fill its list.
        settle(3);
        // The effect fragment is found by type among the activity's fragments. If none is there,
        // the test fails with an AssertionError.
        for (Fragment fragment : ((FragmentActivity) library).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnlineStoreEffectFragment) {
                return (OnlineStoreEffectFragment) fragment;
            }
        }
        throw new AssertionError("no effect tab");
    }

    /** The texts of the rows an effect list shows. */
    static List<String> rowTexts(View root) {
        // Takes either the list itself or a view holding it under the recyclerview id. Only
        // attached children are read, so rows scrolled out of view would be absent; the tall
        // screen qualifier keeps all rows laid out.
        RecyclerView list = (RecyclerView) (root instanceof RecyclerView ? root : root.findViewById(R.id.recyclerview));
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    /** Clicks the row of the list under root whose name is the given one. */
    static void clickRow(View root, String name) {
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches when it is a LinearLayout whose second child's text equals the name,
            // so other row types are skipped. A second child that is not a TextView throws a
            // ClassCastException.
            if (row instanceof LinearLayout && name.equals(((TextView) ((LinearLayout) row).getChildAt(1)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * The walk is depth-first, so texts come in layout order, row by row.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void homeFilterShowsTheServedEffectsInTheEffectTabAndTheEffectStore() {
        HomeActivity home = startHome();
        home.findViewById(photoeditor.collagelayout.photogrid.collageeditorpro.R.id.home_filter).performClick();
        // The home screen only records the start. The test builds the library itself from that
        // intent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());
        Activity library = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
        List<String> tab = rowTexts(openEffectTab(library).getView());
        // Comparing the list's string form checks both the names and their order.
        assertEquals("[Light, Light leak, Sunset, Texture, Paper, Film grain]", tab.toString());

        OLSEffectActivity store = Robolectric.buildActivity(OLSEffectActivity.class).setup().get();
        settle(2);
        assertEquals(tab, rowTexts(store.getWindow().getDecorView()));
        // A tapped effect opens its detail over the list; the detail's back closes it again.
        ViewGroup root = (ViewGroup) store.findViewById(R.id.ly_effect_act_root);
        clickRow(root, "Paper");
        // The detail is added as a second child of the store's root, not as a new activity. Its
        // back button removes it and leaves the store running.
        assertEquals(2, root.getChildCount());
        root.getChildAt(1).findViewById(R.id.btn_back).performClick();
        assertEquals(1, root.getChildCount());
        assertFalse(store.isFinishing());
    }

    @Test
    public void catalogueCacheExpiryAndFailuresKeepTheEffects() throws Exception {
        startHome();
        // The count is an array so the anonymous observer can change it. Observable notifies on
        // the thread that calls it, and the test reads the count after settle rounds.
        final int[] heard = {0};
        Observer observer = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                heard[0]++;
            }
        };
        EffectStoreLoader loader = EffectStoreLoader.getInstance();
        loader.addObserver(observer);
        try {
            // Two categories are served, and fx_paper's name, home flag and rank show that these
            // fields were parsed. Unknown or null ids give null.
            assertEquals(2, loader.getCategories().size());
            EffectStoreInfo paper = loader.findByUniqid("fx_paper");
            assertEquals("Paper", paper.getName());
            assertEquals("1", paper.getHomeFlag());
            assertEquals(3, paper.getRank());
            assertNull(loader.findByUniqid("nope"));
            assertNull(loader.findByUniqid(null));

            // Another catalogue is served: the cache (younger than 24 h) still answers.
            File data = Files.createTempDirectory("effects").toFile();
            write(new File(data, "effects.json"), "{\"status\":1,\"data\":[{\"name\":\"Other\",\"effects\":"
                    + "[{\"uniqid\":\"fx_other\",\"name\":\"Other one\",\"download\":\"{base}/files/effect/fx_other.png\"}]}]}");
            // The second server reads its data from the folder in this property when it starts.
            // The property is cleared right after so that later servers use their default data.
            System.setProperty("materialserver.data", data.getPath());
            LocalMaterialServer other = LocalMaterialServer.start();
            System.clearProperty("materialserver.data");
            try {
                // With a cache younger than 24 h, init still notifies once but keeps the catalogue
                // it has, so fx_paper is still known.
                loader.init(RuntimeEnvironment.getApplication());
                settle(5);
                assertNotNull(loader.findByUniqid("fx_paper"));
                assertEquals(1, heard[0]);

                // Past 24 h it is fetched again.
                ageCache();
                loader.init(RuntimeEnvironment.getApplication());
                await(heard, 2);
                List<EffectCategory> categories = loader.getCategories();
                assertEquals(1, categories.size());
                assertEquals("Other one", categories.get(0).getEffects().get(0).getName());

                // Malformed JSON: observers hear of it, the catalogue stays.
                write(new File(data, "effects.json"), "{\"status\":1,\"data\":[{\"name\":\"Broken\",\"effects\":[{\"name\"");
                ageCache();
                loader.init(RuntimeEnvironment.getApplication());
                await(heard, 3);
                assertNotNull(loader.findByUniqid("fx_other"));
            } finally {
                other.stop();
            }

            // Server down, no cache: a failure is reported, the catalogue stays.
            System.setProperty("app.server.base", "http://127.0.0.1:" + freePort());
            // Deleting the cache files leaves no fallback, so init has to ask the server and
            // fails. The fourth notification reports that, and fx_other is still in memory.
            for (File file : new File(RuntimeEnvironment.getApplication().getFilesDir(), "config_cache").listFiles()) {
                file.delete();
            }
            loader.init(RuntimeEnvironment.getApplication());
            await(heard, 4);
            assertNotNull(loader.findByUniqid("fx_other"));
        } finally {
            // Cleanup restores the good base, ages the cache and reloads, so later tests see the
            // local server's catalogue again in the shared loader.
            loader.deleteObserver(observer);
            System.setProperty("app.server.base", goodBase);
            ageCache();
            loader.init(RuntimeEnvironment.getApplication());
            settle(10);
        }
    }

    private static void await(int[] heard, int count) {
        // Waits up to 100 rounds, roughly 5 s. The test then fails unless exactly count
        // notifications arrived, so extra notifications fail it too.
        for (int i = 0; i < 100 && heard[0] < count; i++) {
            settle(1);
        }
        assertEquals(count, heard[0]);
    }

    private static void ageCache() {
        for (File file : new File(RuntimeEnvironment.getApplication().getFilesDir(), "config_cache").listFiles()) {
            // Moves each file 25 h back, one hour past the 24-hour period.
            file.setLastModified(System.currentTimeMillis() - 25 * 60 * 60 * 1000L);
        }
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }

    static int freePort() throws Exception {
        // Port 0 makes the system pick a free port, and the socket is closed on return.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
