/*
 * A list adapter for the filter strip, built over an array of ResourceItem. getView inflates a
 * cell or reuses one tagged with a FilterItemHolder, recycles that holder's old icon, starts an
 * asynchronous icon load into the main and selected images, and shows the three selection markers
 * only on selectedIndex. Every view returned is remembered by position in convertViews, and
 * selectPosition uses that map to move the markers from the previously highlighted views to the
 * newly chosen one without a full refresh. release recycles the icon bitmaps of every holder ever
 * created.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.filter;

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

import org.dobest.lib.resource.ResourceCallback;
import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class FilterAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ResourceItem[] items;
    private List<FilterItemHolder> holders = new ArrayList<>();

    public FilterAdapter(Context context, ResourceItem[] items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * selectedIndex is updated first, so a position with no recorded view still gets highlighted
     * the next time getView binds it.
     */
    public void selectPosition(int position) {
        selectedIndex = position;

        View view = convertViews.get(position);
        if(view != null) {
            FilterItemHolder holder = (FilterItemHolder) view.getTag();

            ImageView selectImage = holder.selectImage;
            ImageView selectedImage = holder.selectedImage;
            TextView selectedLabel =  holder.selectedLabel;

            // Markers are compared by the selectImage reference. Re-selecting the current cell
            // skips the hiding step and just shows the markers again.
            if(selectImage != selectedMainImage) {
                if (selectedMainImage != null) {
                    selectedMainImage.setVisibility(View.INVISIBLE);
                    selectedMainImage.invalidate();
                    selectedSelectImage.setVisibility(View.INVISIBLE);
                    selectedSelectImage.invalidate();
                    selectedText.setVisibility(View.INVISIBLE);
                    selectedText.invalidate();
                }

                selectedMainImage = selectImage;
                selectedSelectImage = selectedImage;
                selectedText = selectedLabel;


            }

            // Runs even when the selection did not change, so the chosen cell's markers are always
            // left visible.
            if (selectedMainImage != null) {
                selectedMainImage.setVisibility(View.VISIBLE);
                selectedMainImage.invalidate();
                selectedSelectImage.setVisibility(View.VISIBLE);
                selectedSelectImage.invalidate();
                selectedText.setVisibility(View.VISIBLE);
                selectedText.invalidate();

            }
        }
    }

    private static class FilterItemHolder {
        public ImageView mainImage;
        public ImageView selectImage;
        public ImageView selectedImage;
        public TextView selectedLabel;
        public TextView nameText;

        /**
         * The image is cleared before the bitmap is recycled, so the view never draws a recycled
         * bitmap. The cast assumes any drawable here is a BitmapDrawable. Clearing its callback
         * unhooks it from the view.
         */
        private void recycleImage(ImageView imageView) {
            if (imageView != null) {
                Drawable drawable = imageView.getDrawable();
                imageView.setImageBitmap(null);
                if (drawable != null) {
                    BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.setCallback(null);
                    Bitmap bmp = bitmapDrawable.getBitmap();
                    if (bmp != null && !bmp.isRecycled()) {
                        bmp.recycle();
                    }
                }
            }
        }

        /**
         * Covers only mainImage and selectedImage, the two views the icon callback fills. Both may
         * hold the same bitmap, so the isRecycled check makes the second call a no-op.
         */
        public void release() {
            recycleImage(mainImage);
            recycleImage(selectedImage);
        }
    }

    /**
     * Marker views of the cell currently shown as selected. They are written both by getView, when
     * it binds selectedIndex, and by selectPosition.
     */
    ImageView selectedMainImage;
    private ImageView selectedSelectImage;
    private TextView selectedText;


    /**
     * Starts at 0, so the first item is highlighted before any tap.
     */
    private int selectedIndex = 0;

    /**
     * Maps each position to the last view returned for it, and is read by selectPosition.
     */
    HashMap<Integer, View> convertViews = new HashMap<>();

    /**
     * The holders list is cleared afterwards, so a second call does nothing.
     */
    public void release() {
        for(int i = 0; i < holders.size(); i++){
            holders.get(i).release();
        }

        holders.clear();
    }
    @Override
    public int getCount() {
        if (items != null) {
            return items.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if(items != null){
            return items[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }
    /**
     * Zero keeps the layout's own item height; a positive value overrides it on newly inflated
     * cells.
     */
    private int itemHeight = 0;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterItemHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_adapter_filter_item, parent, false);

            ViewGroup layout = (ViewGroup) convertView.findViewById(R.id.ly_item);
            ViewGroup.LayoutParams lp = layout.getLayoutParams();
            if (itemHeight > 0) {
                lp.height = itemHeight;
            }
            layout.setLayoutParams(lp);

            ImageView imgMain = (ImageView) convertView.findViewById(R.id.img_main);
            ImageView imgSelect = (ImageView) convertView.findViewById(R.id.img_select);
            TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
            ImageView selectImg = (ImageView) convertView.findViewById(R.id.img_selected);
            TextView selectedTextV = (TextView) convertView.findViewById(R.id.txt_selected);


            holder = new FilterItemHolder();
            holder.mainImage = imgMain;
            holder.selectImage = imgSelect;
            holder.nameText = txtName;
            holder.selectedImage = selectImg;
            holder.selectedLabel = selectedTextV;


            convertView.setTag(holder);
            // Holders are added only on inflation, so each appears once in holders.
            holders.add(holder);
        } else {
            holder = (FilterItemHolder) convertView.getTag();
        }

        // A reused view without a FilterItemHolder tag yields null.
        if (holder == null) {
            return null;
        }

        if (items != null) {
            // The reused cell's previous icon is recycled before the new one loads.
            holder.release();

            final ResourceItem item = items[position];
            item.setContext(context);
            final FilterItemHolder currentHolder = holder;
            item.getAsyncIconBitmap(new ResourceCallback() {
                @Override
                public void onIconLoaded(Bitmap r) {
                    // If the async load delivers null, the code falls back to the item's
                    // synchronous icon. If that is also null, the cell keeps the cleared images.
                    if(r == null){
                        r = item.getIconBitmap();
                    }

                    if(r != null) {
                        currentHolder.mainImage.setImageBitmap(r);
                        currentHolder.selectedImage.setImageBitmap(r);
                    }

                }
            });

            // The name text stays GONE when the item hides its text. The selected label is only
            // rewritten when there is text to show.
            if (item.getIsShowText()) {
                holder.nameText.setVisibility(View.VISIBLE);
                holder.nameText.setText(item.getShowText());
                holder.selectedLabel.setText(item.getShowText());
            } else {
                holder.nameText.setVisibility(View.GONE);
            }

            // Remembering these marker views lets a later selectPosition hide them without
            // rebinding.
            if (position == selectedIndex) {
                holder.selectImage.setVisibility(View.VISIBLE);
                holder.selectedImage.setVisibility(View.VISIBLE);
                holder.selectedLabel.setVisibility(View.VISIBLE);
                selectedMainImage = holder.selectImage;
                selectedSelectImage = holder.selectedImage;
                selectedText = holder.selectedLabel;
            } else {
                holder.selectImage.setVisibility(View.INVISIBLE);
                holder.selectedImage.setVisibility(View.INVISIBLE);
                holder.selectedLabel.setVisibility(View.INVISIBLE);
            }
        }

        convertViews.put(position, convertView);
        return convertView;
    }
}
