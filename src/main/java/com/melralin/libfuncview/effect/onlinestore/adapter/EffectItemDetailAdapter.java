/*
 * Supplies the rows of an effect's detail grid from a flat list of strings: an image URL at
 * position 0, the effect's name at position 1, and preview URLs after that. Only position 1 is a
 * text row. Every other position is an image loaded by URL with Glide. The span rule that puts
 * rows 0 and 1 at full width lives in EffectDetailView.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Detail rows: position 0 the effect image, 1 its name, then previews in two columns.
 */
public class EffectItemDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> data;

    public EffectItemDetailAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 1 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Density is taken as a whole number. With density 3.0, the image height of 160 becomes
        // 480 px and the text padding of 8 becomes 24 px.
        int dp = (int) context.getResources().getDisplayMetrics().density;
        View view;
        if (viewType == 1) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(18);
            text.setPadding(0, 8 * dp, 0, 8 * dp);
            view = text;
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2 * dp, 2 * dp, 2 * dp, 2 * dp);
            view = image;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : 160 * dp));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row kind comes from the view's class rather than from the position, so a text holder
        // always shows the string as text and an image holder always loads it as a URL.
        if (holder.itemView instanceof TextView) {
            ((TextView) holder.itemView).setText(data.get(position));
        } else {
            Glide.with(context).load(data.get(position)).into((ImageView) holder.itemView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
