/*
 * Stand-in for the maker's library class org.dobest.lib.resource.widget.ResourceListAdapter (not
 * served): cells of resource icons with their labels, one of them marked as selected.
 */
package org.dobest.lib.resource.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.dobest.lib.resource.ColorResource;
import org.dobest.lib.resource.ResourceItem;

public class ResourceListAdapter extends BaseAdapter {
    private static final int SELECTED_COLOR = Color.rgb(255, 153, 0);

    private final Context context;
    private final ResourceItem[] items;
    private final Bitmap[] icons;
    private int cellWidthDp = 60;
    private int iconWidthDp = 50;
    private int iconHeightDp = 50;
    private int selectPosition = -1;

    public ResourceListAdapter(Context context, ResourceItem[] items) {
        this.context = context;
        this.items = items;
        this.icons = new Bitmap[getCount()];
    }

    /** Cell and icon both width by height, in dp. */
    public void setItemSize(int width, int height) {
        setItemSize(width, width, height);
    }

    /** A cell cellWidth dp wide holding an icon iconWidth by iconHeight dp. */
    public void setItemSize(int cellWidth, int iconWidth, int iconHeight) {
        cellWidthDp = cellWidth;
        iconWidthDp = iconWidth;
        iconHeightDp = iconHeight;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        ResourceItem item = items[position];
        item.setContext(context);

        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new ViewGroup.LayoutParams((int) (cellWidthDp * density),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int pad = (int) (2 * density);
        icon.setPadding(pad, pad, pad, pad);
        if (position == selectPosition) {
            icon.setBackgroundColor(SELECTED_COLOR);
        }
        if (item instanceof ColorResource) {
            icon.setImageDrawable(new android.graphics.drawable.ColorDrawable(((ColorResource) item).getColorValue()));
        } else {
            if (icons[position] == null) {
                icons[position] = item.getIconBitmap();
            }
            icon.setImageBitmap(icons[position]);
        }
        cell.addView(icon, new LinearLayout.LayoutParams((int) (iconWidthDp * density), (int) (iconHeightDp * density)));

        if (item.getIsShowText()) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextSize(10);
            text.setText(item.getShowText());
            text.setTextColor(item.getTextColor() != 0 ? item.getTextColor() : Color.WHITE);
            if (item.isSetTextBgColor()) {
                text.setBackgroundColor(item.getTextBgColor());
            }
            cell.addView(text, new LinearLayout.LayoutParams((int) (iconWidthDp * density),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return cell;
    }

    /** Frees the icons that the cells were given. */
    public void dispose() {
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != null && !icons[i].isRecycled()) {
                icons[i].recycle();
            }
            icons[i] = null;
        }
    }
}
