/*
 * Stand-in for the maker's library class org.dobest.lib.view.album.AlbumListAdapter (not served):
 * the rows of an album list, each with its cover, name and number of images.
 */
package org.dobest.lib.view.album;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.dobest.lib.service.ImageMediaItem;
import org.dobest.lib.service.MediaCache;
import org.dobest.lib.service.ScanResult;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
    private final Context context;
    private ListView listView;
    private List<List<ImageMediaItem>> albums = new ArrayList<>();

    public AlbumListAdapter(Context context) {
        this.context = context;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setData(ScanResult result, List<List<ImageMediaItem>> albums) {
        this.albums = albums != null ? albums : result.getAlbums();
        notifyDataSetChanged();
        if (listView != null) {
            listView.invalidateViews();
        }
    }

    public String getAlbumName(int position) {
        return albums.get(position).get(0).getAlbumName();
    }

    public String getFolderName(int position) {
        return getAlbumName(position);
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (60 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (6 * density);
        row.setPadding(pad, pad, pad, pad);

        ImageView cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setImageBitmap(MediaCache.getCover(context, albums.get(position).get(0), size));
        row.addView(cover, new LinearLayout.LayoutParams(size, size));

        TextView name = new TextView(context);
        name.setPadding(pad * 2, 0, 0, 0);
        name.setTextSize(16);
        name.setText(getAlbumName(position) + " (" + albums.get(position).size() + ")");
        row.addView(name);
        return row;
    }

    public void release() {
        albums = new ArrayList<>();
        listView = null;
        notifyDataSetChanged();
    }

    public void dispose() {
        release();
    }
}
