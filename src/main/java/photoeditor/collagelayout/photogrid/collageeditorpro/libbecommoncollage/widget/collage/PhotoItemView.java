/*
 * Square grid cell that shows a photo thumbnail, an overlay with the number of times the photo has
 * been picked, and a remove button. incrementCount raises the count up to 9, the remove button
 * lowers it and calls OnRemoveListener, and setSelectBgVisible sets it directly. Thumbnails come
 * from the shared ImageLoader; when a GridView is set, a bitmap that arrives later goes to
 * whichever image view in the grid carries the matching tag.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.dobest.lib.imageloader.ImageLoadCallback;
import org.dobest.lib.imageloader.ImageLoader;
import org.dobest.lib.service.ImageMediaItem;
import org.dobest.libcommoncollage.view.MyImageView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class PhotoItemView extends FrameLayout {

    private ImageMediaItem mediaItem;
    private Bitmap bitmap;
    private MyImageView photoImage;
    private FrameLayout overlayLayout;
    private ImageView removeButton;
    private TextView countText;
    private GridView gridView = null;


    /**
     * Pick count shown in the overlay; 0 hides the overlay.
     */
    int selectCount = 0;
    private OnRemoveListener removeListener;

    public PhotoItemView(Context context) {
        super(context);
        initView();

    }

    public void setOnRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    private void initView() {
        View.inflate(getContext(), R.layout.collage_view_photo_item, this);

        photoImage = findViewById(R.id.imgView);
        overlayLayout = findViewById(R.id.fl_photo_overview);
        removeButton = findViewById(R.id.iv_photo_remove);
        countText = findViewById(R.id.tv_photoitem_text);

        removeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no picks does nothing; otherwise the count drops by one, the overlay
                // shows the new count or hides at zero, and then the listener is told.
                if (selectCount > 0) {
                    selectCount--;
                    if (selectCount == 0) {
                        setSelectBgVisible(0);
                    } else {
                        setSelectBgVisible(selectCount);
                    }
                    if (removeListener != null) {
                        removeListener.onRemove();
                    }
                }
            }
        });
    }


    public void setSelectBgVisible(int count) {
        this.selectCount = count;
        if (count > 0) {
            overlayLayout.setVisibility(View.VISIBLE);
            countText.setText("" + count);
        } else {
            overlayLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void incrementCount() {
        // Capped at 9, the same as the nine-pick limit; at the cap the call changes nothing.
        if (selectCount == 9) {
            return;
        }
        selectCount++;
        if (selectCount > 0) {
            overlayLayout.setVisibility(View.VISIBLE);
            countText.setText("" + selectCount);
        }
    }

    /**
     * The image view is cleared before recycling, so it does not keep drawing a recycled bitmap.
     */
    public void clearBitmap() {
        photoImage.setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /**
     * Cancels every pending load of the shared ImageLoader, not only this cell's.
     */
    public void cancelLoading() {
        ImageLoader.getInstance().cancelAll();

    }

    /**
     * A null item leaves the cell as it is. A bitmap the loader returns at once is shown directly;
     * otherwise the callback delivers it later with a tag, which is used to find the grid's image
     * view for that photo, since grid cells can be reused for other items while a load runs.
     */
    public void loadImage(final ImageMediaItem mediaItem, int maxPixel, int minPixel) {

        if (mediaItem != null) {
            clearBitmap();

            this.mediaItem = mediaItem;
            Bitmap bitmap = ImageLoader.getInstance().loadBitmap(getContext(), mediaItem, maxPixel, minPixel, new
                    ImageLoadCallback() {
                        @Override
                        public void onBitmapLoaded(Bitmap newbitmap, String tag) {
                            if (gridView != null) {
                                ImageView displayImageView = (ImageView) gridView.findViewWithTag("GridViewImageView" + tag);
                                if (newbitmap != null && !newbitmap.isRecycled() && displayImageView != null) {
                                    displayImageView.setImageBitmap(newbitmap);
                                } else if (newbitmap != null) {
                                    newbitmap.isRecycled();
                                }
                            } else {
                                photoImage.setImageBitmap(newbitmap);
                            }
                        }
                    });
            if (bitmap != null && !bitmap.isRecycled()) {
                photoImage.setImageBitmap(bitmap);
            }
        }

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is measured with the width's exact spec, so each cell is as tall as it is
        // wide.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }

    /**
     * Turns the remove button's clicks on or off.
     */
    public void setRemovable(boolean removable) {
        removeButton.setClickable(removable);
    }

    public interface OnRemoveListener {
        public void onRemove();
    }

}
