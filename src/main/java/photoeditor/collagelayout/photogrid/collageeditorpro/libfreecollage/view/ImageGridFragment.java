/*
 * Shows a grid of media images and passes taps on cells to a registered GridItemListener. The
 * grid's thumbnail size comes from the "thumbPicWidth" argument, which newInstance stores and
 * onCreate reads. onCreateView builds the grid and an ImageGridAdapter, reusing one already made
 * by setItems. setItems can run before or after the view exists: it attaches the adapter only if
 * the grid is already there. The adapter is released when items are replaced and when the fragment
 * is destroyed.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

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

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.List;

import org.dobest.lib.service.ImageMediaItem;
import org.dobest.lib.util.ScreenInfoUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Selects the smaller single-image layout and the screen-fitted thumbnail sizing; it starts
     * false and nothing shown here changes it.
     */
    private boolean singleImage = false;
    private int thumbWidth = 0;
    private Context context;
    private ImageGridAdapter adapter;
    private GridView gridView;
    private List<ImageMediaItem> items;
    private GridItemListener listener;
    private TextView topButton;

    /**
     * Store the width in the arguments Bundle so that onCreate can read it back.
     */
    public static ImageGridFragment newInstance(int thumbPicWidth) {
        ImageGridFragment fragment = new ImageGridFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("thumbPicWidth", thumbPicWidth);
        fragment.setArguments(arguments);
        return fragment;
    }


    private void selectPath(String path) {
        adapter.addSelectedPath(path);
    }

    public void setSelectedPaths(List<String> paths) {
        adapter.setSelectedPaths(paths);
    }

    public void setItemListener(GridItemListener listener) {
        this.listener = listener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The old adapter is released first. If onCreateView has not run yet, the new adapter is made
     * but not attached, and onCreateView reuses it because the adapter field is no longer null.
     */
    public void setItems(List<ImageMediaItem> items, boolean multi) {
        this.releaseAdapter();
        this.items = items;

        adapter = new ImageGridAdapter(context);
        adapter.setGridView(gridView);

        adapter.registerDataSetObserver(new NoOpDataObserver());


        adapter.setItems(items);
        // The grid exists only after onCreateView, which also fills context, so the screen-size
        // lookups below have a context to use.
        if (gridView != null) {
            gridView.setAdapter(adapter);

            int imageWidth;
            int imageCount;
            if (singleImage) {
                // With a 1080x1920 screen, the cell width is (1080-30)/3 = 350. The count is
                // (1920/350 + 2) * 3 + 3 = (5 + 2) * 3 + 3 = 24.
                imageWidth = (ScreenInfoUtil.getScreenWidth(context) - 30) / 3;
                imageCount = (ScreenInfoUtil.getScreenHeight(context) / imageWidth + 2) * 3 + 3;
                adapter.setThumbSizeAndCount(imageWidth, imageCount);
            } else {
                // The thumbnail width is never below 90. The count is one cell more than the
                // number of 80-pixel cells across and down: on a 1080x1920 screen that is (13+1) *
                // (24+1) = 350.
                if (thumbWidth < 90) {
                    imageWidth = 90;
                } else {
                    imageWidth = thumbWidth;
                }

                int width = ScreenInfoUtil.getScreenWidth(context) / 80 + 1;
                int height = ScreenInfoUtil.getScreenHeight(context) / 80 + 1;
                imageCount = width * height;
            }

            adapter.setThumbSizeAndCount(imageWidth, imageCount);
        }
        // Set even without a grid, so taps on cells reach the listener once the adapter is
        // attached.
        adapter.setCellSelectListener(new ForwardingSelectListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        try {
            // If there are no arguments, the exception is caught and thumbWidth stays 0, which the
            // sizing code raises to 90.
            thumbWidth = getArguments().getInt("thumbPicWidth");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onDestroy() {
        this.releaseAdapter();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A context given through setContext takes precedence; otherwise the hosting activity is
        // used.
        if (context == null) {
            context = getActivity();
        }


        View v;
        if (singleImage) {
            v = inflater.inflate(R.layout.single_image_grid_fragment, container, false);
        } else {
            v = inflater.inflate(R.layout.mult_image_grid_fragment, container, false);
        }

        gridView = (GridView) v.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (listener != null) {
                    // Looks up the tapped item by its position in the adapter and passes the View
                    // overload of the listener.
                    ImageMediaItem item = (ImageMediaItem) adapter.getItem(position);
                    listener.onCellSelected(item, v);
                }
            }
        });

        topButton = (TextView) v.findViewById(R.id.tv_top);
        // Scrolls back to the first cell. The button is shown only after scrolling, as set in
        // onViewCreated.
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gridView.smoothScrollToPosition(0);
            }
        });


        // Keeps an adapter that setItems already filled, so its items are not lost when the view
        // is created later.
        if (adapter == null) {
            adapter = new ImageGridAdapter(getActivity());
            adapter.registerDataSetObserver(new NoOpDataObserver());
        }
        adapter.setGridView(gridView);

        int newThumbSize;
        int imageNum;
        if (singleImage) {
            newThumbSize = (ScreenInfoUtil.getScreenWidth(context) - 30) / 3;
            imageNum = (ScreenInfoUtil.getScreenHeight(context) / newThumbSize + 2) * 3 + 3;
        } else {
            if (thumbWidth < 90) {
                newThumbSize = 90;
            } else {
                newThumbSize = thumbWidth;
            }

            int horizontalNum = ScreenInfoUtil.getScreenWidth(context) / 80 + 1;
            int verticalNum = ScreenInfoUtil.getScreenHeight(context) / 80 + 1;

            imageNum = horizontalNum * verticalNum;
        }

        // Uses the same sizing rules as setItems, so the result matches whichever method sets it
        // last.
        adapter.setThumbSizeAndCount(newThumbSize, imageNum);


        adapter.setCellSelectListener(new ForwardingSelectListener());
        gridView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The "top" button appears once more than five items have scrolled off the top.
                if (firstVisibleItem > 4) {
                    topButton.setVisibility(View.VISIBLE);
                } else {
                    topButton.setVisibility(View.GONE);
                }
            }
        });
    }

    public void releaseAdapter() {
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Two overloads: taps on the grid call the View version, and the adapter's cell-select
     * callback calls the PhotoGridItemView version.
     */
    public interface GridItemListener {
        void onCellSelected(ImageMediaItem item, View itemView);

        void onCellSelected(ImageMediaItem item, PhotoGridItemView itemView);
    }

    class NoOpDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }
    }

    /**
     * Forwards the adapter's cell selections to the current listener; it reads the field at call
     * time, so a listener set later is still used.
     */
    class ForwardingSelectListener implements ImageGridAdapter.CellSelectListener {
        @Override
        public void onCellSelected(ImageMediaItem item, PhotoGridItemView itemView) {
            if (listener != null) {
                listener.onCellSelected(item, itemView);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Adds the item's path to the adapter's selection. itemView must be a PhotoGridItemView, or
     * the cast throws ClassCastException.
     */
    public void onCellSelected(ImageMediaItem item, View itemView) {

        selectPath(item.getPath());

        PhotoGridItemView photoItemView = (PhotoGridItemView) itemView;
        photoItemView.incrementSelectCount();

    }
}
