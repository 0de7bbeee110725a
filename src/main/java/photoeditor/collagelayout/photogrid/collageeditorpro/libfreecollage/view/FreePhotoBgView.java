/*
 * Bottom panel for the free collage screen. It switches between a photo picker (PhotoSelectView)
 * and a grid of background images (ViewBgImageBg), both stacked in one content area. Header clicks
 * go through setFunctionState: the left tab shows the picker and the right tab shows the grid. OK
 * and cancel remove the panel from its parent under rules tied to how many photos are selected,
 * and both also call onDismiss. Background picks from the grid pass straight to the
 * TempAdjustListener. The constructor taking a parent adds the panel to it, and show can later put
 * it back as that parent's only child.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.dobest.lib.util.ScreenUtil;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.bean.BgImageItem;
import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.manager.bg.image.BgImageLoader;

/**
 * 照片上图
 */

 public class FreePhotoBgView extends FrameLayout{

    private int width;
    private int height;
    private Context context;
    private ViewGroup parentView;
    /**
     * Passed to PhotoSelectView in init, so it must be assigned before init runs. The layout
     * constructors leave it null.
     */
    FreeView freeView;

    private PhotoSelectView photoSelectView;
    private ViewBgImageBg bgImageView;

    private FreeBottomHeaderView.HeaderState currentState;

    TempAdjustListener listener;
    FrameLayout contentLayout;
    private FreeBottomHeaderView header;

    public PhotoSelectView getPhotoSelectView() {
        return photoSelectView;
    }


    /**
     * The panel takes the full parent width and a height of ScreenUtil.dpToPx of 300. It adds
     * itself to parentView before its children are inflated.
     */
    public FreePhotoBgView(@NonNull Context context, ViewGroup parentView, FreeView freeView) {
        super(context);
        this.freeView =  freeView;
        this.context = context;
        this.parentView = parentView;
        width = ScreenUtil.dpToPx(this.context.getApplicationContext(),300.0f);
        height = width;
        currentState = FreeBottomHeaderView.HeaderState.LEFT;
        parentView.addView(this,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
        init(context);
    }

    /**
     * Panels built from a layout have no parentView, so removeFromParent and show leave any parent
     * alone for them.
     */
    public FreePhotoBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public FreePhotoBgView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.free_photo_bottom,this,true);

        header = (FreeBottomHeaderView) findViewById(R.id.head);
        contentLayout = (FrameLayout) findViewById(R.id.content);

        photoSelectView = new PhotoSelectView(this.context, this.freeView);
        photoSelectView.setHeaderBarForClickState(header);
        photoSelectView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        contentLayout.addView(photoSelectView);
        /**
         * 设置VIEW
         */
        bgImageView = new ViewBgImageBg(this.context);
        bgImageView.setOnBgClickListener(new ViewBgImageBg.OnBgClickListener() {
            @Override
            public void onBgClick(BgImageItem bgImage) {
                if (listener != null) listener.onBgSelected(bgImage);
            }
        });
        // Added after the picker, so the grid sits on top of it in the same area. Visibility, not
        // order, decides which one is seen.
        bgImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        contentLayout.addView(bgImageView);

        // setupRecycler must run after setImageBgList, because the grid is built from that list.
        // The earlier call in the ViewBgImageBg constructor saw no list and set no adapter.
        BgImageLoader bgImageLoader = new BgImageLoader(this.context, 20);
        List<BgImageItem> imageItemList = bgImageLoader.loadImages();
        bgImageView.setImageBgList(imageItemList);
        bgImageView.rebuildBgImages();
        bgImageView.setupRecycler();

        // Starts hidden so the panel opens on the picker, matching the header's initial left tab.
        bgImageView.setVisibility(INVISIBLE);

        bindHeader();
    }


    private void bindHeader(){
        header.setOnBottomToolsHeaderClickListener(new FreeBottomHeaderView.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(FreeBottomHeaderView.HeaderState state) {
                setFunctionState(state);
            }
        });
    }
    public void setFunctionState(FreeBottomHeaderView.HeaderState state){
        // MID has no case, so choosing the middle tab leaves both children as they are.
        switch (state){
            case LEFT:{
                photoSelectView.setVisibility(VISIBLE);
                bgImageView.setVisibility(INVISIBLE);
                break;
            }
            case RIGHT:{
                photoSelectView.setVisibility(INVISIBLE);
                bgImageView.setVisibility(VISIBLE);

                break;
            }

            case OK:{
                // With no photo selected, OK keeps the panel in place but still calls onDismiss.
                if(photoSelectView.getSelectedCount() > 0){
                    removeFromParent();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            }
            case CANSEL:{
                // Cancel always removes the panel. With no photo selected it also finishes the
                // hosting screen, and the cast means context must be an Activity or it throws
                // ClassCastException.
                removeFromParent();
                if(photoSelectView.getSelectedCount() == 0){
                    ((Activity) context).finish();
                }
                if (listener != null) {
                    listener.onDismiss();
                }
                break;
            }
        }
    }
    public void removeFromParent(){
        if (parentView!=null) parentView.removeView(this);
    }
    public void show(FreeBottomHeaderView.HeaderState state){
        if (parentView!=null) {
            // Every other child of the parent is removed first, so the panel becomes its only
            // child. Passing OK or CANSEL to show runs the same dismissal as a click.
            parentView.removeAllViews();
            parentView.addView(this);
        }
        header.setViewState(state);
        setFunctionState(state);

    }

    public void setOnPhotoTempAdjustListener(TempAdjustListener l){
        listener = l;
    }

    public interface TempAdjustListener {
        void onDismiss();
        void onBgSelected(BgImageItem bgItem);
    }
}
