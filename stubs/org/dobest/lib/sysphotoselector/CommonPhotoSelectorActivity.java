/*
 * Stand-in for the maker's library class org.dobest.lib.sysphotoselector.CommonPhotoSelectorActivity
 * (not served): lists the device's images, newest first, and lets the user pick up to
 * "maxPhotoCount" of them (9 when the extra is missing). Next hands the picks to
 * onPhotosSelected; with a limit of one, the pick itself does.
 */
package org.dobest.lib.sysphotoselector;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.dobest.lib.activity.FragmentActivityTemplate;
import org.dobest.lib.service.ImageMediaItem;
import org.dobest.lib.service.LegacyMediaScanner;
import org.dobest.lib.service.MediaCache;
import org.dobest.lib.service.MediaScanConfig;
import org.dobest.lib.service.ScanCallback;
import org.dobest.lib.service.ScanResult;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

public class CommonPhotoSelectorActivity extends FragmentActivityTemplate {
    private final List<ImageMediaItem> images = new ArrayList<>();
    private final List<ImageMediaItem> selected = new ArrayList<>();
    private int maxSelectCount;
    private int thumbSize;
    private LinearLayout selectedBar;
    private TextView countText;
    private BaseAdapter gridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_photo_selector);
        maxSelectCount = getIntent().getIntExtra("maxPhotoCount", 9);
        thumbSize = getResources().getDisplayMetrics().widthPixels / 3;
        selectedBar = (LinearLayout) findViewById(R.id.photo_selector_selected);
        countText = (TextView) findViewById(R.id.photo_selector_count);

        findViewById(R.id.photo_selector_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        findViewById(R.id.photo_selector_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishSelection();
                }
            }
        });
        findViewById(R.id.ly_removeall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.clear();
                showSelected();
            }
        });

        GridView grid = (GridView) findViewById(R.id.photo_selector_grid);
        gridAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView
                        : createThumb(thumbSize);
                view.setImageBitmap(MediaCache.getCover(CommonPhotoSelectorActivity.this, images.get(position), thumbSize));
                return view;
            }
        };
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPhoto(images.get(position));
            }
        });
        showSelected();

        LegacyMediaScanner scanner = new LegacyMediaScanner(this, new MediaScanConfig());
        scanner.setScanCallback(new ScanCallback() {
            @Override
            public void onScanComplete(ScanResult result) {
                images.clear();
                for (List<ImageMediaItem> album : result.getAlbums()) {
                    images.addAll(album);
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
        scanner.startScan();
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        showSelected();
    }

    private void selectPhoto(ImageMediaItem item) {
        if (selected.size() >= maxSelectCount) {
            Toast.makeText(this, getString(R.string.photo_selector_max, maxSelectCount), Toast.LENGTH_SHORT).show();
            return;
        }
        selected.add(item);
        showSelected();
        if (maxSelectCount == 1) {
            finishSelection();
            // The pick has been handed on: a later tap (after Back) picks again.
            selected.clear();
            showSelected();
        }
    }

    private void showSelected() {
        if (selectedBar == null) {
            return;
        }
        countText.setText(getString(R.string.photo_selector_count, selected.size(), maxSelectCount));
        selectedBar.removeAllViews();
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        for (final ImageMediaItem item : selected) {
            ImageView thumb = createThumb(size);
            thumb.setImageBitmap(MediaCache.getCover(this, item, size));
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected.remove(item);
                    showSelected();
                }
            });
            selectedBar.addView(thumb, new LinearLayout.LayoutParams(size, size));
        }
    }

    private ImageView createThumb(int size) {
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new GridView.LayoutParams(size, size));
        return view;
    }

    private void finishSelection() {
        List<Uri> uris = new ArrayList<>();
        for (ImageMediaItem item : selected) {
            uris.add(item.getUri());
        }
        showLoadingDialog();
        onPhotosSelected(uris);
    }

    /** Receives the picked images; subclasses pass them on. */
    public void onPhotosSelected(List<Uri> uris) {
        dismissLoadingDialog();
    }

    public void onBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }
}
