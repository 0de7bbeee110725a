/*
 * Feeds the blur list with two view types, each with its own holder class. Position 0 is a "none"
 * button, the last position is an "add" button, and each position in between shows
 * templates[position - 1]. On every bind, a template row first recycles the bitmap it was showing
 * and then sets either a blurred icon, when it is the selected position, or a plain one. Each
 * newly inflated template holder is kept in items, so releaseItems can recycle their bitmaps when
 * the owner is released. setSelectedIndex redraws the list so the highlight moves.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class BlurItemAdapter extends BaseAdapter {
    /**
     * Each template-row holder created by getView is added once, when its view is inflated.
     * releaseItems recycles these holders' images and then empties the list.
     */
    private List<BlurItemHolder> items = new ArrayList<>();
    /**
     * Counts in list positions, so template index i is position i + 1; only template rows compare
     * against it.
     */
    private int selectedIndex = 0;
    HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
    /**
     * Row height is overridden only when this is positive; at 0 the layout's own height is kept.
     */
    private int itemHeight = 0;
    private ResourceItem[] templates;

    private LayoutInflater inflater;
    private Context context;

    public BlurItemAdapter(Context context, ResourceItem[] templates) {
        this.context = context;
        this.templates = templates;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Invalidating makes every visible row rebind, so the old selected row gets its plain icon
        // again.
        notifyDataSetInvalidated();
    }

    public void releaseItems() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).recycle();
        }
        items.clear();
    }

    @Override
    public int getCount() {
        // One extra slot at each end for the buttons. For example, 3 templates give 5 positions: 0
        // is none, 1 to 3 are templates and 4 is add. With no templates only the two buttons
        // remain.
        if (templates != null) return templates.length + 2;
        return 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for both button positions.
        if (templates != null && position > 0 && position < getCount() - 1) {
            return templates[position - 1];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // View type 0 is a template row and 1 one of the two buttons.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            BlurItemHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.collage_blur_background_item, parent, false);
                ViewGroup lyItem = (ViewGroup) convertView.findViewById(R.id.ly_item);
                ViewGroup.LayoutParams lp = lyItem.getLayoutParams();
                if (itemHeight > 0) {
                    lp.height = itemHeight;
                }
                lyItem.setLayoutParams(lp);

                ImageView mainImage = (ImageView) convertView.findViewById(R.id.img_main);
                ImageView selectImage = (ImageView) convertView.findViewById(R.id.img_select);
                TextView nameView = (TextView) convertView.findViewById(R.id.txt_name);

                holder = new BlurItemHolder();
                holder.mainImage = mainImage;
                holder.selectImage = selectImage;
                holder.nameText = nameView;

                convertView.setTag(holder);

                items.add(holder);
            } else {
                holder = (BlurItemHolder) convertView.getTag();
            }
            if (holder == null) return null;

            if (templates != null) {
                // The bitmap this reused row was showing is recycled before a new one is set.
                holder.recycle();

                BlurItem item = (BlurItem) templates[position - 1];
                item.setContext(context);

                if (item.getIsShowText()) {
                    holder.nameText.setText(item.getShowText());
                    holder.nameText.setVisibility(View.VISIBLE);
                } else {
                    holder.nameText.setVisibility(View.GONE);
                }

                // Only the selected row shows the select mark and the blurred icon.
                if (position == selectedIndex) {
                    holder.selectImage.setVisibility(View.VISIBLE);
                    holder.mainImage.setImageBitmap(item.getBlurredIcon());
                } else {
                    holder.selectImage.setVisibility(View.INVISIBLE);
                    holder.mainImage.setImageBitmap(item.getIconBitmap());
                }

            }

            viewCache.put(position, convertView);
            return convertView;
        } else {
            NormalItemHolder holder;
            View view;
            if (convertView == null) {
                view = View.inflate(context, R.layout.collage_blur_normal_item, null);
                holder = new NormalItemHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (NormalItemHolder) view.getTag();
            }

            // Only the two ends reach this branch, so any position other than 0 is the add button.
            if (position == 0) {
                holder.image.setImageResource(R.drawable.common_collage_bottombar_none);
            } else {
                holder.image.setImageResource(R.drawable.common_collage_bottombar_add);
            }
            return view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with count 5, positions 1 to 3 are type 0 and positions 0 and 4 are type 1.
        if (position > 0 && position < getCount() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    private static class BlurItemHolder {
        public ImageView mainImage;
        public ImageView selectImage;
        public TextView nameText;

        /**
         * The image view is cleared before its bitmap is recycled. The cast assumes the drawable
         * is a BitmapDrawable, which is what setImageBitmap produces.
         */
        private void recycleImage(ImageView view) {
            if (view != null) {
                Drawable d = view.getDrawable();
                view.setImageBitmap(null);
                if (d != null) {
                    BitmapDrawable drawable = (BitmapDrawable) d;
                    drawable.setCallback(null);
                    Bitmap bitmap = drawable.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        }

        public void recycle() {
            // Only the main image is recycled; the select mark's image is left alone.
            recycleImage(mainImage);
        }
    }

    private static class NormalItemHolder {
        public ImageView image;

        public NormalItemHolder(View view) {
            image = (ImageView) view.findViewById(R.id.image);
            // Every button image gets a fixed width from the item-container dimension.
            image.getLayoutParams().width = (int) view.getResources().getDimension(R.dimen.adapter_item_container_size);
        }
    }
}
