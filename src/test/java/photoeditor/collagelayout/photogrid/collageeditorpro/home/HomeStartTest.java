/*
 * Drives the app through Robolectric from its manifest application to the home screen and the
 * multi-photo picker. The start-up test broadcasts the receiver's action and polls the files
 * directory until the start-up files appear. The button test clicks each home button and reads the
 * intent it started. The picker test seeds ten photos through TestMedia, then hands each picker
 * intent to pick(), which taps n cells and Next and returns the editor's intent for checking.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;

import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.util.ArrayList;

import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.HomeSettingActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.MaterialActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.PatternMainActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.common.MyPhotoSelectActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.free.FreeCollageActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.application.PhotoLayoutApplication;
import photoeditor.collagelayout.photogrid.collageeditorpro.camera.StarLightCameraActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui.StickerActivity;

/** H1 start-up from the manifest, H2 the home screen's buttons, H7 the multi-photo picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest extends AppTestBase {

    @Test
    public void appStartsFromManifest() {
        // The runner builds the application class named in the manifest, so this type check fails
        // if the manifest names another class.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PhotoLayoutApplication);
        boolean registered = false;
        // The |= keeps registered true once any receiver's filter lists the action, whatever order
        // the receivers come in.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            registered |= w.getIntentFilter().hasAction("com.firebasecallservicereceive");
        }
        assertTrue("CallServiceReceive registered", registered);
        app.sendBroadcast(new Intent("com.firebasecallservicereceive"));
        File files = app.getFilesDir();
        // Polls at most 100 times; if the file never appears the loop just ends, and the length
        // check below then fails, since length() of a missing file is 0.
        for (int i = 0; i < 100 && !new File(files, "home/hot_materials.json").exists(); i++) {
            settle(1);
        }
        // Only hot_materials.json is polled for, while the checks below also cover config_cache
        // and the two stores, so one more settle runs first.
        settle(10);
        // list() gives null when config_cache is missing, so that case fails with a
        // NullPointerException rather than an assertion message.
        assertTrue(new File(files, "config_cache").list().length >= 2);
        assertTrue(new File(files, "home/hot_materials.json").length() > 0);
        assertNotNull(StickerManager.getInstance().findByUniqid("st_cats_01"));
        assertNotNull(EffectStoreLoader.getInstance().findByUniqid("fx_paper"));
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each row pairs a button id with the activity it must start; collage and scrapbook share
        // the picker, and the next test tells them apart by the editor each then opens.
        Object[][] cases = {{R.id.home_sticker, StickerActivity.class}, {R.id.home_filter, MaterialActivity.class},
                {R.id.home_camera, StarLightCameraActivity.class}, {R.id.home_collage, MyPhotoSelectActivity.class},
                {R.id.home_scrapbook, MyPhotoSelectActivity.class}, {R.id.home_setting, HomeSettingActivity.class},
                {R.id.home_pattern, PatternMainActivity.class}};
        for (Object[] c : cases) {
            home.findViewById((Integer) c[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each row reads the intent
            // of its own click; a click that starts nothing yields null and fails at getComponent.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) c[1]).getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void photoPickerHandsPhotosToTheEditors() throws Exception {
        TestMedia.install();
        for (int i = 0; i < 10; i++) {
            // Ten 60x60 photos, the colour stepping from rgb(0, 0, 255) at i = 0 to rgb(180, 0,
            // 75) at i = 9; ten are needed so the strip case can tap one more than its limit.
            TestMedia.addPhoto(Color.rgb(20 * i, 0, 255 - 20 * i), 60, 60);
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_collage).performClick();
        Intent collage = pick(shadowOf(home).getNextStartedActivity(), 2);
        assertEquals(MainActivity.class.getName(), collage.getComponent().getClassName());
        ArrayList<String> uris = collage.getStringArrayListExtra("uris");
        assertEquals(2, uris.size());

        home.findViewById(R.id.home_scrapbook).performClick();
        Intent scrapbook = pick(shadowOf(home).getNextStartedActivity(), 1);
        assertEquals(FreeCollageActivity.class.getName(), scrapbook.getComponent().getClassName());
        assertEquals(1, scrapbook.getStringArrayListExtra("uris").size());

        // the free-collage style strip: at most 9 photos, to the free-collage editor
        android.widget.AdapterView<?> strip = (android.widget.AdapterView<?>) home.findViewById(R.id.home_hot_horizontal_listview);
        // Clicks the strip's first position with no view and id 0; the picker intent must carry
        // maxPhotoCount 9, and the default of 0 makes a missing extra fail.
        strip.performItemClick(null, 0, 0);
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(9, picker.getIntExtra("maxPhotoCount", 0));
        // Ten taps against a limit of 9: the editor must still get exactly 9 uris, so the tenth
        // tap must not be taken.
        Intent free = pick(picker, 10);
        assertEquals(FreeCollageActivity.class.getName(), free.getComponent().getClassName());
        assertEquals("Free", free.getStringExtra("collage_style"));
        assertEquals(9, free.getStringArrayListExtra("uris").size());
    }

    /** Opens the picker from the intent, taps the first n photos and Next; returns the editor's intent. */
    private static Intent pick(Intent intent, int n) {
        // The intent goes into the built picker, so extras such as maxPhotoCount reach it.
        Activity picker = Robolectric.buildActivity(MyPhotoSelectActivity.class, intent).setup().get();
        settle(5);
        android.widget.GridView grid = (android.widget.GridView) picker.findViewById(R.id.photo_selector_grid);
        for (int i = 0; i < n; i++) {
            // Taps positions 0 to n-1 with a null view and the position as id; the grid must hold
            // at least n photos by now.
            grid.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.photo_selector_next).performClick();
        return shadowOf(picker).getNextStartedActivity();
    }
}
