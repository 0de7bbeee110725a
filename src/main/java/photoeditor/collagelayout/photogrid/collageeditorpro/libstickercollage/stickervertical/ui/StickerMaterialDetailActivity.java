/*
 * Shows one catalogue pack received as the Serializable extra "sticker" and finishes at once
 * without it. One button does two jobs, chosen on every tap by whether MaterialManager reports the
 * pack downloaded: start a download, or apply. showState recomputes the button text, hides the
 * progress bar and, once the pack is downloaded, fills the grid from the pack folder. Download
 * callbacks are each posted with runOnUiThread since they touch views, and the downloading flag
 * stops a second download while one runs.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;

import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.MaterialManager;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical.store.StickerItem;

/**
 * One sticker pack of the catalogue: its banner, name and description, a download with progress,
 * then its stickers and "apply", which returns the pack (1640 under "for_result" when the caller
 * picks, else RESULT_OK) and remembers it as the group the sticker picker opens on.
 */
public class StickerMaterialDetailActivity extends AppCompatActivity {
    private StickerItem sticker;
    private MaterialManager materialManager;
    private TextView actionButton;
    private ProgressBar progressBar;
    private GridView stickerGrid;
    /**
     * True from the start of a download until its success or failure runs on the UI thread.
     */
    private boolean downloading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_material_detail);
        sticker = (StickerItem) getIntent().getSerializableExtra("sticker");
        if (sticker == null) {
            finish();
            // Returning here keeps the rest of onCreate from touching a missing pack.
            return;
        }
        materialManager = new MaterialManager(this);
        findViewById(R.id.material_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(sticker.getBanner()).into((ImageView) findViewById(R.id.detail_banner));
        ((TextView) findViewById(R.id.detail_name)).setText(sticker.getName());
        ((TextView) findViewById(R.id.detail_desc)).setText(sticker.getDesc());
        progressBar = (ProgressBar) findViewById(R.id.material_progress);
        stickerGrid = (GridView) findViewById(R.id.detail_grid);
        actionButton = (TextView) findViewById(R.id.btn_download);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each tap, so a finished download turns the same button into apply.
                if (materialManager.isDownloaded(sticker)) {
                    apply();
                } else if (!downloading) {
                    download();
                }
            }
        });
        showState();
    }

    private void showState() {
        boolean downloaded = materialManager.isDownloaded(sticker);
        actionButton.setText(downloaded ? R.string.material_apply : R.string.sticker_detail_download);
        progressBar.setVisibility(View.GONE);
        if (downloaded) {
            // The pack folder is the sticker path, the pack name and "_material", joined with no
            // separator.
            final File folder = new File(MaterialManager.getStickerPath(this) + sticker.getName() + "_material");
            final String[] files = folder.list();
            // Text order, so "10.png" comes before "2.png"; the adapter keeps this array as it is
            // now.
            Arrays.sort(files);
            stickerGrid.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return files.length;
                }

                @Override
                public Object getItem(int position) {
                    return files[position];
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Reuses a recycled ImageView. Cells are 64 dp square, which is 192 px at
                    // density 3, and the bitmap is decoded from its file on every bind.
                    ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                    int size = (int) (64 * getResources().getDisplayMetrics().density);
                    view.setLayoutParams(new GridView.LayoutParams(size, size));
                    view.setImageBitmap(BitmapFactory.decodeFile(new File(folder, files[position]).getPath()));
                    return view;
                }
            });
        }
    }

    private void download() {
        // The flag and UI are set before the request starts, and the bar restarts at zero.
        downloading = true;
        actionButton.setText(R.string.sticker_detail_downloading);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        materialManager.download(this, sticker, new MaterialManager.DownloadListener() {
            @Override
            public void onSuccess() {
                // runOnUiThread runs at once on the UI thread and posts otherwise, so the listener
                // may call from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloading = false;
                        showState();
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag lets the next tap retry, and the button shows download
                        // again.
                        downloading = false;
                        showState();
                        Toast.makeText(StickerMaterialDetailActivity.this, R.string.sticker_detail_failed, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(final int totalLength, final int downloadLength) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An unknown or zero total leaves the bar as it is; 3000 of 12000 bytes
                        // gives 3000 * 100 / 12000 = 25.
                        if (totalLength > 0) {
                            progressBar.setProgress(downloadLength * 100 / totalLength);
                        }
                    }
                });
            }
        });
    }

    private void apply() {
        // The pack name is saved before the result is set, so it is kept whatever the caller does
        // with the result.
        getSharedPreferences("sp_smd", Context.MODE_PRIVATE).edit().putString("key_smd_apply", sticker.getName()).apply();
        Intent data = new Intent();
        data.putExtra("for_result", sticker);
        // The pack goes back under "for_result" either way; only the result code depends on the
        // caller's "for_result" flag.
        setResult(getIntent().getBooleanExtra("for_result", false) ? 1640 : Activity.RESULT_OK, data);
        finish();
    }
}
