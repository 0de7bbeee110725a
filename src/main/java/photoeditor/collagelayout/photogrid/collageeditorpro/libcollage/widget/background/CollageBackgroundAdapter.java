/*
 * Feeds background items into a horizontal list as icon rows and owns the bitmaps those rows
 * display. loadItems copies every item from a BackgroundItemProvider of the given type. getView
 * inflates or reuses a row, sizes it from itemHeight, itemWidth and itemSpacing, and fills the
 * icon with a bitmap, a colour or a gradient depending on the item's class. Each inflated row's
 * holder is remembered so clearItems can later recycle the icon bitmaps it handed out. Sizes are
 * read only in getView, so setItemSizes belongs before the adapter is attached.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.background;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ColorResource;
import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.view.image.BorderImageView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.resource.background.BitmapBackgroundItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.resource.background.GradientBackgroundItem;

public class CollageBackgroundAdapter extends BaseAdapter {

    /**
     * Pixel sizes; width and spacing stay 0 and height stays 50 dp until setItemSizes runs.
     */
    int itemWidth;
    int itemSpacing;
    int itemHeight;
    private List<ResourceItem> items = new ArrayList<>();
    /**
     * One holder per inflated row view, kept so clearItems can reach and recycle their bitmaps.
     */
    private List<BackgroundViewHolder> holders = new ArrayList<>();
    private Context context;

    public CollageBackgroundAdapter(Context context, int type) {
        this.context = context;
        // Sets a default height only; a row drawn before setItemSizes is zero pixels wide because
        // itemWidth is still 0.
        itemHeight = ScreenUtil.dipToPx(context, 50);
        loadItems(type);
    }

    /**
     * Height comes first, then width and spacing. The callers pass (60, 48, 8): 60 dp high, 48 dp
     * wide and 8 dp spacing, each converted to pixels.
     */
    public void setItemSizes(int height, int width, int spacing) {
        itemHeight = ScreenUtil.dipToPx(context, height);
        itemWidth = ScreenUtil.dipToPx(context, width);
        itemSpacing = ScreenUtil.dipToPx(context, spacing);
    }

    /**
     * Replaces the contents: clearItems empties the list and recycles row bitmaps, then the
     * provider's items are appended in provider order. No notifyDataSetChanged is sent, so an
     * attached list is not told about the change.
     */
    public void loadItems(int type) {
        this.clearItems();
        BackgroundItemProvider provider = new BackgroundItemProvider(context, type);
        if (provider == null) {
            return;
        }

        int count = provider.getCount();
        for (int i = 0; i < count; i++) {
            items.add(provider.getRes(i));
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the item list, then for every row view ever inflated recycles both the bitmap inside
     * the icon's current drawable and the holder's own bitmap, and forgets the holders.
     * CollageBackgroundView detaches the adapter with setAdapter(null) before calling this, so no
     * attached row keeps drawing a recycled bitmap.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        for (int i = 0; i < holders.size(); i++) {
            BackgroundViewHolder holder = holders.get(i);
            BitmapDrawable d = (BitmapDrawable) holder.iconView.getDrawable();
            if (d != null) {
                holder.iconView.setBackgroundResource(0);
                d.setCallback(null);
                Bitmap bitmap = d.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // Detaches the bitmap from the view before the holder's copy is recycled.
            holder.iconView.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        holders.clear();
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BackgroundViewHolder holder;
        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.collage_view_image_bg_icon_item, parent, false);

            // Inflating with the parent but attachToRoot false is what gives the root layout
            // params here; they take the row size.
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            params.height = itemHeight;
            params.width = itemWidth;

            holder = new BackgroundViewHolder();
            holder.iconView = (BorderImageView) convertView.findViewById(R.id.img_icon);
            holder.container = convertView.findViewById(R.id.FrameLayout1);
            holder.textView = (TextView) convertView.findViewById(R.id.img_text);
            convertView.setTag(holder);
            // Registered only when a view is inflated; reused views are not added again, so
            // holders grows with the number of distinct row views, not with positions.
            holders.add(holder);
        } else {
            holder = (BackgroundViewHolder) convertView.getTag();
            // A reused row still holds the previous position's icon, so it is cleared and that
            // bitmap recycled before the new item is drawn.
            holder.iconView.setImageBitmap(null);
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;
        }
        ResourceItem item = items.get(position);
        if (item.getIsShowText()) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(item.getShowText());
            holder.textView.setTextColor(item.getTextColor());
            // The text strip is widened to itemWidth only when the item carries a text background
            // colour.
            if (item.isSetTextBgColor()) {
                convertView.findViewById(R.id.img_text_container).getLayoutParams().width = itemWidth;
                convertView.findViewById(R.id.img_text_container).setBackgroundColor(item.getTextBgColor());
            }

        } else {
            holder.textView.setVisibility(View.GONE);
            convertView.findViewById(R.id.img_text_container).setBackgroundColor(Color.TRANSPARENT);
        }
        // All three branches size the container to itemWidth + itemSpacing and give the icon half
        // the spacing as a margin on each side. With setItemSizes(60, 48, 8), a slot is 56 dp
        // wide, with the 48 dp icon inset 4 dp on the left and on the right. itemSpacing / 2
        // rounds down, so an odd pixel spacing loses one pixel.
        if (item instanceof BitmapBackgroundItem) {
            BitmapBackgroundItem bgItem = (BitmapBackgroundItem) item;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth + itemSpacing;

            FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) holder.iconView.getLayoutParams();
            if (frame == null) {
                frame = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                frame.width = itemWidth;
                frame.height = itemHeight;
            }
            frame.leftMargin = itemSpacing / 2;
            frame.rightMargin = itemSpacing / 2;
            holder.iconView.setLayoutParams(frame);

            holder.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.bitmap = null;
            // The holder keeps the returned bitmap so the next reuse of this row, or clearItems,
            // recycles it.
            holder.bitmap = bgItem.getIconBitmap();
            holder.iconView.setImageBitmap(holder.bitmap);

        } else if (item instanceof ColorResource) {
            ColorResource bgItem = (ColorResource) item;

            holder.iconView.setImageBitmap(null);
            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth + itemSpacing;

            FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) holder.iconView.getLayoutParams();
            if (frame == null) {
                frame = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                frame.width = itemWidth;
                frame.height = itemHeight;
            }
            frame.leftMargin = itemSpacing / 2;
            frame.rightMargin = itemSpacing / 2;
            holder.iconView.setLayoutParams(frame);

            holder.iconView.setImageBitmap(null);
            // The colour goes on the background, since the image was cleared. Bounds use the
            // view's current size, which is 0 for a view not yet laid out.
            ColorDrawable colorDrawable = new ColorDrawable(bgItem.getColorValue());
            colorDrawable.setBounds(0, 0, holder.iconView.getWidth(), holder.iconView.getHeight());
            // Uses setBackground on API levels above 16 and the older setBackgroundDrawable
            // otherwise.
            if (Build.VERSION.SDK_INT > 16) {
                holder.iconView.setBackground(colorDrawable);
            } else {
                holder.iconView.setBackgroundDrawable(colorDrawable);
            }
            holder.iconView.invalidate();
            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.bitmap = null;

        } else if (item instanceof GradientBackgroundItem) {
            GradientBackgroundItem bgItem = (GradientBackgroundItem) item;

            if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
                holder.bitmap.recycle();
            }
            holder.container.getLayoutParams().height = itemHeight;
            holder.container.getLayoutParams().width = itemWidth + itemSpacing;

            FrameLayout.LayoutParams frame = (FrameLayout.LayoutParams) holder.iconView.getLayoutParams();
            if (frame == null) {
                frame = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            } else {
                frame.width = itemWidth;
                frame.height = itemHeight;
            }
            frame.leftMargin = itemSpacing / 2;
            frame.rightMargin = itemSpacing / 2;
            holder.iconView.setLayoutParams(frame);


            holder.iconView.setImageBitmap(null);
            Drawable d = bgItem.getGradientDrawable();
            d.setBounds(0, 0, holder.iconView.getWidth(), holder.iconView.getHeight());
            // Creating a new drawable from the item's constant state gives each row its own object
            // as background, instead of attaching the item's single drawable to several views. The
            // cast requires the item to supply a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) d.getConstantState().newDrawable();

            if (Build.VERSION.SDK_INT > 16) {
                holder.iconView.setBackground(gradientDrawable);
            } else {
                holder.iconView.setBackgroundDrawable(gradientDrawable);
            }
        }
        holder.iconView.invalidate();
        return convertView;
    }

    /**
     * Per-row view references plus the last bitmap the row received from a bitmap item; that
     * bitmap is recycled when the row is reused or the adapter cleared.
     */
    public final class BackgroundViewHolder {
        public BorderImageView iconView;
        public View container;
        public Bitmap bitmap;
        public TextView textView;
    }
}
