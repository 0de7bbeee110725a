/*
 * Feeds a grid of sticker thumbnails from a StickerProvider that load() or setData() replaces,
 * recycling the bitmaps shown in earlier rows first. Every row inflated by getView() has its
 * ViewHolder kept in viewHolders, so clear() can free the bitmap of each tracked row at once.
 * release() does the same and drops the provider, after which the grid reports no items.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ResourceItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.R;

public class StickerGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holders of rows created by getView(), kept so clear() can recycle their bitmaps; clear()
     * empties it.
     */
    private List<ViewHolder> viewHolders;
    private StickerProvider provider;
    private Handler handler = new Handler();

    private static class ViewHolder {
        public ImageView image;
        public ImageView selectImage;

        /**
         * The view is cleared before the bitmap is recycled, so it never draws a recycled bitmap.
         * The cast assumes the view holds a BitmapDrawable, and a bitmap that is already recycled
         * is skipped.
         */
        private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        /**
         * Only the sticker image is freed; selectImage keeps its drawable.
         */
        public void recycle() {
            recycleImage(image);
        }
    }

    public StickerGridAdapter(Context context) {
        this.context = context;
        viewHolders = new ArrayList<>();
    }

    /**
     * Icon type CACHE picks the provider's cache path, while anything else, including a null item,
     * goes to load(). notifyDataSetChanged() then makes the grid ask getCount() again.
     */
    public void load(StickerItem stickerItem, int itemWidth) {
        clear();
        provider = new StickerProvider(context);
        if (stickerItem != null && stickerItem.getIconType() == ResourceItem.IconType.CACHE) {
            provider.loadFromCache(stickerItem, itemWidth);
        } else {
            provider.load(stickerItem, itemWidth);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the provider with one holding pageItems, after recycling the current row bitmaps.
     */
    public void setData(StickerItem group, List<StickerItem> pageItems) {
        clear();
        provider = new StickerProvider(context);
        provider.setStickers(pageItems);
        notifyDataSetChanged();
    }

    public void release() {
        clear();
        provider = null;
    }

    public void clear() {
        for (ViewHolder viewHolder : viewHolders) {
            viewHolder.recycle();
        }
        viewHolders.clear();
    }

    @Override
    public int getCount() {
        // Zero while no provider is set, that is before the first load or after release().
        int count = 0;
        if (provider != null) {
            count = provider.getCount();
        }
        return count;
    }

    public StickerItem getStickerItem(int position) {
        StickerItem stickerItem = null;
        if (provider != null) {
            stickerItem = provider.getSticker(position);
        }
        return stickerItem;
    }

    @Override
    public Object getItem(int position) {
        return getStickerItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row stores its holder as the view tag and registers it in viewHolders. A reused
        // row takes the holder from the tag and frees its old bitmap before the new one is set.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ver_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.list_item_image);
            holder.selectImage = (ImageView) view.findViewById(R.id.list_item_select_img);
            view.setTag(holder);
            viewHolders.add(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            holder.recycle();
        }

        if (provider != null) {
            final StickerItem stickerItem = provider.getSticker(position);
            holder.image.setImageBitmap(stickerItem.loadIcon(holder.image));
        }
        // The selection marker is hidden on every bind, so a reused row never shows the previous
        // item's marker.
        holder.selectImage.setVisibility(View.INVISIBLE);
        return view;
    }
}
