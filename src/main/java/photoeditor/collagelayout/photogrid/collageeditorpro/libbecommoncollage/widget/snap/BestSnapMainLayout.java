/*
 * One snap on the collage: the tag artwork stretched across the width, with the caption drawn over
 * it. setContent picks the artwork or a band for the caption and sizes the image and text. The
 * public fields keep the values it chose.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One placed snap: the tag artwork across the width with the caption on it (or on a dark band).
 */
public class BestSnapMainLayout extends FrameLayout {
    public TextView tagTextView;
    public int textMargin;
    public int imageHeight;
    public int backgroundColor;
    public boolean hasImage;
    public SnapTagResource tagResource;
    private final ImageView imageView;

    public BestSnapMainLayout(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(-1, -2));
        tagTextView = new TextView(context);
        tagTextView.setGravity(Gravity.CENTER);
        tagTextView.setTextColor(Color.WHITE);
        tagTextView.setTextSize(18);
        addView(tagTextView, new LayoutParams(-1, -2));
    }

    /** Shows the caption with the tag at the given width. */
    public void setContent(CharSequence text, SnapTagResource res, int width) {
        tagResource = res;
        tagTextView.setText(text);
        // Artwork is read only when the tag knows its image width. A null tag, or one whose size
        // was never filled in, gets the dark band.
        Bitmap bmp = res == null || res.getImageWidth() <= 0 ? null : res.getLocalImageBitmap();
        hasImage = bmp != null;
        imageView.setImageBitmap(bmp);
        if (hasImage) {
            // The artwork height keeps its aspect at the given width, and the caption offset
            // scales the same way. For width 1080, artwork 600x300 and textTop 200, this gives
            // imageHeight 540 and textMargin 360.
            imageHeight = width * res.getImageHeight() / res.getImageWidth();
            textMargin = width * res.getTextTop() / res.getImageWidth();
            backgroundColor = Color.TRANSPARENT;
        } else {
            imageHeight = 0;
            textMargin = 0;
            backgroundColor = Color.parseColor("#88000000");
        }
        // The image view is set to height 0 when there is no artwork, so the caption sits at the
        // top.
        imageView.getLayoutParams().height = imageHeight;
        ((LayoutParams) tagTextView.getLayoutParams()).topMargin = textMargin;
        tagTextView.setBackgroundColor(backgroundColor);
        // The layout params were changed in place, so a new layout pass is requested for them to
        // take effect.
        requestLayout();
    }
}
