/*
 * Ties the camera's lifetime to the screen's: the camera is opened on resume and released on
 * pause. The preview starts once both the camera and the surface exist, whichever comes second.
 * Every preview frame is kept so that a shot can be rebuilt from it when the capture gives no
 * usable JPEG. A shot is filtered with the last filter the strip reported, then saved and handed
 * on; a failure shows a toast and restarts the preview.
 */
package meltavik.best.libfacestickercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.dobest.instafilter.resource.FilterItem;

import java.io.IOException;

import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.widget.filterbar.CameraFilter;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarView;

/**
 * Camera screen: live preview on a SurfaceView, the filter strip, the shutter and the gallery
 * button. A shot gets the chosen filter, is saved to the cache folder and opens the preview
 * screen (getPreviewActivity) with its "path"; the camera then finishes.
 */
public abstract class TemplateStickerCameraActivity extends FragmentActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback, Camera.PictureCallback {

    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Set and cleared by the surface callbacks, so onResume knows whether it can start the preview
     * now or must wait for surfaceCreated.
     */
    private boolean surfaceReady = false;
    /**
     * True while a capture is pending, so extra shutter taps are ignored until onPictureTaken or
     * onPause clears it.
     */
    private boolean taking = false;
    /** The latest preview frame (NV21), used when the camera hands over no JPEG data. */
    private byte[] lastFrame;
    private FilterItem currentFilter;
    private FilterBarView filterBar;

    public abstract Class getPreviewActivity();

    public abstract Class getShareActivity();

    public abstract void onVideoPicked(String path);

    /** Called with the saved shot's path before the preview screen opens. */
    public abstract void onPathPicked(String path);

    public abstract void openPhotoSelector();

    public String getTitleText() {
        return getString(R.string.camera_title);
    }

    public void onCountChanged(int count) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_camera);
        ((TextView) findViewById(R.id.txt_camera_title)).setText(getTitleText());
        holder = ((SurfaceView) findViewById(R.id.camera_surface)).getHolder();
        holder.addCallback(this);
        filterBar = (FilterBarView) findViewById(R.id.camera_filter_bar);
        filterBar.setOnFilterBarViewListener(new FilterBarView.OnFilterBarViewListener() {
            @Override
            public void onFilterChanged(FilterItem item, Bitmap filtered) {
                currentFilter = item;
            }
        });
        findViewById(R.id.btn_camera_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        findViewById(R.id.btn_camera_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPhotoSelector();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open throws a RuntimeException when the camera cannot be opened, for example
            // when it is in use. In that case camera stays null, so the preview never starts and
            // the shutter does nothing.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Toast.makeText(this, R.string.camera_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        if (surfaceReady) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Frame delivery stops before release, and camera is nulled so the other callbacks
            // treat the camera as gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // A capture cut off by the pause may never call back, so the flag is reset here; otherwise
        // the shutter would stay blocked after resuming.
        taking = false;
    }

    @Override
    protected void onDestroy() {
        filterBar.release();
        super.onDestroy();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        lastFrame = data;
    }

    public void takePicture() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // Only the JPEG callback is given, so onPictureTaken receives compressed data; the
        // platform stops the preview for the capture.
        camera.takePicture(null, null, this);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera cam) {
        taking = false;
        Bitmap shot = data == null || data.length == 0 ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        // As a fallback, the last preview frame at the preview size replaces a missing or
        // undecodable JPEG.
        if (shot == null && lastFrame != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            shot = frameToBitmap(lastFrame, size.width, size.height);
        }
        String path = shot == null ? null
                : CameraPhotoFiles.save(CameraFilter.apply(this, shot, currentFilter), getCacheDir());
        if (path == null) {
            Toast.makeText(this, R.string.camera_photo_failed, Toast.LENGTH_SHORT).show();
            camera.startPreview();
            return;
        }
        onPathPicked(path);
        Intent intent = new Intent(this, getPreviewActivity());
        intent.putExtra("path", path);
        startActivity(intent);
        finish();
    }

    /** An NV21 preview frame as an ARGB bitmap; null when the frame is too short. */
    private static Bitmap frameToBitmap(byte[] nv21, int w, int h) {
        // NV21 holds w*h luma bytes followed by w*h/2 bytes of interleaved V and U, one pair for
        // each 2x2 pixel block; for example, 640x480 needs 460800 bytes.
        if (nv21.length < w * h * 3 / 2) {
            return null;
        }
        int[] argb = new int[w * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int y = Math.max(0, (nv21[j * w + i] & 0xff) - 16) * 1192;
                // Chroma row j/2 starts w bytes after the previous one, and clearing bit 0 of i
                // picks the start of the pair. So pixels 4 and 5 of a row share the bytes at
                // offset 4 (V) and 5 (U).
                int uv = w * h + (j >> 1) * w + (i & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                // The math is fixed-point, scaled by 1024 and undone by >>10. For a grey pixel
                // with U and V at 128, Y=235 gives (219*1192)>>10 = 254 on every channel, and Y=16
                // gives 0.
                int r = clamp((y + 1634 * v) >> 10);
                int g = clamp((y - 833 * v - 400 * u) >> 10);
                int b = clamp((y + 2066 * u) >> 10);
                argb[j * w + i] = 0xff000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int c) {
        // Keeps each channel in 0..255 so shifting it into place cannot spill into the
        // neighbouring channel or the alpha byte.
        return Math.min(255, Math.max(0, c));
    }
}
