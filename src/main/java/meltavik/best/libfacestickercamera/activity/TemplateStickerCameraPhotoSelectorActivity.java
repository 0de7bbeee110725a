/*
 * Reads the path of every image in MediaStore's external images into paths once, in onCreate, and
 * shows them in a grid through an inline BaseAdapter that decodes a thumbnail for each cell. The
 * adapter and the click listener both index paths by the grid position, so a cell and its tap
 * always refer to the same file. A tap passes that path, and the "from_camera" flag this screen
 * was started with, to the subclass's getPicVideoActivity, then finishes this screen.
 */
package meltavik.best.libfacestickercamera.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import meltavik.best.libfacestickercamera.R;

/**
 * Grid of the device's images, newest first. A tap opens getPicVideoActivity with the image's
 * "path" and the "from_camera" flag handed in, and closes the selector.
 */
public abstract class TemplateStickerCameraPhotoSelectorActivity extends FragmentActivity {

    /**
     * Filled in onCreate before the adapter is set and never changed afterwards, so getCount and
     * each position stay stable.
     */
    private final List<String> paths = new ArrayList<>();

    public abstract Class getPicVideoActivity();

    public abstract Class getCameraActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_photo_selector);
        // Only the DATA column is requested, so getString(0) reads each row's path, and sorting by
        // DATE_ADDED descending puts the newest image first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty, and the grid then shows no cells.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            // Closed once every row has been copied, since the cursor is not used again.
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.grid_camera_photos);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public Object getItem(int position) {
                return paths.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when the grid hands back an ImageView, and creates one
                // otherwise.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView
                        : new ImageView(TemplateStickerCameraPhotoSelectorActivity.this);
                // Each cell is a third of the grid's width tall, e.g. 1080 px wide gives 360 px
                // cells; before layout the width is 0, so 240 is used.
                int size = parent.getWidth() / 3;
                view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Decodes again on every bind; this adapter keeps no cache.
                view.setImageBitmap(CameraPhotoFiles.decode(paths.get(position), 240));
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TemplateStickerCameraPhotoSelectorActivity.this, getPicVideoActivity());
                intent.putExtra("path", paths.get(position));
                // Defaults to false when this screen was opened without the flag.
                intent.putExtra("from_camera", getIntent().getBooleanExtra("from_camera", false));
                startActivity(intent);
                // Finishing means back from the next screen does not land here again.
                finish();
            }
        });
    }
}
