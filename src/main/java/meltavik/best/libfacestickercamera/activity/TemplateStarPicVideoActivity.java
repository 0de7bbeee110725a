/*
 * Decodes the handed-in photo to at most 2048 px on its longer side and shows it, giving the
 * filter strip its own immutable copy. The displayed bitmap, result, is the one that gets saved.
 * Each filter change replaces it and forgets the last saved path, so next and share save at most
 * once per filter state and then reuse that file. Subclasses supply the target activities and the
 * hooks.
 */
package meltavik.best.libfacestickercamera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.dobest.instafilter.resource.FilterItem;

import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarView;

/**
 * The photo picked in the selector ("path") with the filter strip. Next and share save the
 * filtered photo into Pictures and open getNextActivity / getShareActivity with "share_uri";
 * back reopens the camera when the selector came from it ("from_camera").
 */
public abstract class TemplateStarPicVideoActivity extends FragmentActivity {

    private ImageView photoView;
    private FilterBarView filterBar;
    private Bitmap result;
    /**
     * Path of the file saved for the current result; null means it must be saved again.
     */
    private String savedPath;
    private boolean fromCamera;

    public abstract Class getShareActivity();

    public abstract Class getNextActivity();

    public abstract Class getCameraActivity();

    /** Called with the path of the photo handed in. */
    public abstract void onPicked(String path);

    public abstract void onVideoPicked(String path);

    public String getTitleText() {
        return getString(R.string.camera_pic_title);
    }

    /** Called on each tap of share, before the photo is saved. */
    public void countShares() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_pic_video);
        fromCamera = getIntent().getBooleanExtra("from_camera", false);
        String path = getIntent().getStringExtra("path");
        // A null path and an unreadable file both give null here.
        result = CameraPhotoFiles.decode(path, 2048);
        if (result == null) {
            Toast.makeText(this, R.string.camera_photo_failed, Toast.LENGTH_SHORT).show();
            goBack();
            // Returning early leaves the views unwired and filterBar null, which onDestroy allows
            // for; onPicked is not called.
            return;
        }
        onPicked(path);
        ((TextView) findViewById(R.id.txt_pic_title)).setText(getTitleText());
        photoView = (ImageView) findViewById(R.id.img_pic);
        photoView.setImageBitmap(result);
        filterBar = (FilterBarView) findViewById(R.id.pic_filter_bar);
        // ARGB_8888 and not mutable: the strip gets its own copy of the decoded photo, separate
        // from result, which the listener below replaces.
        filterBar.setSrcBitmap(result.copy(Bitmap.Config.ARGB_8888, false));
        filterBar.setOnFilterBarViewListener(new FilterBarView.OnFilterBarViewListener() {
            @Override
            public void onFilterChanged(FilterItem item, Bitmap filtered) {
                result = filtered;
                // The new filtered image has not been saved yet, so the next save must write a new
                // file.
                savedPath = null;
                photoView.setImageBitmap(filtered);
            }
        });
        findViewById(R.id.btn_pic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        findViewById(R.id.btn_pic_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAndOpen(getNextActivity());
            }
        });
        findViewById(R.id.btn_pic_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares are counted before saving, so a tap whose save fails is still counted.
                countShares();
                saveAndOpen(getShareActivity());
            }
        });
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        if (filterBar != null) {
            filterBar.release();
        }
        super.onDestroy();
    }

    private void goBack() {
        if (fromCamera) {
            startActivity(new Intent(this, getCameraActivity()));
        }
        finish();
    }

    private void saveAndOpen(Class activity) {
        if (savedPath == null) {
            // On failure savedPath stays null, so the next tap tries the save again.
            savedPath = CameraPhotoFiles.saveToPictures(this, result);
            if (savedPath == null) {
                Toast.makeText(this, R.string.camera_photo_failed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(this, activity);
        // Despite the key name, the extra holds a plain file path.
        intent.putExtra("share_uri", savedPath);
        startActivity(intent);
    }
}
