/*
 * Stays empty until initView inflates the layout and wires the listeners, so initView must be
 * called first. A picked background item is reported as a colour or an image resource, depending
 * on its type, and other types are ignored. The gallery button starts ACTION_PICK on the hosting
 * activity, so the result arrives in that activity, which must pass it to handleActivityResult.
 * release frees the list's adapters and then removes the children through the base class.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.activity.pattern;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import meltavik.best.stylepattern.widget.bg.ViewbgBar;

import org.dobest.lib.resource.ColorResource;
import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.background.CollageBackgroundView;

/**
 * The pattern editor's background panel: the collage background list (colours and images), a
 * gallery button and a close button.
 */
public class BackgroundBarView extends ViewbgBar {
    /** Request code of the gallery pick, started on the hosting activity. */
    public static final int REQUEST_GALLERY = 0x3b1;

    public interface OnBackgroundBarViewListener {
        void onConfirm();

        void onImageSelected(Uri uri);

        void onColorSelected(int color);

        void onResourceSelected(ImageResource imageResource);
    }

    private OnBackgroundBarViewListener listener;
    /**
     * Null before initView and after release.
     */
    private CollageBackgroundView backgroundView;

    public BackgroundBarView(Context context) {
        super(context);
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pattern_bg_bar, this, true);
        backgroundView = (CollageBackgroundView) findViewById(R.id.bg_list);
        backgroundView.setOnNewBgItemClickListener(new CollageBackgroundView.OnBgItemClickListener() {
            @Override
            public void onItemSelected(ResourceItem item, int which) {
                if (listener == null) {
                    return;
                }
                // Items that are neither a ColorResource nor an ImageResource produce no callback.
                if (item instanceof ColorResource) {
                    listener.onColorSelected(((ColorResource) item).getColorValue());
                } else if (item instanceof ImageResource) {
                    listener.onResourceSelected((ImageResource) item);
                }
            }
        });
        findViewById(R.id.btn_gallery).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // getContext must be an Activity, or the cast below throws ClassCastException.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                ((Activity) getContext()).startActivityForResult(intent, REQUEST_GALLERY);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void setOnBackgroundBarViewListener(OnBackgroundBarViewListener listener) {
        this.listener = listener;
    }

    /** Hands a gallery pick on to the listener; other results are ignored. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a result with no data, or a missing listener all end here without a
        // call.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null && listener != null) {
            listener.onImageSelected(data.getData());
        }
    }

    @Override
    public void release() {
        // Guards against release being called before initView or being called twice.
        if (backgroundView != null) {
            backgroundView.releaseAdapters();
            backgroundView = null;
        }
        // Children are removed only after the adapters have been released.
        super.release();
    }
}
