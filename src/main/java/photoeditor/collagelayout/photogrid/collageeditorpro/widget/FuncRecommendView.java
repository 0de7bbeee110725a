/*
 * A horizontal strip of background-image items that starts a collage. The items come from
 * BgImageLoader and are shown through a ResourceListAdapter. Tapping any item saves its position
 * as the selected style in CollageAppConfig. It then opens MyPhotoSelectActivity for a "Free"
 * collage with at most 9 photos. The chosen item reaches the next screen only through that shared
 * config, not through the intent.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import java.util.List;

import org.dobest.lib.resource.widget.WBHorizontalListView;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.activity.common.MyPhotoSelectActivity;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background.ResourceListAdapter;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.Application.CollageAppConfig;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.bean.BgImageItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.bg.image.BgImageLoader;

public class FuncRecommendView
        extends RelativeLayout
        implements AdapterView.OnItemClickListener {
    private WBHorizontalListView listView;
    
    public FuncRecommendView (Context context, AttributeSet attributeSet) {
        super (context, attributeSet);
        initView();
    }
    
    private void initView() {
        LayoutInflater.from (getContext()).inflate (R.layout.view_func_recommend, this, true);
        listView = (WBHorizontalListView) findViewById (R.id.home_hot_horizontal_listview);
        this.loadFuncItems();
    }


    private void loadFuncItems() {
        BgImageLoader loader = new BgImageLoader (this.getContext(), 20);
        List<BgImageItem> items = loader.loadImages();
        // The loaded list is copied into an array for the adapter; an empty list gives an empty
        // array and an empty strip.
        BgImageItem[] arrayItems = new BgImageItem[items.size()];
        for (int i = 0; i < items.size(); i++) {
            arrayItems[i] = items.get (i);
        }
        ResourceListAdapter adapter = new ResourceListAdapter (this.getContext(), arrayItems);
        // -1 matches no list index, so no item starts out marked as selected.
        adapter.setSelectedPosition (-1);
        listView.setAdapter (adapter);
        listView.setOnItemClickListener (this);
    }
    


    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass (getContext(), MyPhotoSelectActivity.class);
        int sectionMax;
        sectionMax = 9;
        // The photo picker is capped at 9 photos for every item.
        intent.putExtra ("maxPhotoCount", sectionMax);
        // Static config is written before the activity starts, so the photo-select flow can read
        // the chosen position.
        CollageAppConfig.setSelectedStyle (position);
        intent.putExtra ("collage_style", "Free");

        getContext().startActivity (intent);
    }
    
}
