/*
 * Shows a two-level background picker: a main list of colours, a "Color" entry and bitmap
 * backgrounds, and a colour list that takes its place on demand. Tapping position 2 in the main
 * list shows the colour layout, hides the main list, and builds the colour adapter the first time.
 * The back button reverses that visibility swap. Taps on other entries, in either list, go to the
 * registered OnBgItemClickListener. releaseAdapters detaches and clears both adapters to free
 * their bitmaps.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage.KeyEventHandler;

public class CollageBackgroundView extends FrameLayout implements KeyEventHandler {

    private Context context;
    private CollageBackgroundAdapter primaryAdapter;
    private CollageBackgroundAdapter secondaryAdapter;

    private OnBgItemClickListener itemClickListener;
    private WBHorizontalListView primaryList;
    private WBHorizontalListView secondaryList;
    private View backButton;
    private View colorLayout;

    /**
     * which is the position within whichever list was tapped, so the same value can come from
     * either list; the item itself tells them apart.
     */
    public interface OnBgItemClickListener {
        public void onItemSelected(ResourceItem item, int which);
    }

    public void setOnNewBgItemClickListener(OnBgItemClickListener listener) {
        itemClickListener = listener;
    }

    public CollageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    public CollageBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_image_bg_view, this, true);

        primaryList = (WBHorizontalListView) findViewById(R.id.horizontalListView1);
        // This listener reads colorLayout, which is looked up further down; it runs only on a tap,
        // after initViews has finished.
        primaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // position 2 is the "Color" entry: switch to the color list
                if (position == 2) {
                    colorLayout.setVisibility(VISIBLE);
                    primaryList.setVisibility(INVISIBLE);
                    reloadSecondaryAdapter();
                    return;
                }
                // The null checks drop taps made before a listener is set or after
                // releaseAdapters.
                if (itemClickListener != null && primaryAdapter != null) {
                    itemClickListener.onItemSelected((ResourceItem) primaryAdapter.getItem(position), position);
                }
            }
        });
        // Needs primaryList already found, since the new adapter is attached to it.
        this.reloadPrimaryAdapter();

        secondaryList = (WBHorizontalListView) findViewById(R.id.horizontalListView2);
        secondaryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (itemClickListener != null && secondaryAdapter != null) {
                    itemClickListener.onItemSelected((ResourceItem) secondaryAdapter.getItem(position), position);
                }
            }
        });

        colorLayout = findViewById(R.id.color_layout);
        backButton = findViewById(R.id.ly_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                colorLayout.setVisibility(INVISIBLE);
                primaryList.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Clears the old adapter, recycling its bitmaps, before building a new main-list adapter.
     * setItemSizes runs before setAdapter so the first rows get 60 dp height, 48 dp width and 8 dp
     * spacing.
     */
    public void reloadPrimaryAdapter() {
        if (primaryAdapter != null) {
            primaryAdapter.clearItems();
        }
        primaryAdapter = new CollageBackgroundAdapter(context, BackgroundItemProvider.TYPE_PVIEW);
        primaryAdapter.setItemSizes(60, 48, 8);
        primaryList.setAdapter(primaryAdapter);
    }

    /**
     * Built on the first request only; later calls keep the existing colour adapter until
     * releaseAdapters sets it back to null.
     */
    public void reloadSecondaryAdapter() {

        if (secondaryAdapter == null) {
            secondaryAdapter = new CollageBackgroundAdapter(context, BackgroundItemProvider.TYPE_PCOLOR);
            secondaryAdapter.setItemSizes(60, 48, 8);
            secondaryList.setAdapter(secondaryAdapter);
        }
    }

    /**
     * Each list drops its adapter before that adapter recycles its bitmaps, so no attached row
     * draws a recycled bitmap. The fields are nulled so a later reload builds fresh adapters.
     */
    public void releaseAdapters() {
        if (secondaryAdapter != null) {
            secondaryList.setAdapter(null);
            secondaryAdapter.clearItems();
        }
        secondaryAdapter = null;
        if (primaryAdapter != null) {
            primaryList.setAdapter(null);
            primaryAdapter.clearItems();
        }
        primaryAdapter = null;
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return false;
    }

}
