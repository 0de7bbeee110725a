/*
 * Shows background images from a supplied BgImageManager in a horizontal list and reports the
 * tapped image, or a tap on the back button, to an ImageBgSelectorListener. The constructor only
 * inflates the layout and hooks the back button; the list fills when setBgImageManager is called.
 * A tap marks the position selected in the adapter and looks up the manager entry at that index.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import org.dobest.lib.resource.manager.BgImageManager;
import org.dobest.lib.resource.widget.ResourceListAdapter;
import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;

public class ViewTemplateImageBg extends FrameLayout implements AdapterView.OnItemClickListener {

    private ImageBgSelectorListener listener;
    private View backView;

    private BgImageManager bgImageManager;

    private WBHorizontalListView listView;
    ResourceListAdapter adapter;

    public ViewTemplateImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.collage_view_template_imgbg, this, true);
        listView = (WBHorizontalListView) findViewById(R.id.imgbgList);

        backView = findViewById(R.id.ly_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
    }

    public static interface ImageBgSelectorListener {
        public void onBack();
        public void onImageBgSelected(org.dobest.lib.resource.ResourceItem item);
    }

    public void setOnTemplateImageBgSelectorListener(ImageBgSelectorListener listener) {
        this.listener = listener;
    }

    /**
     * No null check here, unlike setManager in the template list: the manager must be non-null,
     * since loadImages calls getCount on it at once. Each call rebuilds the list.
     */
    public void  setBgImageManager(BgImageManager imageManager) {
        bgImageManager = imageManager;
        loadImages();
    }

    /**
     * Copies entries in index order so list position i maps to getRes(i). The previous adapter is
     * disposed before the new one is set, and the list is made visible.
     */
    private void loadImages() {
        int count = bgImageManager.getCount();
        org.dobest.lib.resource.ResourceItem[] items = new org.dobest.lib.resource.ResourceItem[count];
        for (int i = 0; i < count; i++) {
            items[i] = bgImageManager.getRes(i);
        }

        if (adapter != null) {
            adapter.dispose();
        }
        adapter = null;
        listView.setVisibility(View.VISIBLE);
        adapter = new ResourceListAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Depends on setBgImageManager having created the adapter.
        adapter.setSelectPosition(position);
        org.dobest.lib.resource.ResourceItem item = null;
        if (bgImageManager != null) {
            // item stays null once release has cleared the manager, and the listener still
            // receives it.
            item = bgImageManager.getRes(position);
        }
        if (listener != null) {
            listener.onImageBgSelected(item);
        }
    }

    /**
     * Drops the manager and the list reference, detaching the adapter from the list before
     * disposing it.
     */
    public void release() {
        if (bgImageManager != null) {
            bgImageManager = null;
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
