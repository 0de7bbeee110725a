/*
 * Exercises the sticker catalogue, the store and library screens, and pack download. Each test
 * begins after awaitCatalogue has waited for the catalogue the application fetches at start-up and
 * cleared downloaded packs; tearDown clears them again. Catalogue tests rewrite the cache file
 * with hand-built JSON, backdate it and re-run StickerManager.init, then read the groups the
 * singleton holds. Flows between screens follow the intents and results that Robolectric records,
 * feeding them to the next activity by hand. The static helpers here are shared with the picker
 * and settings tests.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MaterialActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.SinglePhotoSelectorActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialGroup;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

/** Sticker catalogue (S1), sticker store and material library (S2), pack detail and download (S3). */
@RunWith(RobolectricTestRunner.class)
public class StickerStoreTest extends AppTestBase {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        awaitCatalogue(app);
    }

    /** Other tests expect no downloaded packs. */
    @After
    public void tearDown() {
        deleteTree(new File(MaterialManager.getStickerPath(RuntimeEnvironment.getApplication())));
    }

    /**
     * Children go before their folder, since File.delete fails on a non-empty directory; listFiles
     * gives null for a plain or missing file, and any delete result is ignored.
     */
    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** Every view with this id under root, in layout order. */
    static <T extends View> List<T> views(View root, int id, List<T> found) {
        // Pre-order, so a parent with the id comes before its children; the cast is unchecked, so
        // a view of another type only fails where the caller uses it.
        if (root.getId() == id) {
            found.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views(((ViewGroup) root).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /**
     * Every view with the id must be a TextView, otherwise the cast throws.
     */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, id, new ArrayList<View>())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** Lays the store's grid out tall enough to bind every row. */
    static RecyclerView storeGrid(Activity activity) {
        RecyclerView grid = views(activity.getWindow().getDecorView(), R.id.fm_rv, new ArrayList<RecyclerView>()).get(0);
        // An exact 480 by 20000 size is far taller than any catalogue here needs, so the
        // RecyclerView binds all rows at once and not just those that would be on screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 20000);
        return grid;
    }

    private static ImageView cover(Activity store) {
        // The first group icon, used to watch the image loader replace the placeholder.
        return views(store.getWindow().getDecorView(), R.id.iv_group_icon, new ArrayList<ImageView>()).get(0);
    }

    /**
     * Searches what StickerManager holds right now; fails the test instead of returning null.
     */
    static StickerItem served(String name) {
        for (StickerItem item : StickerManager.getInstance().getStickers()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        throw new AssertionError("not served: " + name);
    }

    /** Downloads a served pack through MaterialManager, as the detail page does. */
    static void download(Context context, String name) {
        // A one-element array lets the anonymous listener set the flag.
        final boolean[] done = {false};
        new MaterialManager(context).download(context, served(name), new MaterialManager.DownloadListener() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure() {
                throw new AssertionError("download failed");
            }

            @Override
            public void onProgress(int totalLength, int downloadLength) {
            }
        });
        // Up to 200 settle rounds; the assertion afterwards turns a stall into a test failure.
        for (int i = 0; i < 200 && !done[0]; i++) {
            settle(1);
        }
        assertTrue(done[0]);
    }

    /** The catalogue's cache file, once the start-up fetch has written it; else null. */
    private static File catalogueCache(Context context) throws Exception {
        // listFiles is null while the folder does not exist yet, which counts as no cache.
        File[] files = new File(context.getFilesDir(), "config_cache").listFiles();
        for (File file : files == null ? new File[0] : files) {
            // The cache is recognised by content, a pack name in the served catalogue, so a file
            // holding hand-written JSON without it is not returned.
            if (new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("cute_cats.zip")) {
                return file;
            }
        }
        return null;
    }

    /** Waits for the catalogue that the application fetches as it starts, and clears the packs. */
    static void awaitCatalogue(Context context) throws Exception {
        // Up to 200 rounds waiting for the cache, then five more so work that follows its writing
        // can finish before the packs are removed.
        for (int i = 0; i < 200 && catalogueCache(context) == null; i++) {
            settle(1);
        }
        settle(5);
        // Removes packs left by earlier tests, so every test starts with none downloaded.
        deleteTree(new File(MaterialManager.getStickerPath(context)));
    }

    /**
     * age backdates the file's modification time in milliseconds, which decides whether init
     * treats the cache as fresh: 60*60*1000 is one hour, 25*60*60*1000 is 25 hours, past the one
     * day the test name gives.
     */
    private void cacheAndInit(File cache, String json, long age) throws Exception {
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        cache.setLastModified(System.currentTimeMillis() - age);
        StickerManager.getInstance().init(app);
        // Twenty settle rounds let any fetch started by init finish before the caller checks.
        settle(20);
    }

    /**
     * Keys are read in the map's own order, so comparing these strings checks group order as well
     * as counts, e.g. "Animals:3".
     */
    private static List<String> groupNames() {
        List<String> names = new ArrayList<>();
        for (MaterialGroup group : StickerManager.getInstance().getGroupedStickers().keySet()) {
            names.add(group.getName() + ":" + StickerManager.getInstance().getGroupedStickers().get(group).size());
        }
        return names;
    }

    /**
     * id and sortNum go in unquoted as JSON numbers; a null sortNum or conf leaves that key out.
     * Example: group("7", "Cached", "1", s) gives
     * {"id":7,"name":"Cached","sort_num":1,"conf":[s]}.
     */
    private static String group(String id, String name, String sortNum, String conf) {
        return "{\"id\":" + id + ",\"name\":\"" + name + "\"" + (sortNum == null ? "" : ",\"sort_num\":" + sortNum)
                + (conf == null ? "" : ",\"conf\":[" + conf + "]") + "}";
    }

    /**
     * flags is raw JSON placed before uniqid, so when not empty it must end with a comma, as in
     * "\"is_m_banner\":1,"; uniqid becomes u_ followed by the name.
     */
    private static String sticker(String name, String flags) {
        return "{" + flags + "\"uniqid\":\"u_" + name + "\",\"material\":{\"name\":\"" + name
                + "\",\"icon\":\"http://s1.stickers.example/files/sticker/" + name + "_icon.png\",\"data_zip\":\"http://s1.stickers.example/files/sticker/" + name + ".zip\"}}";
    }

    @Test
    public void catalogueIsServedGroupedAndCachedForADay() throws Exception {
        // The served catalogue: Animals with three packs and Party with two, five in all.
        assertEquals(Arrays.asList("Animals:3", "Party:2"), groupNames());
        assertEquals(5, StickerManager.getInstance().getStickers().size());
        List<String> banners = new ArrayList<>();
        for (StickerItem item : StickerManager.getInstance().getBannerStickers()) {
            banners.add(item.getName());
        }
        assertEquals(Arrays.asList("cute_cats", "happy_dogs", "balloons"), banners);
        // Lookup by the served uniqid, which differs from the pack name.
        assertEquals("little_birds", StickerManager.getInstance().findByUniqid("st_birds_01").getName());

        File cache = catalogueCache(app);
        String oneGroup = "{\"status\":1,\"data\":[" + group("7", "Cached", "1", sticker("cached_one", "")) + "]}";
        // One hour old counts as fresh, so init keeps the single cached group and does not replace
        // it from the server.
        cacheAndInit(cache, oneGroup, 60 * 60 * 1000L);
        assertEquals(Arrays.asList("Cached:1"), groupNames());
        // Offline, an outdated copy still serves.
        String base = System.getProperty("app.server.base");
        // With the server base changed, the refresh of the 25-hour-old copy fails; the old value
        // is restored in finally so later steps and tests reach the server.
        System.setProperty("app.server.base", "http://127.0.0.1:9");
        try {
            cacheAndInit(cache, oneGroup, 25 * 60 * 60 * 1000L);
        } finally {
            System.setProperty("app.server.base", base);
        }
        assertEquals(Arrays.asList("Cached:1"), groupNames());
        // With the server back, the same stale cache is replaced by the served catalogue.
        cacheAndInit(cache, oneGroup, 25 * 60 * 60 * 1000L);
        assertEquals(Arrays.asList("Animals:3", "Party:2"), groupNames());
    }

    @Test
    public void catalogueRules() throws Exception {
        File cache = catalogueCache(app);
        // Counts notifications from the StickerManager singleton; each init is expected to notify
        // once, even when its data is rejected.
        final int[] notified = {0};
        Observer observer = (o, arg) -> notified[0]++;
        StickerManager.getInstance().addObserver(observer);
        try {
            // Missing optional keys take defaults; two groups sharing a sort_num both stay, and the
            // store's rows (one per sticker, one per title and the banner) match the groups.
            cacheAndInit(cache, "{\"status\":1,\"data\":[" + group("1", "First", "3", sticker("one", "\"is_m_banner\":1,"))
                    + "," + group("2", "Second", "3", sticker("two", "") + "," + sticker("three", "")) + ","
                    + group("3", "NoSort", null, sticker("four", "")) + "]}", 0);
            // NoSort comes first, so a missing sort_num orders before 3; First and Second share 3
            // and both stay, in input order.
            assertEquals(Arrays.asList("NoSort:1", "First:1", "Second:2"), groupNames());
            assertEquals(1, StickerManager.getInstance().getBannerStickers().size());
            assertEquals(1, notified[0]);
            Activity store = Robolectric.buildActivity(StickerActivity.class).setup().get();
            settle(2);
            assertEquals(Arrays.asList("NoSort", "First", "Second"), texts(storeGrid(store), R.id.group_name));
            // Sticker rows follow group order: four from NoSort, then one, two and three.
            assertEquals(Arrays.asList("four", "one", "two", "three"), texts(storeGrid(store), R.id.sticker_g_name));

            // A status other than 1 fills nothing from its data, and observers still hear.
            cacheAndInit(cache, "{\"status\":0,\"data\":[" + group("9", "Bad", "1", sticker("bad", "")) + "]}", 0);
            assertFalse(groupNames().contains("Bad:1"));
            assertEquals(2, notified[0]);

            // A required key missing (here conf) is a parse error: the cache is refreshed from the
            // server at once, and the next start shows the served catalogue.
            cacheAndInit(cache, "{\"status\":1,\"data\":[" + group("9", "Broken", "1", null) + "]}", 0);
            // After the parse error the cache file must hold served data again, which only the
            // next init loads.
            assertTrue(new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8).contains("cute_cats"));
            StickerManager.getInstance().init(app);
            assertEquals(Arrays.asList("Animals:3", "Party:2"), groupNames());
        } finally {
            // Removed in finally so the singleton stops calling this test's counter.
            StickerManager.getInstance().deleteObserver(observer);
        }
    }

    @Test
    public void storesOpenedBeforeTheCatalogueKeepToTheBanner() throws Exception {
        File cache = catalogueCache(app);
        String served = new String(Files.readAllBytes(cache.toPath()), StandardCharsets.UTF_8);
        // An empty data array means both screens open with no groups.
        cacheAndInit(cache, "{\"status\":1,\"data\":[]}", 0);
        ActivityController<StickerActivity> store = Robolectric.buildActivity(StickerActivity.class).setup();
        ActivityController<MaterialActivity> library = Robolectric.buildActivity(MaterialActivity.class).setup();
        settle(2);
        // The catalogue comes while they are open; back on each, only the banner row shows.
        cacheAndInit(cache, served, 0);
        // Pausing and resuming stands in for coming back to each screen; a count of 1 means only
        // the banner row, the new groups are not picked up.
        assertEquals(1, storeGrid(store.pause().resume().get()).getAdapter().getItemCount());
        assertEquals(1, storeGrid(library.pause().resume().get()).getAdapter().getItemCount());
    }

    @Test
    public void homeOpensStoreAndLibraryAndBackReturns1638() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_sticker).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("for_result", false));
        Activity store = Robolectric.buildActivity(StickerActivity.class, intent).setup().get();
        settle(2);
        RecyclerView grid = storeGrid(store);
        // Eight rows: the banner, two group titles and five packs.
        assertEquals(8, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Animals", "Party"), texts(grid, R.id.group_name));
        assertEquals(Arrays.asList("cute_cats", "happy_dogs", "little_birds", "balloons", "shiny_stars"),
                texts(grid, R.id.sticker_g_name));
        // The first hint cell must show the free label.
        assertEquals(app.getString(R.string.material_free), texts(grid, R.id.item_tv_hint).get(0));
        // Glide shows each cell's served icon in place of the 16 px placeholder.
        for (int i = 0; i < 40 && cover(store).getDrawable().getIntrinsicWidth() <= 16; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle(1);
        }
        assertTrue(cover(store).getDrawable().getIntrinsicWidth() > 16);
        store.onBackPressed();
        // Backing out of a store started for result sets result code 1638.
        assertEquals(1638, shadowOf(store).getResultCode());

        home.findViewById(R.id.home_filter).performClick();
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(MaterialActivity.class.getName(), intent.getComponent().getClassName());
        Activity library = Robolectric.buildActivity(MaterialActivity.class, intent).setup().get();
        settle(2);
        RecyclerView libraryGrid = storeGrid(library);
        assertEquals(Arrays.asList("Animals", "Party"), texts(libraryGrid, R.id.group_name));
        ((View) views(libraryGrid, R.id.sticker_g_name, new ArrayList<View>()).get(1).getParent()).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(library).getNextStartedActivityForResult();
        assertEquals("happy_dogs", ((StickerItem) detail.intent.getSerializableExtra("sticker")).getName());
        assertTrue(detail.intent.getBooleanExtra("for_result", false));
        // Stands in for the detail's apply: result 1640 with the sticker under the for_result key.
        Intent applied = new Intent().putExtra("for_result", detail.intent.getSerializableExtra("sticker"));
        shadowOf(library).receiveResult(detail.intent, 1640, applied);
        // The library passes the same intent on with result code 1638; backing out keeps that code
        // and finishes.
        assertEquals(1638, shadowOf(library).getResultCode());
        assertEquals(applied, shadowOf(library).getResultIntent());
        library.onBackPressed();
        assertEquals(1638, shadowOf(library).getResultCode());
        assertTrue(library.isFinishing());
    }

    @Test
    public void packDownloadsAndApplyReturnsItToTheCaller() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_sticker).performClick();
        Intent storeIntent = shadowOf(home).getNextStartedActivity();
        Activity store = Robolectric.buildActivity(StickerActivity.class, storeIntent).setup().get();
        settle(2);
        RecyclerView grid = storeGrid(store);
        ((View) views(grid, R.id.sticker_g_name, new ArrayList<View>()).get(0).getParent()).performClick();
        ShadowActivity.IntentForResult started = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(StickerMaterialDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        StickerItem pack = (StickerItem) started.intent.getSerializableExtra("sticker");
        assertEquals("cute_cats", pack.getName());

        Activity detail = Robolectric.buildActivity(StickerMaterialDetailActivity.class, started.intent).setup().get();
        TextView button = detail.findViewById(R.id.btn_download);
        assertEquals(app.getString(R.string.sticker_detail_download), button.getText().toString());
        button.performClick();
        // Polls up to 200 settle rounds for the button to switch from download to apply text.
        for (int i = 0; i < 200 && !button.getText().toString().equals(app.getString(R.string.material_apply)); i++) {
            settle(1);
        }
        assertEquals(app.getString(R.string.material_apply), button.getText().toString());
        File dir = new File(MaterialManager.getStickerPath(app));
        assertTrue(new File(dir, "cute_cats.zip").isFile());
        // Eight files are extracted into cute_cats_material, matching the eight cells the detail
        // grid shows.
        assertEquals(8, new File(dir, "cute_cats_material").list().length);
        // sticker.config must name the extracted folder.
        assertTrue(new String(Files.readAllBytes(new File(dir, "sticker.config").toPath()), StandardCharsets.UTF_8).contains("cute_cats_material"));
        assertTrue(new MaterialManager(app).isDownloaded(pack));
        assertEquals(8, ((GridView) detail.findViewById(R.id.detail_grid)).getAdapter().getCount());

        button.performClick();
        assertEquals(1640, shadowOf(detail).getResultCode());
        Intent data = shadowOf(detail).getResultIntent();
        // Applying records the pack name under key_smd_apply in the sp_smd preferences.
        assertEquals("cute_cats", app.getSharedPreferences("sp_smd", Context.MODE_PRIVATE).getString("key_smd_apply", null));
        shadowOf(store).receiveResult(started.intent, 1640, data);
        assertEquals(1638, shadowOf(store).getResultCode());
        assertEquals("cute_cats", ((StickerItem) shadowOf(store).getResultIntent().getSerializableExtra("for_result")).getName());
        assertTrue(store.isFinishing());
        // Given the store's 1638 result, home opens the single photo selector with the pack under
        // sticker_home.
        shadowOf(home).receiveResult(storeIntent, 1638, shadowOf(store).getResultIntent());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SinglePhotoSelectorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("cute_cats", ((StickerItem) next.getSerializableExtra("sticker_home")).getName());
    }

    @Test
    public void downloadFailuresCallBack() throws Exception {
        StickerItem good = served("balloons");
        // Three failing cases: an empty zip address, a zip path under a folder that is not served,
        // and a name holding parent-folder steps.
        String[][] cases = {{"balloons", ""}, {"balloons", good.getZip().replace("/files/", "/gone/")},
                {"../../escaped", good.getZip()}};
        for (String[] c : cases) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // A serialisation round trip gives an independent copy, so setName and setZip leave
            // the item StickerManager holds unchanged.
            new ObjectOutputStream(bytes).writeObject(good);
            StickerItem pack = (StickerItem) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
            pack.setName(c[0]);
            pack.setZip(c[1]);
            Activity detail = Robolectric.buildActivity(StickerMaterialDetailActivity.class,
                    new Intent(app, StickerMaterialDetailActivity.class).putExtra("sticker", pack)).setup().get();
            // Reset so the wait below sees only this case's toast.
            ShadowToast.reset();
            detail.findViewById(R.id.btn_download).performClick();
            for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
                settle(1);
            }
            // Name and zip form the assertion message to identify the failing case; the button
            // must fall back to the download text.
            assertEquals(c[0] + c[1], app.getString(R.string.sticker_detail_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(app.getString(R.string.sticker_detail_download),
                    ((TextView) detail.findViewById(R.id.btn_download)).getText().toString());
        }
        // The escaping name must not create a folder outside the sticker path, and no failure may
        // write sticker.config.
        assertFalse(new File(MaterialManager.getStickerPath(app), "../escaped_material").exists());
        assertFalse(new File(MaterialManager.getStickerPath(app), "sticker.config").exists());
    }
}
