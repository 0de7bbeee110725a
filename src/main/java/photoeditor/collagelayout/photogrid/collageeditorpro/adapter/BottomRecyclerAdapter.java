/*
 * Binds a list of ResourceItems to centred TextView cells and tracks one selected position. A tap
 * stores the cell's position and rebinds every cell, so only the chosen cell is drawn black on
 * white. It then passes the position and item to the onItemSelected hook, which subclasses such as
 * RatioAdapter override; the base hook does nothing.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import org.dobest.lib.resource.ResourceItem;

/**
 * Shows resource items as a row of labels. A tap selects the item and calls onItemSelected.
 */
public class BottomRecyclerAdapter extends RecyclerView.Adapter<BottomRecyclerAdapter.Holder> {
    protected final Context context;
    protected final List<ResourceItem> items;
    /**
     * -1 means no selection, so every cell starts white on transparent until the first tap.
     */
    protected int selectedPosition = -1;

    public BottomRecyclerAdapter(Context context, List<ResourceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // setPadding takes pixels, not dp, so the cell padding changes with screen density.
        view.setPadding(24, 24, 24, 24);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(items.get(position).getShowText());
        boolean selected = position == selectedPosition;
        view.setTextColor(selected ? Color.BLACK : Color.WHITE);
        view.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the position from this bind, so it is replaced on every
                // rebind. notifyDataSetChanged redraws all cells, which removes the old highlight.
                selectedPosition = position;
                notifyDataSetChanged();
                onItemSelected(position, items.get(position));
            }
        });
    }

    protected void onItemSelected(int position, ResourceItem item) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
