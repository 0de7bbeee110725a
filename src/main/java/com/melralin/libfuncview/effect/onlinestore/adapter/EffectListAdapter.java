/*
 * Shows the effect store grid from the rows that EffectItemBuilder produces. Each row's type
 * ordinal serves as its view type. onCreateViewHolder builds a horizontal banner strip, a title
 * text or an image-over-name cell to match, and onBindViewHolder fills it from the EffectListItem
 * at that position. Banner taps and cell taps both go to one EffectItemClickListener, together
 * with the tapped effect.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melralin.libfuncview.effect.onlinestore.data.EffectListItem;
import com.melralin.libfuncview.effect.onlinestore.data.EffectStoreInfo;

import java.util.List;

/**
 * The effect store grid: a banner strip, category titles and effect cells (image and name, with
 * the name marked when the effect is downloaded).
 */
public class EffectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<EffectListItem> items;
    private EffectItemClickListener listener;

    public EffectListAdapter(Context context, List<EffectListItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(EffectItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, and onCreateViewHolder compares against the same
        // ordinals, so both sides stay in step if the enum is reordered.
        return items.get(position).getType().ordinal();
    }

    /**
     * Converts dp to pixels for the current screen: with density 2.0, dp(110) is 220 px; with
     * density 1.5, dp(4) is 6 px.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns a full-width image of the given height in dp. It uses LinearLayout params because it
     * is placed inside a LinearLayout.
     */
    private ImageView newImage(int height) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(height)));
        return image;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == EffectListItem.EffectItemType.VPBANNER.ordinal()) {
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            // The strip is the scroll view's only child; onBindViewHolder fetches it back as child
            // 0 and fills it.
            scroll.addView(new LinearLayout(context));
            view = scroll;
        } else if (viewType == EffectListItem.EffectItemType.TITLE.ordinal()) {
            TextView title = new TextView(context);
            title.setTextSize(16);
            title.setPadding(dp(12), dp(10), dp(12), dp(6));
            view = title;
        } else {
            // Child 0 must stay the image and child 1 the name, since binding reads them by index.
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setPadding(dp(4), dp(4), dp(4), dp(4));
            cell.addView(newImage(110));
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            view = cell;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        EffectListItem item = items.get(position);
        if (item.getType() == EffectListItem.EffectItemType.VPBANNER) {
            LinearLayout strip = (LinearLayout) ((HorizontalScrollView) holder.itemView).getChildAt(0);
            // Holders are recycled, so the old banners are cleared before this row's banners are
            // added. Without this, a rebind would append a second set.
            strip.removeAllViews();
            for (final EffectStoreInfo info : item.getBanners()) {
                ImageView banner = newImage(150);
                // Replaces the full-width params that newImage set, so each banner is a fixed 300
                // by 150 dp card and the strip scrolls sideways.
                banner.setLayoutParams(new LinearLayout.LayoutParams(dp(300), dp(150)));
                Glide.with(context).load(info.getImageUrl()).into(banner);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read from the holder at tap time, so it reflects
                            // moves since binding. It is RecyclerView.NO_POSITION if the row has
                            // been removed.
                            listener.onItemClick(v, holder.getAdapterPosition(), info);
                        }
                    }
                });
                strip.addView(banner);
            }
        } else if (item.getType() == EffectListItem.EffectItemType.TITLE) {
            ((TextView) holder.itemView).setText(item.getTitle());
        } else {
            final EffectStoreInfo info = item.getInfo();
            LinearLayout cell = (LinearLayout) holder.itemView;
            Glide.with(context).load(info.getImageUrl()).into((ImageView) cell.getChildAt(0));
            ((TextView) cell.getChildAt(1)).setText(info.isDownloaded() ? "\u2713 " + info.getName() : info.getName());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, holder.getAdapterPosition(), info);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface EffectItemClickListener {
        void onItemClick(View view, int position, EffectStoreInfo info);
    }
}
