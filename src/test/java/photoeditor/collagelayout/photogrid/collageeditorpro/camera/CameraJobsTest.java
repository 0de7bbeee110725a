/*
 * End-to-end Robolectric runs of the two camera flows: shooting a filtered preview frame from the
 * home screen through preview to the share screen, and picking a gallery photo, filtering, sharing
 * and going back to the camera. The helpers chain screens by taking the intent each screen
 * recorded as started, checking its target class, building that activity and then calling settle.
 * Each flow ends by decoding the saved file and comparing a pixel, within near()'s tolerance, to
 * the colour the chosen filter should make of grey.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarView;
import photoeditor.collagelayout.photogrid.collageeditorpro.AppTestBase;
import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.TestMedia;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.ShareActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.hometask.HomeActivity;

/** C1 (camera -> filter -> shutter -> preview -> share) and C2 (gallery -> filter -> share, back). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraJobsTest extends AppTestBase {
    /**
     * Mid grey, the input both flows filter; the colour each filter should turn it into is written
     * beside each pick.
     */
    static final int GREY = Color.rgb(128, 128, 128);

    /** Starts the screen from intent, checking that it is the expected class. */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Null means the previous screen started nothing; the class check catches a flow that went
        // to the wrong screen before it gets built.
        assertNotNull("no screen started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume before settle runs.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(2);
        return activity;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // The shadow hands out each started intent once, so a second call on the same screen reads
        // the following start.
        return open(cls, shadowOf(from).getNextStartedActivity());
    }

    /** Taps the row of the filter strip inside bar at position. */
    static void pickFilter(FilterBarView bar, int position) {
        // Relies on the strip being the bar's first child.
        RecyclerView strip = (RecyclerView) bar.getChildAt(0);
        // Scrolls first because findViewHolderForAdapterPosition gives null for a row that is not
        // laid out, such as position 10 beyond the visible part.
        strip.scrollToPosition(position);
        settle(3);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(2);
    }

    static int centre(String path) {
        Bitmap saved = BitmapFactory.decodeFile(path);
        // Integer halves pick the middle; e.g. a 200x200 image is read at (100, 100).
        return saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
    }

    @Test
    public void c1_shotWithFilterReachesShareScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_camera).performClick();
        StarLightCameraActivity cameraScreen = next(home, StarLightCameraActivity.class);

        SurfaceView surface = (SurfaceView) cameraScreen.findViewById(R.id.camera_surface);
        // The fake holder does not report a surface by itself, so each registered callback is told
        // by hand; the asserts after show this started the preview on that holder.
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // Reads the screen's private field camera to reach its shadow.
        Camera camera = ReflectionHelpers.getField(cameraScreen, "camera");
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());
        assertEquals(holder, shadowCamera.getPreviewDisplay());
        // One grey NV21 frame of the preview size (640x480): Y 126, U and V 128.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Y plane is 640x480 = 307200 bytes; the interleaved chroma plane after it is half that,
        // 153600, for 460800 in all.
        java.util.Arrays.fill(frame, 0, 640 * 480, (byte) 126);
        java.util.Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        // Hands the frame to the screen's preview callback so the shutter has a frame to save;
        // CameraRulesTest shows a shutter with no frame only shows a failure toast.
        shadowCamera.invokePreviewCallback(frame);

        // "Love" (10): its curves take grey to (178, 108, 128).
        pickFilter((FilterBarView) cameraScreen.findViewById(R.id.camera_filter_bar), 10);
        cameraScreen.findViewById(R.id.btn_camera_shutter).performClick();
        // The camera screen closes as it opens the preview.
        assertTrue(cameraScreen.isFinishing());

        PreviewActivity preview = next(cameraScreen, PreviewActivity.class);
        preview.findViewById(R.id.btn_preview_share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        // share_uri holds a file path, as the File checks below rely on.
        String path = share.getStringExtra("share_uri");
        ShareActivity shareScreen = open(ShareActivity.class, share);
        assertFalse(shareScreen.isFinishing());
        // The saved shot must sit in a directory whose path contains Pictures.
        assertTrue(path, new File(path).getParentFile().getPath().contains("Pictures"));
        int pixel = centre(path);
        assertTrue(Integer.toHexString(pixel), TestMedia.near(pixel, Color.rgb(178, 108, 128)));
        // Fails if the filter was not applied, since unfiltered grey would pass near(GREY).
        assertFalse(TestMedia.near(pixel, GREY));
    }

    @Test
    public void c2_galleryPhotoWithFilterReachesShareScreen_backReturnsToCamera() throws Exception {
        // Must come before the camera screen is built so the selector's query finds the grey
        // photo.
        TestMedia.install();
        TestMedia.addPhoto(GREY);
        StarLightCameraActivity cameraScreen = Robolectric.buildActivity(StarLightCameraActivity.class).setup().get();
        cameraScreen.findViewById(R.id.btn_camera_gallery).performClick();
        assertTrue(cameraScreen.isFinishing());
        CameraPhotoSelectorActivity selector = next(cameraScreen, CameraPhotoSelectorActivity.class);

        GridView grid = (GridView) selector.findViewById(R.id.grid_camera_photos);
        assertEquals(1, grid.getAdapter().getCount());
        // Null view and id 0: only position 0, the single photo, matters.
        grid.performItemClick(null, 0, 0);
        Intent picked = shadowOf(selector).getNextStartedActivity();
        // from_camera is what sends back and load failures to the camera screen, as
        // CameraRulesTest checks.
        assertTrue(picked.getBooleanExtra("from_camera", false));
        StarLighPicVideoActivity picScreen = open(StarLighPicVideoActivity.class, picked);

        // "Ice" (7): its curves take grey to (108, 138, 178), shown at once.
        pickFilter((FilterBarView) picScreen.findViewById(R.id.pic_filter_bar), 7);
        Bitmap shown = ((BitmapDrawable) ((ImageView) picScreen.findViewById(R.id.img_pic)).getDrawable()).getBitmap();
        // (100, 100) is the centre of the 200x200 photo addPhoto made.
        assertTrue(TestMedia.near(shown.getPixel(100, 100), Color.rgb(108, 138, 178)));
        picScreen.findViewById(R.id.btn_pic_share).performClick();
        Intent share = shadowOf(picScreen).getNextStartedActivity();
        String path = share.getStringExtra("share_uri");
        assertFalse(open(ShareActivity.class, share).isFinishing());
        int pixel = centre(path);
        assertTrue(Integer.toHexString(pixel), TestMedia.near(pixel, Color.rgb(108, 138, 178)));

        // Sharing left the pic screen open, so back is pressed on it directly.
        picScreen.onBackPressed();
        assertTrue(picScreen.isFinishing());
        assertEquals(StarLightCameraActivity.class.getName(),
                shadowOf(picScreen).getNextStartedActivity().getComponent().getClassName());
    }
}
