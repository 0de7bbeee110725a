/*
 * Grid of background image thumbnails, three per row, that reports the tapped item through
 * OnBgClickListener. The caller supplies items with setImageBgList and then calls setupRecycler.
 * setupRecycler copies them into bgImages via rebuildBgImages and installs a RecyclerView adapter
 * over that copy. Each bound cell loads its icon bitmap from resources and sets it as the
 * thumbnail's background, and the holders list records every holder that has received a bitmap.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.dobest.lib.bitmap.ImageUtils;
import org.dobest.lib.util.ScreenUtil;
import org.dobest.lib.resource.ResourceItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.bean.BgImageItem;

/**
 * 背景页
 */
public class ViewBgImageBg extends FrameLayout{
    /**
     * Caller's list stored by setImageBgList. bgImages is a copy of it, made on each rebuild.
     */
    private List<BgImageItem> bgImageList;
    /**
     * Working copy read by the adapter. It is cleared and refilled rather than replaced, so the
     * adapter keeps reading the same list object.
     */
    private List<BgImageItem> bgImages = new ArrayList<BgImageItem>();
    private Context context = null;
    private RecyclerView recyclerView;
    private int count;
    private OnBgClickListener listener;

    /**
     * Each holder is added once, on its first setBitmap, and is not removed anywhere in this
     * class.
     */
    private List<BgImageHolder> holders = new ArrayList<BgImageHolder>();

    public ViewBgImageBg(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_free_image_bg, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyleView);
        setupRecycler();
    }

    public ViewBgImageBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_free_image_bg, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.recyleView);
        setupRecycler();
    }
    public void setImageBgList(List<BgImageItem> bgImageList){
        this.bgImageList = bgImageList;
    }
    public void setOnBgClickListener(OnBgClickListener l){
        listener = l;
    }

    public void rebuildBgImages() {
        // Clears before copying, so two calls give one copy of each item, not two. A null or empty
        // source leaves bgImages empty.
        if (bgImages != null) bgImages.clear();
        if(bgImageList != null && bgImageList.size() > 0){
            for (int i = 0;i<bgImageList.size();i++) {
                BgImageItem item = bgImageList.get(i);
                bgImages.add(item);
            }
        }
    }

    public void setupRecycler() {

        // The rebuild here means callers need not call rebuildBgImages first.
        rebuildBgImages();
        // With no items, no adapter, layout manager or animator is set, and any adapter from an
        // earlier call stays in place.
        if(bgImages != null && bgImages.size() > 0){
            count = bgImages.size();
            final ResourceItem[] items = new ResourceItem[count];
            for (int i = 0; i < count; i++) items[i] = bgImages.get(i);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = View.inflate(context, R.layout.free_bg_recelyview_item, null);
                    return new BgImageHolder(view);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                    if (bgImages != null) {
                        final BgImageHolder bgHolder = (BgImageHolder) holder;
                        ViewGroup.LayoutParams params = bgHolder.root.getLayoutParams();
                        // Each cell is a square one third of the screen width, matching the three
                        // grid columns. A 1080 px wide screen gives 360 by 360 cells, and integer
                        // division drops any remainder.
                        params.width = ScreenUtil.getScreenWidth(context) / 3;
                        params.height = ScreenUtil.getScreenWidth(context) / 3;

                        final BgImageItem item = bgImages.get(position);
                        // The click listener is replaced on every bind and captures the item for
                        // this position, so a recycled cell reports its current item.
                        bgHolder.image.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null && item!=null) {
                                    listener.onBgClick(item);
                                }
                            }
                        });
                        // The icon is loaded again on every bind. Each holder is listed in holders
                        // once.
                        bgHolder.setBitmap(ImageUtils.loadBitmap(context.getResources(), item.getIconFileName()));
                    }
                }

                @Override
                public int getItemCount() {
                    return bgImageList.size();
                }
            });
        }
    }

    class BgImageHolder extends RecyclerView.ViewHolder {
        Bitmap bitmap;
        MyImageView image;
        FrameLayout root;


        public BgImageHolder(View itemView) {

            super(itemView);
            root = (FrameLayout) itemView.findViewById(R.id.root);
            image = (MyImageView) itemView.findViewById(R.id.iv_item);
        }

        public void setBitmap(Bitmap b) {
            // The bitmap is shown as the view's background, not its image source, and the holder
            // keeps a reference to it in bitmap.
            image.setBackgroundDrawable(new BitmapDrawable(b));
            bitmap = b;
            if (!holders.contains(this)) holders.add(this);
        }
    }

    public interface OnBgClickListener{
        void onBgClick(BgImageItem bgItem);
    }
}
