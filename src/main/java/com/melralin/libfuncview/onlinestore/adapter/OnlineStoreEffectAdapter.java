/*
 * Shows legacy store items as vertical rows, each an image over a name and built in code. The item
 * for a position is captured when the row is bound. A tap passes that item, together with the
 * row's current adapter position, to the click listener.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melralin.libfuncview.onlinestore.res.OnlineStoreEffectItem;

import java.util.List;

/**
 * Rows of the legacy store's lists: the item's image and name (marked when downloaded).
 */
public class OnlineStoreEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<OnlineStoreEffectItem> items;
    private OnEffectItemClickListener listener;

    public OnlineStoreEffectAdapter(Context context, List<OnlineStoreEffectItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnEffectItemClickListener(OnEffectItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Density is kept as a float, so with density 1.5 the padding is 12 px and the image 225
        // px high.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding((int) (8 * density), (int) (8 * density), (int) (8 * density), (int) (8 * density));
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Binding reads the image as child 0 and the name as child 1, so this order must stay.
        row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (150 * density)));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        row.addView(name);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final OnlineStoreEffectItem item = items.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        Glide.with(context).load(item.getImageUrl()).into((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(item.isDownloaded() ? "\u2713 " + item.getName() : item.getName());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read from the holder at tap time and is
                    // RecyclerView.NO_POSITION if the row was removed. The item is the one bound
                    // to this holder.
                    listener.onItemClick(v, holder.getAdapterPosition(), item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnEffectItemClickListener {
        void onItemClick(View view, int position, OnlineStoreEffectItem item);
    }
}
