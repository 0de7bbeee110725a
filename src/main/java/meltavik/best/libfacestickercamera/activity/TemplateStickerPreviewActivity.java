/*
 * Decodes the photo named by the "path" extra once, in onCreate, and shows it. photo and savedPath
 * are shared by onCreate and share: the first successful share saves photo and caches the result
 * in savedPath, so later taps reuse the same file and onPicked runs only once. Both the back
 * button and the back key start a new camera activity and finish this one. Subclasses supply the
 * target activities and the hooks.
 */
package meltavik.best.libfacestickercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import meltavik.best.libfacestickercamera.R;

/**
 * Shows the shot handed over as "path". Share saves it once into Pictures and opens the share
 * screen with "share_uri"; back (and retake) reopens the camera.
 */
public abstract class TemplateStickerPreviewActivity extends FragmentActivity {

    /**
     * Non-null whenever the buttons are wired, because a failed decode returns before they are set
     * up.
     */
    private Bitmap photo;
    /**
     * Stays null until the first successful save, and keeps its value after that.
     */
    private String savedPath;

    public abstract Class getCameraActivity();

    public abstract Class getShareActivity();

    /** Called with the path of the photo saved for sharing. */
    public abstract void onPicked(String path);

    /** Called once the share screen has been opened. */
    public abstract void onDone();

    /** Called on each tap of share, before the photo is saved. */
    public void countShares() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_preview);
        photo = CameraPhotoFiles.decode(getIntent().getStringExtra("path"), 2048);
        // A failed decode shows a toast and goes back to the camera, and it returns before any
        // listener is attached.
        if (photo == null) {
            Toast.makeText(this, R.string.camera_photo_failed, Toast.LENGTH_SHORT).show();
            backToCamera();
            return;
        }
        ((ImageView) findViewById(R.id.img_camera_preview)).setImageBitmap(photo);
        findViewById(R.id.btn_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToCamera();
            }
        });
        findViewById(R.id.btn_preview_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backToCamera();
    }

    /**
     * Starts the camera again as a new activity instead of returning through the back stack;
     * finish then removes the preview.
     */
    private void backToCamera() {
        startActivity(new Intent(this, getCameraActivity()));
        finish();
    }

    private void share() {
        // Runs even when the save below fails.
        countShares();
        if (savedPath == null) {
            savedPath = CameraPhotoFiles.saveToPictures(this, photo);
            // After a failed save, savedPath is still null, so the next tap tries again; onPicked
            // and the share screen are skipped.
            if (savedPath == null) {
                Toast.makeText(this, R.string.camera_photo_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            onPicked(savedPath);
        }
        Intent intent = new Intent(this, getShareActivity());
        // Carries the same value that was given to onPicked.
        intent.putExtra("share_uri", savedPath);
        startActivity(intent);
        // This screen is not finished here, so back from the share screen returns to the preview.
        onDone();
    }
}
