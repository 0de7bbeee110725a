/*
 * Backs a GridView of one album's photo thumbnails and counts picks per photo. Selected paths are
 * kept in a list that may repeat a path, and each cell shows its path's count. A cell's remove
 * action drops one occurrence and then tells the item listener. getView reads gridView and
 * thumbWidth on every bind, so they should be set before the grid first draws.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.dobest.lib.service.ImageMediaItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

/**
 * Cells of one album's photos; each shows how many times its photo is picked and can drop one pick.
 */
public class PhotoGridAdapter extends BaseAdapter {
    public interface AdapterItemListener {
        void onItemRemoved(ImageMediaItem item, PhotoItemView view);
    }

    private final Context context;
    private GridView gridView;
    private List<ImageMediaItem> items = new ArrayList<>();
    /**
     * Duplicates are the pick count: a path added three times shows 3.
     */
    private final List<String> selectedPaths = new ArrayList<>();
    private int thumbWidth = 90;
    private AdapterItemListener itemListener;

    public PhotoGridAdapter(Context context) {
        this.context = context;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void setItems(List<ImageMediaItem> items) {
        // null becomes an empty list. A non-null list is kept as is, not copied, so later changes
        // to it appear after a notify.
        this.items = items == null ? new ArrayList<ImageMediaItem>() : items;
        notifyDataSetChanged();
    }

    public void setThumbSize(int thumbWidth, int preloadCount) {
        this.thumbWidth = thumbWidth;
    }

    public void setItemListener(AdapterItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void addSelectedPath(String path) {
        // Unlike addSelectedPaths, this does not notify, so visible counts update only on the next
        // rebind.
        selectedPaths.add(path);
    }

    public void addSelectedPaths(List<String> paths) {
        selectedPaths.addAll(paths);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell only when it is a PhotoItemView.
        final PhotoItemView view = convertView instanceof PhotoItemView ? (PhotoItemView) convertView : new PhotoItemView(context);
        final ImageMediaItem item = items.get(position);
        view.setLayoutParams(new AbsListView.LayoutParams(thumbWidth, thumbWidth));
        view.setGridView(gridView);
        view.findViewById(R.id.imgView).setTag("GridViewImageView" + item.getPath());
        // Counts how often this path was picked. Example: selected [a, b, a] gives 2 for a.
        view.setSelectBgVisible(Collections.frequency(selectedPaths, item.getPath()));
        view.setOnRemoveListener(new PhotoItemView.OnRemoveListener() {
            @Override
            public void onRemove() {
                // List.remove(Object) drops only the first occurrence, so the count falls by one.
                // This adapter does not notify here.
                selectedPaths.remove(item.getPath());
                if (itemListener != null) {
                    itemListener.onItemRemoved(item, view);
                }
            }
        });
        view.loadImage(item, thumbWidth, thumbWidth);
        return view;
    }

    /**
     * Clears the items, the selections and the listener without notifying the grid.
     */
    public void release() {
        items = new ArrayList<>();
        selectedPaths.clear();
        itemListener = null;
    }
}
