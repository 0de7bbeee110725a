/*
 * Shows a horizontal list of background colors and passes the tapped color, or a tap on the back
 * button, to a ColorBgSelectorListener. The constructor inflates its layout, hooks the back button
 * and fills the list at once from a BackgroundColorManager. Tap positions index back into that
 * same manager, so list order and manager order must match. release drops the manager and disposes
 * the adapter, after which the lookup in onItemClick yields null.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.resource.ResourceItem;
import org.dobest.lib.resource.widget.ResourceListAdapter;
import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.resource.background.BackgroundColorManager;

public class ViewTemplateColorBg extends FrameLayout implements AdapterView.OnItemClickListener {

    /**
     * May stay null; back and color taps are then ignored.
     */
    private ColorBgSelectorListener listener;
    private View backView;

    private BackgroundColorManager colorManager;
    private WBHorizontalListView listView;
    ResourceListAdapter adapter;

    public ViewTemplateColorBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_template_colorbg, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.colorbgList);

        backView = findViewById(R.id.ly_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        loadColors();
    }

    public static interface ColorBgSelectorListener {
        public void onBack();
        public void onColorSelected(org.dobest.lib.resource.ResourceItem item);
    }

    public void setOnColorBgSelectorListener(ColorBgSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * Copies every color entry from the manager into an array in index order, so list position i
     * maps back to getRes(i) on click.
     */
    private void loadColors() {
        if (colorManager == null) {
            colorManager = new BackgroundColorManager();
        }

        int count = colorManager.getCount();
        org.dobest.lib.resource.ResourceItem[] items = new org.dobest.lib.resource.ResourceItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = colorManager.getRes(i);
        }

        // Disposes any previous adapter before replacing it; on the first call the field is still
        // null.
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
        listView.setVisibility(View.VISIBLE);
        adapter = new ResourceListAdapter(getContext(), items);
        adapter.setItemSize(40, 40);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stays null once release has cleared the manager, and the listener is still called with
        // it, so the listener must accept null.
        ResourceItem item = null;
        if (colorManager != null) {
            item = colorManager.getRes(position);
        }
        if (listener != null) {
            listener.onColorSelected(item);
        }
    }

    /**
     * After this the view cannot rebuild its list: listView is null and loadColors runs only from
     * the constructor.
     */
    public void release() {
        if (colorManager != null) {
            colorManager = null;
        }
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
    }
}
