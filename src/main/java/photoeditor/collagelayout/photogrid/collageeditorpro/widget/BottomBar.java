/*
 * A horizontal bottom toolbar. Every constructor inflates the same layout and fills its
 * RecyclerView with the items that BottomBarDataSource supplies. Those items are shown through a
 * BottomRecyclerAdapter in a left-to-right LinearLayoutManager. The item list is built once, at
 * construction. Callers reach the items only through the adapter getter.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.adapter.BottomRecyclerAdapter;
import photoeditor.collagelayout.photogrid.collageeditorpro.data.BottomBarDataSource;

public class BottomBar extends FrameLayout {
    
    private RecyclerView recyclerView;
    private BottomRecyclerAdapter adapter;

    private Context context;

    public BottomBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    private void initView(Context context)
    {
        // Kept so the data source, the adapter and the layout manager all share the constructor's
        // context.
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.bottombar_mainview, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        BottomBarDataSource dataSource = new BottomBarDataSource(this.context);
        // The item list is read once here; later changes in the data source are not picked up
        // unless the adapter is changed.
        adapter = new BottomRecyclerAdapter(this.context,dataSource.getItemList());

        recyclerView.setAdapter(adapter);
        // Horizontal and not reversed, so item 0 sits at the left edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Returns the single adapter built in initView. It is non-null once any constructor has
     * finished.
     */
    public BottomRecyclerAdapter getBottomRecyclerViewAdapter()
    {
        return adapter;

    }
}
