/*
 * Feeds a GridView with one square cell per album photo and keeps a list of picked paths, in which
 * a path may appear more than once. getView reuses or creates a PhotoGridItemView, shows how many
 * times its path is in that list, and starts the thumbnail load. A remove tap drops one copy of
 * the path and then calls the listener with the item and its cell. Every cell ever created is kept
 * in cells, so release can stop loads and free bitmaps when the grid goes away.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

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

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

/**
 * Cells of one album for ImageGridFragment. A cell shows how often its photo is picked, and its
 * remove button is reported to the CellSelectListener.
 */
public class ImageGridAdapter extends BaseAdapter {

    public interface CellSelectListener {
        void onCellSelected(ImageMediaItem item, PhotoGridItemView itemView);
    }

    private Context context;
    private GridView gridView;
    /**
     * Never null, because setItems swaps a null list for an empty one, so getCount returns 0
     * instead of failing. A non-null list is used as given, not copied.
     */
    private List<ImageMediaItem> items = new ArrayList<ImageMediaItem>();
    /**
     * Each repeat of a path counts as one more pick of that photo; e.g. [a, b, a] gives a's cell a
     * count of 2.
     */
    private List<String> selectedPaths = new ArrayList<String>();
    /**
     * Holds only the cells built by getView, so release can reach them.
     */
    private List<PhotoGridItemView> cells = new ArrayList<PhotoGridItemView>();
    /**
     * Side of each new cell and the load size of each thumbnail, in px; it stays 90 until
     * setThumbSizeAndCount.
     */
    private int thumbSize = 90;
    private CellSelectListener listener;

    public ImageGridAdapter(Context context) {
        this.context = context;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void setItems(List<ImageMediaItem> items) {
        this.items = items == null ? new ArrayList<ImageMediaItem>() : items;
        notifyDataSetChanged();
    }

    /** The thumbnail size in px; the count of cells kept on screen is left to the grid. */
    public void setThumbSizeAndCount(int thumbPx, int count) {
        // Only cells created after this get the new layout size, while every cell bound later
        // loads its photo at the new size.
        thumbSize = thumbPx;
        notifyDataSetChanged();
    }

    public void setCellSelectListener(CellSelectListener listener) {
        this.listener = listener;
    }

    public void addSelectedPath(String path) {
        // Does not redraw, so the new count shows once a cell is next bound or the data changes.
        selectedPaths.add(path);
    }

    public void setSelectedPaths(List<String> paths) {
        // Copied so that the caller's list and this adapter's removals stay apart; a null list
        // throws here.
        selectedPaths = new ArrayList<String>(paths);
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
        final PhotoGridItemView cell;
        // Only a PhotoGridItemView is reused; any other recycled view is dropped and a new cell is
        // made.
        if (convertView instanceof PhotoGridItemView) {
            cell = (PhotoGridItemView) convertView;
        } else {
            cell = new PhotoGridItemView(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(thumbSize, thumbSize));
            cells.add(cell);
        }
        final ImageMediaItem item = items.get(position);
        cell.setGridView(gridView);
        cell.findViewById(R.id.imgView).setTag("GridViewImageView" + item.getPath());
        // frequency counts equal paths, so a photo that was never picked gets 0.
        cell.setSelectBgVisible(Collections.frequency(selectedPaths, item.getPath()));
        // A new listener on each bind replaces the one from the cell's previous item, so a remove
        // on a recycled cell acts on its current item.
        cell.setOnRemoveListener(new PhotoGridItemView.RemoveListener() {
            @Override
            public void onRemoveClicked() {
                // Removes only the first copy, so a photo picked three times drops to two; the
                // cell's shown count is not redrawn here.
                selectedPaths.remove(item.getPath());
                if (listener != null) {
                    listener.onCellSelected(item, cell);
                }
            }
        });
        cell.loadPhoto(item, thumbSize, thumbSize);
        return cell;
    }

    public void release() {
        // Covers every cell this adapter ever built, including those scrolled out of view;
        // afterwards the list is empty and cells built later are tracked again.
        for (PhotoGridItemView cell : cells) {
            cell.cancelLoading();
            cell.releaseBitmap();
        }
        cells.clear();
    }
}
