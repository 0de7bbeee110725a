/*
 * One page of stickers shown as a 5-column grid of 56 dp icons. The pager adapter hands it its
 * stickers and a click listener before the view is built. Each icon decoded for the grid is kept,
 * so onDestroyView can recycle them all when the page's view goes away.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.sticker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.util.ScreenUtil;

/**
 * One page of a sticker group: a grid of up to ten sticker icons. A tap reports the sticker.
 */
public class StickerFragment extends Fragment {

    public interface OnStickerItemClickListener {
        void onStickerItemClick(ImageResource item, int pos);
    }

    /**
     * Starts empty, so a fragment never given stickers shows an empty grid.
     */
    private List<ImageResource> stickers = new ArrayList<ImageResource>();
    private OnStickerItemClickListener listener;
    private final List<Bitmap> icons = new ArrayList<Bitmap>();

    void setStickers(List<ImageResource> stickers) {
        this.stickers = stickers;
    }

    void setOnStickerItemClickListener(OnStickerItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 56 dp in px. At density 2 that is 112 px per cell.
        final int size = ScreenUtil.dip2px(getActivity(), 56);
        GridView grid = new GridView(getActivity());
        // Five columns, so a full page of ten fills two rows.
        grid.setNumColumns(5);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return stickers.size();
            }

            @Override
            public Object getItem(int position) {
                return stickers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call builds a new ImageView and decodes the icon again.
                ImageView view = new ImageView(getActivity());
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                Bitmap icon = stickers.get(position).getIconBitmap();
                if (icon != null) {
                    // Every decoded icon is recorded, including repeats from scrolling, so all of
                    // them are recycled later.
                    icons.add(icon);
                }
                view.setImageBitmap(icon);
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // pos is the index within this page, not within the whole group.
                    listener.onStickerItemClick(stickers.get(position), position);
                }
            }
        });
        return grid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Recycled only after the grid is gone, so no live view still draws them.
        for (Bitmap icon : icons) {
            icon.recycle();
        }
        icons.clear();
    }
}
