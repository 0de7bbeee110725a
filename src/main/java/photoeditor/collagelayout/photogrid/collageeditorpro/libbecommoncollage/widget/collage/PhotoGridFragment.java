/*
 * Shows one album's photos in a GridView inside a fragment and reports picks and removals to a
 * PhotoSelectListener. setItems may run before the view exists; it then builds the adapter without
 * a grid, and onCreateView attaches that adapter later. A tap on a cell goes to onItemAdded, and
 * the listener then calls selectItem to mark the cell, while the adapter's remove events reach
 * onItemRemoved through SelectionBridge.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import org.dobest.lib.service.ImageMediaItem;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    private GridView gridView;
    private PhotoGridAdapter adapter;
    private Context context;

    private TextView topButton;
    private boolean singleMode = false;
    private PhotoSelectListener selectListener;
    private List<ImageMediaItem> mediaItems;

    /**
     * Thumbnail width taken from the arguments; when the multi-photo grid sizes its cells, any
     * value below 90 is raised to 90.
     */
    private int thumbWidth = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PhotoGridFragment.
     */
    @SuppressWarnings("unchecked")
    public static PhotoGridFragment newInstance(int thumbPicWidth) {
        // The width goes into the arguments bundle so that onCreate can read it back, including
        // after the system recreates the fragment.
        PhotoGridFragment fragment = new PhotoGridFragment();
        Bundle args = new Bundle();
        args.putInt("thumbPicWidth", thumbPicWidth);
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoGridFragment() {

    }

    private void addImageByPath(String path) {
        adapter.addSelectedPath(path);
    }

    public void addImagePaths(List<String> paths) {
        adapter.addSelectedPaths(paths);
    }

    public void setSelectListener(PhotoSelectListener listener) {
        selectListener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Releases the current adapter and builds a new one for items, so selected paths must be added
     * again afterwards. Cell size and load count are set only when the grid exists. In the default
     * multi mode a 1080 by 1920 screen gives (1080/80+1)*(1920/80+1) = 14*25 = 350 as
     * loadPhotoCount.
     */
    public void setItems(List<ImageMediaItem> items, boolean replace) {
        releaseAdapter();

        mediaItems = items;
        adapter = new PhotoGridAdapter(context);
        adapter.setGridView(gridView);

        AdapterChangeObserver observer = new AdapterChangeObserver();
        adapter.registerDataSetObserver(observer);

        adapter.setItems(items);
        if(gridView != null) {
            gridView.setAdapter(adapter);
            int thumbWidth;
            int loadPhotoCount;
            if (singleMode) {
                // Single mode fits three columns into the screen width minus 30: on a 1080 by 1920
                // screen a cell is 350 pixels wide and loadPhotoCount is (1920/350+2)*3+3 = 24.
                thumbWidth = (ScreenUtil.getScreenWidth(context) - 30) / 3;
                loadPhotoCount = (ScreenUtil.getScreenHeight(context) / thumbWidth + 2) * 3 + 3;
                adapter.setThumbSize(thumbWidth, loadPhotoCount);
            } else {

                if (this.thumbWidth < 90) {
                    thumbWidth = 90;
                } else {
                    thumbWidth = this.thumbWidth;
                }
                loadPhotoCount = (ScreenUtil.getScreenWidth(context) / 80 + 1) * (ScreenUtil.getScreenHeight(context) / 80 + 1);
            }

            adapter.setThumbSize(thumbWidth, loadPhotoCount);
        }
        adapter.setItemListener(new SelectionBridge());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        try{
            // Missing arguments throw here and leave thumbWidth at 0, which the grid raises to 90.
            thumbWidth = getArguments().getInt("thumbPicWidth");
        }catch(Exception ex){
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
        }

    }

    @Override
    public void onDestroy() {
        releaseAdapter();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Falls back to the host activity when setContext was not called before the view is built.
        if(context==null){
            context = getActivity();
        }
        View view;
        if (singleMode) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.single_image_grid_fragment, container, false);
        } else {
            view = inflater.inflate(R.layout.mult_image_grid_fragment, container, false);
        }

        gridView = view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (selectListener != null) {
                    ImageMediaItem item = (ImageMediaItem) adapter.getItem(position);
                    selectListener.onItemAdded(item, view);
                }
            }

        });
        topButton = view.findViewById(R.id.tv_top);
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通知GridView滚到顶部
                gridView.smoothScrollToPosition(0);
            }
        });

        // An adapter made by an earlier setItems is kept; only when none exists is an empty one
        // created here.
        if (adapter == null) {
            adapter = new PhotoGridAdapter(getActivity());
            AdapterChangeObserver observer = new AdapterChangeObserver();
            adapter.registerDataSetObserver(observer);
        }
        adapter.setGridView(gridView);

        int thumbWidth;
        int loadPhotoCount;
        if (singleMode) {
            thumbWidth = (ScreenUtil.getScreenWidth(context) - 30) / 3;
            loadPhotoCount = (ScreenUtil.getScreenHeight(context) / thumbWidth + 2) * 3 + 3;
        } else {
            if (this.thumbWidth < 90) {
                thumbWidth = 90;
            } else {
                thumbWidth = this.thumbWidth;
            }
            loadPhotoCount = (ScreenUtil.getScreenWidth(context) / 80 + 1) * (ScreenUtil.getScreenHeight(context) / 80 + 1);

        }

        adapter.setThumbSize(thumbWidth, loadPhotoCount);
        adapter.setItemListener(new SelectionBridge());
        // set list adapter
        gridView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The scroll-to-top button appears once the first visible cell is past position 4.
                if (firstVisibleItem > 4) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
    }

    class SelectionBridge implements PhotoGridAdapter.AdapterItemListener {

        @Override
        public void onItemRemoved(ImageMediaItem item, PhotoItemView photoItemView) {
            if (selectListener != null) {
                selectListener.onItemRemoved(item, photoItemView);
            }
        }
    }

    class AdapterChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    public interface PhotoSelectListener {
        public void onItemAdded(ImageMediaItem selectItem, View view);

        public void onItemRemoved(ImageMediaItem item, PhotoItemView photoItemView);
    }

    /**
     * Does nothing before any adapter exists.
     */
    public void releaseAdapter() {
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * The view must be the tapped PhotoItemView; the path is recorded in the adapter and the
     * cell's count badge goes up by one.
     */
    public void selectItem(ImageMediaItem item, View v) {
        addImageByPath(item.getPath());
        PhotoItemView itemView = (PhotoItemView) v;
        itemView.incrementCount();
    }
}
