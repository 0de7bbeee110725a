/*
 * Checks the rules under the camera flows: the filter list's contents and reordering, the like and
 * selection marks in the camera screen's strip, the two share counters kept through EventLogger,
 * and the failure paths. Counters and like marks live in EventLogger storage keyed by a group and
 * a name, so the tests set and read them with those same keys. The error test runs as one
 * sequence: a shutter with no frame, a pause, photo screens given a file that was never written,
 * and the selector's back key. Each step is judged by the toast, the finishing state and the next
 * started screen.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.dobest.instafilter.resource.FilterItem;
import org.dobest.lib.util.EventLogger;

import java.io.File;

import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarView;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterListManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;

/** The rules under C1 and C2: the filter list and strip, the share counters, the error paths. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraRulesTest extends AppTestBase {

    static String started(Activity activity) {
        // Consumes the next started intent and reduces it to its class name, or null when nothing
        // was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static View row(RecyclerView strip, int position, int id) {
        // Finds a child view inside the row at position; the row has to be laid out already.
        return strip.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void filterList_curvesAndIcons_likeMarks_selection() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FilterListManager manager = FilterListManager.getInstance(context);
        // 22 entries: Original first, then 21 backed by asset files.
        assertEquals(22, manager.getCount());
        assertEquals("Original", manager.getRes(0).getName());
        // Original has no asset name; every later entry's name must open as an asset, which the
        // loop checks by opening and closing it.
        assertNull(((FilterItem) manager.getRes(0)).getManagerName());
        for (int i = 0; i < manager.getCount(); i++) {
            FilterItem item = (FilterItem) manager.getRes(i);
            assertNotNull(item.getName(), item.getIconBitmap());
            if (i > 0) {
                // open throws IOException for an absent asset, failing the test.
                context.getAssets().open(item.getManagerName()).close();
            }
        }
        // A separately built list is reordered, not the getInstance one used above.
        FilterListManager moved = new FilterListManager(context);
        moved.moveToFront("Memory");
        // A second move of the same name keeps the count at 22 and Memory first.
        moved.moveToFront("Memory");
        assertEquals(22, moved.getCount());
        assertEquals("Memory", moved.getRes(0).getName());
        assertEquals("Romance", moved.getRes(2).getName());

        // Set before the screen is built so the strip reads it; Audrey's row at position 3 shows
        // the like mark, its neighbour at 2 does not.
        EventLogger.setValue(context, "camera_filterbar_icon_like", "Audrey", "like");
        StarLightCameraActivity screen = Robolectric.buildActivity(StarLightCameraActivity.class).setup().get();
        settle(2);
        RecyclerView strip = (RecyclerView) ((FilterBarView) screen.findViewById(R.id.camera_filter_bar)).getChildAt(0);
        assertEquals(22, strip.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(strip, 3, R.id.img_like).getVisibility());
        assertEquals(View.INVISIBLE, row(strip, 2, R.id.img_like).getVisibility());
        // Selection starts on position 0; tapping 2 moves the mark there and clears it from 0.
        assertEquals(View.VISIBLE, row(strip, 0, R.id.img_select_icon).getVisibility());
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle(3);
        assertEquals(View.VISIBLE, row(strip, 2, R.id.img_select_icon).getVisibility());
        assertEquals(View.INVISIBLE, row(strip, 0, R.id.img_select_icon).getVisibility());
    }

    @Test
    public void shareCounters_oncePerScreen_toggleAndCountToTwo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestMedia.install();
        Intent intent = new Intent(context, PreviewActivity.class)
                .putExtra("path", TestMedia.addPhoto(0xff336699).getPath());
        // One row per preview screen, after its two taps: the first counter flips once per screen
        // (1, 0, 1), the second rises once per screen and stops at 2.
        String[][] expected = {{"1", "1"}, {"0", "2"}, {"1", "2"}};
        for (String[] counts : expected) {
            PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
            preview.findViewById(R.id.btn_preview_share).performClick();
            // The second tap on the same screen changes neither counter.
            preview.findViewById(R.id.btn_preview_share).performClick();
            assertEquals(counts[0], EventLogger.getValue(context, "star_light", "star_light_share_into_num"));
            assertEquals(counts[1], EventLogger.getValue(context, "star_light", "star_light_share_into_real_num"));
        }
        // The pic screen toggles the first counter only; a stored 100 stays.
        intent.setClass(context, StarLighPicVideoActivity.class);
        Robolectric.buildActivity(StarLighPicVideoActivity.class, intent).setup().get()
                .findViewById(R.id.btn_pic_share).performClick();
        // Three preview screens left the first counter at 1; the pic screen flips it to 0 and
        // leaves the second at 2.
        assertEquals("0", EventLogger.getValue(context, "star_light", "star_light_share_into_num"));
        assertEquals("2", EventLogger.getValue(context, "star_light", "star_light_share_into_real_num"));
        // A stored value that is neither 0 nor 1 is left as it is by the pic screen's share.
        EventLogger.setValue(context, "star_light", "star_light_share_into_num", "100");
        Robolectric.buildActivity(StarLighPicVideoActivity.class, intent).setup().get()
                .findViewById(R.id.btn_pic_share).performClick();
        assertEquals("100", EventLogger.getValue(context, "star_light", "star_light_share_into_num"));
    }

    @Test
    public void errorPaths_noFrame_unreadablePhoto_backKeys_pauseReleasesCamera() {
        Context context = RuntimeEnvironment.getApplication();
        // The toast text the shutter must show when no preview frame has arrived.
        String failed = context.getString(R.string.camera_photo_failed);

        ActivityController<StarLightCameraActivity> controller =
                Robolectric.buildActivity(StarLightCameraActivity.class).setup();
        StarLightCameraActivity cameraScreen = controller.get();
        SurfaceView surface = (SurfaceView) cameraScreen.findViewById(R.id.camera_surface);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(shadowOf(surface).getFakeSurfaceHolder());
        }
        Camera camera = ReflectionHelpers.getField(cameraScreen, "camera");
        // Unlike C1 no frame is fed, so the shutter has nothing to save and the screen must stay
        // open with the preview running.
        cameraScreen.findViewById(R.id.btn_camera_shutter).performClick();
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertNull(started(cameraScreen));
        assertFalse(cameraScreen.isFinishing());
        assertTrue(shadowOf(camera).isPreviewing());
        // Pausing the controller must release the camera.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());

        // Never written, so both photo screens fail to load it.
        File missing = new File(context.getCacheDir(), "missing.jpg");
        Intent intent = new Intent(context, PreviewActivity.class).putExtra("path", missing.getPath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // Preview finishes and sends the user back to the camera.
        assertTrue(preview.isFinishing());
        assertEquals(StarLightCameraActivity.class.getName(), started(preview));

        intent.setClass(context, StarLighPicVideoActivity.class);
        Activity pic = Robolectric.buildActivity(StarLighPicVideoActivity.class, intent).setup().get();
        assertTrue(pic.isFinishing());
        // Without from_camera the pic screen only finishes; with it, it also starts the camera
        // screen.
        assertNull(started(pic));
        intent.putExtra("from_camera", true);
        pic = Robolectric.buildActivity(StarLighPicVideoActivity.class, intent).setup().get();
        assertEquals(StarLightCameraActivity.class.getName(), started(pic));

        CameraPhotoSelectorActivity selector = Robolectric.buildActivity(CameraPhotoSelectorActivity.class).setup().get();
        // onKeyDown must consume back (true), close the selector and start the camera screen.
        assertTrue(selector.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(selector.isFinishing());
        assertEquals(StarLightCameraActivity.class.getName(), started(selector));
    }
}
