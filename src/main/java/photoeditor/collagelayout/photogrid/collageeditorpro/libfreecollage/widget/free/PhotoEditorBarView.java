/*
 * Lays out, in code, a vertical panel for editing one photo. The top row holds the photo
 * thumbnail, two rotate buttons and a close button, and below it a filter list fills the remaining
 * height. All taps and filter picks go to a single listener and are skipped while none is set.
 * dispose clears the thumbnail and releases the filter list, so call it when the panel is removed.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.ViewTemplateFilter;

/**
 * Editor for the photo tapped on the canvas: the photo, rotate to 0 / 180 degrees, close, and
 * the filter list of ViewTemplateFilter.
 */
public class PhotoEditorBarView extends LinearLayout {

    public interface PhotoEditorBarListener {
        void onFilterSelected(ResourceItem item, String code, int groupPosition, int childPosition);

        void onRotateZero();

        void onRotate180();

        void onCloseRequested();
    }

    private PhotoEditorBarListener listener;
    private ImageView photoView;
    private ViewTemplateFilter filterList;
    private Uri imageUri;

    public PhotoEditorBarView(Context context, Bitmap bitmap) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.DKGRAY);
        // One 44 dp size sets the row height, the thumbnail square and the close button's width.
        int size = ScreenUtil.dip2px(context, 44);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        photoView = new ImageView(context);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bitmap is shown, not owned: dispose only detaches it and does not recycle it.
        photoView.setImageBitmap(bitmap);
        row.addView(photoView, new LayoutParams(size, size));
        // Width 0 with weight 1 makes the two rotate buttons split evenly the width left by the
        // thumbnail and the close button.
        row.addView(button(context, "0\u00b0", 0), new LayoutParams(0, size, 1));
        row.addView(button(context, "180\u00b0", 1), new LayoutParams(0, size, 1));
        row.addView(button(context, "\u00d7", 2), new LayoutParams(size, size));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // The attribute set is null because the list is built in code rather than inflated.
        filterList = new ViewTemplateFilter(context, null);
        filterList.setOnTemplateFilterSelectorListener(new ViewTemplateFilter.FilterSelectorListener() {
            @Override
            public void onFilterSelected(ResourceItem item) {
                // A null item from the filter list is dropped. The item's name is passed as the
                // filter code, and the group and child positions are always 0 here.
                if (listener != null && item != null) {
                    listener.onFilterSelected(item, item.getName(), 0, 0);
                }
            }
        });
        // Height 0 with weight 1 lets the filter list take all the height below the fixed 44 dp
        // row.
        addView(filterList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * Actions 0 and 1 map to the two rotate callbacks; any other value, here 2, means close.
     */
    private View button(Context context, String text, final int action) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if (action == 0) {
                    listener.onRotateZero();
                } else if (action == 1) {
                    listener.onRotate180();
                } else {
                    listener.onCloseRequested();
                }
            }
        });
        return view;
    }

    public void setImageUri(Uri uri) {
        imageUri = uri;
    }

    public void setOnViewFreePhotoEditorBarListener(PhotoEditorBarListener listener) {
        this.listener = listener;
    }

    public void dispose() {
        photoView.setImageBitmap(null);
        filterList.release();
    }
}
