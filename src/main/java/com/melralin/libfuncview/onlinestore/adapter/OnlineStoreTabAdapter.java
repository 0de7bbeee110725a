/*
 * Shows the legacy store's tab names as a strip of text views and marks one as selected. A tap
 * first selects its tab, which redraws the whole strip, and then passes the position to the click
 * listener. setSelectedPosition also lets the host change the selection directly.
 */
package com.melralin.libfuncview.onlinestore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dobest.lib.resource.ResourceItem;

import java.util.List;

/**
 * The legacy store's tab strip: one name per resource, the selected one marked.
 */
public class OnlineStoreTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ResourceItem> items;
    private OnItemClickListener listener;
    /**
     * Starts at 0, so the first tab is marked before any selection is made.
     */
    private int selectedPosition;

    public OnlineStoreTabAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every tab, because both the old and the new selection need recolouring.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tab = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setGravity(Gravity.CENTER);
        return new RecyclerView.ViewHolder(tab) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setText(items.get(position).getName());
        // The selected tab gets one fixed colour and every other tab another.
        tab.setTextColor(position == selectedPosition ? 0xffff4444 : 0xff333333);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection changes before the listener runs, so the strip already shows the
                // new tab when the listener is called.
                setSelectedPosition(holder.getAdapterPosition());
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
