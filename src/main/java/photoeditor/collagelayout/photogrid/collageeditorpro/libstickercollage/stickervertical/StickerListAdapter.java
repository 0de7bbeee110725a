/*
 * Adapts the manager's group list to a row of tab icons and translates between pager pages and
 * groups. Each group owns a run of pages starting at its page start, and each page shows up to
 * PAGE_SIZE of its stickers. getGroupIndex and getPageItems therefore rely on the page ranges
 * already being set on the groups. A group still to be downloaded gets its tab icon from a URL;
 * any other group uses loadIcon.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libstickercollage.stickervertical;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.onlineImage.ImageViewOnline;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's group tabs (60 dp each), and the mapping between pager pages and groups.
 */
public class StickerListAdapter extends BaseAdapter {
    private final Context context;
    private final StickerManager manager;
    /**
     * Every tab view built, kept so that release can clear their images.
     */
    private final List<ImageView> views = new ArrayList<>();
    private int selectedIndex;

    public StickerListAdapter(Context context, VerStickerView view, StickerManager manager) {
        this.context = context;
        this.manager = manager;
    }

    public void setSelectedIndex(int index) {
        // Redraws all tabs so the old tab loses its tint and the new one gains it.
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getPositionByName(String name) {
        List<StickerItem> groups = manager.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getName().equals(name)) {
                return i;
            }
        }
        // Returns -1 when no group has that name.
        return -1;
    }

    public StickerItem getStickerItem(int groupIndex) {
        List<StickerItem> groups = manager.getGroups();
        return groupIndex >= 0 && groupIndex < groups.size() ? groups.get(groupIndex) : null;
    }

    public int getGroupIndex(int page) {
        List<StickerItem> groups = manager.getGroups();
        for (int i = 0; i < groups.size(); i++) {
            StickerItem group = groups.get(i);
            // The page range is half-open; e.g. a group starting at page 3 with 2 pages owns pages
            // 3 and 4.
            if (page >= group.getPageStart() && page < group.getPageStart() + group.getPageCount()) {
                return i;
            }
        }
        // A page that falls in no group's range maps to the first group.
        return 0;
    }

    public List<StickerItem> getPageItems(StickerItem group, int page) {
        List<StickerItem> stickers = group.getStickers();
        // The start is the page offset within the group times PAGE_SIZE, capped at the list size
        // so a page past the end gives an empty list; the second page of a group starts at
        // PAGE_SIZE. subList returns a view of the group's list, not a copy.
        int from = Math.min(stickers.size(), (page - group.getPageStart()) * StickerManager.PAGE_SIZE);
        return stickers.subList(from, Math.min(stickers.size(), from + StickerManager.PAGE_SIZE));
    }

    public void release() {
        for (ImageView view : views) {
            view.setImageDrawable(null);
        }
        views.clear();
    }

    @Override
    public int getCount() {
        return manager.getGroups().size();
    }

    @Override
    public Object getItem(int position) {
        return getStickerItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast directly, which holds because this adapter only ever builds
        // ImageViewOnline tabs.
        ImageViewOnline view = (ImageViewOnline) convertView;
        if (view == null) {
            view = new ImageViewOnline(context);
            int size = ScreenUtil.dip2px(context, 60.0f);
            int padding = ScreenUtil.dip2px(context, 10.0f);
            view.setLayoutParams(new AbsListView.LayoutParams(size, size));
            view.setPadding(padding, padding, padding, padding);
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            views.add(view);
        }
        StickerItem group = manager.getGroups().get(position);
        if (group.needsDownload()) {
            view.setImageBitmapFromUrl(group.getIconFileName());
        } else {
            view.setImageBitmap(group.loadIcon(view));
        }
        // The selected tab gets a translucent black tint; every other tab is reset to transparent
        // so that a recycled view loses an old highlight.
        view.setBackgroundColor(position == selectedIndex ? 0x33000000 : 0x00000000);
        return view;
    }
}
