/*
 * Builds a horizontal row with a close button followed by a list of one group's background images
 * from assets. Tapping an image highlights it and reports that image to the listener; the close
 * button reports onClose. The image list is built once in the constructor and never changes
 * afterwards.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.resource.ImageResource;
import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

/**
 * One group of background images (assets common_bg/bgN, at most sizeLevel of them) and a close button.
 */
public class BackgroundImageChooserView extends LinearLayout {
    public interface BackgroundImageChooseListener {
        void onImageChoose(ImageResource resourceItem);

        void onClose();
    }

    private BackgroundImageChooseListener listener;
    private final ResourceListAdapter adapter;

    public BackgroundImageChooserView(Context context, AttributeSet attrs, int size, int group, int sizeLevel) {
        super(context, attrs);
        Button close = new Button(context);
        close.setText(R.string.background_back);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
        addView(close);
        final List<ImageResource> items = new ArrayList<>();
        // Example: group 2 reads from common_bg/bg2.
        String dir = "common_bg/bg" + group;
        // Any exception while listing keeps whatever images were collected before it, possibly
        // none.
        try {
            for (String file : context.getAssets().list(dir)) {
                // Skips the group icon file. Once sizeLevel images are collected, every later file
                // is skipped: sizeLevel 0 gives an empty list, and a negative value sets no limit.
                if (items.size() == sizeLevel || file.startsWith("bg_group_icon")) continue;
                ImageResource res = new ImageResource();
                res.setContext(context);
                // Removes every .png and .jpg occurrence from the name. The icon and the image use
                // the same asset path, with its extension.
                res.setName(file.replace(".png", "").replace(".jpg", ""));
                res.setIconFileName(dir + "/" + file);
                res.setImageFileName(dir + "/" + file);
                items.add(res);
            }
        } catch (Exception e) {
            // no images in this group
        }
        adapter = new ResourceListAdapter(context, items.toArray(new ImageResource[0]));
        WBHorizontalListView list = new WBHorizontalListView(context, null);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectItem(position);
                // items and the adapter's array hold the same entries in the same order, so the
                // click position indexes both.
                if (listener != null) listener.onImageChoose(items.get(position));
            }
        });
        // Width 0 with weight 1 gives the list the space left after the close button; -1 is
        // MATCH_PARENT height.
        addView(list, new LayoutParams(0, -1, 1));
    }

    public void setOnCommonCollageBackgroundImageChooseListener(BackgroundImageChooseListener listener) {
        this.listener = listener;
    }
}
