/*
 * Base bottom panel for collage tools: subclasses fill the content holder, and the base adds
 * cancel and confirm buttons and a slide inside a host container. Callers chain setContainer,
 * setBottomBar and setTemplateView before show, which adds and animates the panel only when the
 * container is non-null with positive height. The panel also listens to its own slide, moving the
 * template's container as the panel moves and calling release when a slide-out ends. Cancel rolls
 * the template back first; confirm just hides.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.dobest.libcommoncollage.view.TemplateView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage.BestViewTemplateBottomBar;

public abstract class SubToolbarBase extends RelativeLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    protected TemplateView templateView;
    private BestViewTemplateBottomBar bottomBar;

    private ViewGroup container;
    private int containerHeight;

    protected View cancelButton;
    protected View okButton;
    private FrameLayout subToolbarContainer;
    private boolean shown=false;

    public SubToolbarBase(Context context) {
        super(context);

        initViews();
    }

    public SubToolbarBase(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    private void initViews()
    {
        // Runs from the constructor, so setupContent is called before any subclass field
        // initializers have run; by then the content holder already has its height.
        LayoutInflater.from(getContext()).inflate(R.layout.collage_view_base_sub_tool_bar, this, true);
        cancelButton=findViewById(R.id.fl_cancel);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rollback happens even with no container to slide, in which case the panel stays
                // in place.
                restore();
                if (container != null && containerHeight > 0){
                    hide();
                }
            }
        });
        okButton=findViewById(R.id.fl_ok);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (container != null && containerHeight > 0){
                    hide();
                }
            }
        });
        subToolbarContainer= (FrameLayout) findViewById(R.id.sub_toolbar_container);

        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) subToolbarContainer.getLayoutParams();
        // Content height is bottom bar plus common bar minus close row; with 60, 50 and 10 the
        // holder gets 100.
        layoutParams.height=(int) (getResources().getDimension(R.dimen.bottom_bar_height)+getResources().getDimension(R.dimen.collage_common_bar_height)-getResources().getDimension(R.dimen.toolbar_bottom_close_layout_height));
        subToolbarContainer.setBackgroundColor(getResources().getColor(R.color.tool_bar_bg));
        setupContent(subToolbarContainer);
    }

    protected abstract void setupContent(ViewGroup parent);

    /** Cancel: the collage goes back to how it looked when the template view was set. */
    protected void restore() {
        if (templateView != null) templateView.restoreState();
    }

    /**
     * Sizes the host at once; the stored height also sets the slide distance and gates show and
     * both buttons.
     */
    public SubToolbarBase setContainer(ViewGroup container,int containerHeight)
    {
        this.containerHeight=containerHeight;
        this.container=container;
        if (this.container != null){
            ViewGroup.LayoutParams lp = this.container.getLayoutParams();
            lp.height = containerHeight;
            this.container.setLayoutParams(lp);
        }
        return this;
    }

    public void hide()
    {
        // Cleared before sliding so the animation callbacks treat the panel as leaving.
        shown=false;
        if (container != null){
            CollageUtils.slideOut(container,containerHeight,this,this);
        } else {
            // With no container there is nothing to animate, so cleanup runs immediately.
            release();
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Observers get GONE when the panel starts sliding in and VISIBLE when it starts sliding
        // out.
        CollageUtils.notifyObserver(getContext(),shown?View.GONE:View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Only a slide-out ends in release; a finished slide-in leaves everything in place.
        if (!shown) {
            Log.i("TAG", "onAnimationEnd: ");
            release();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public SubToolbarBase show() {
        if (container != null && containerHeight > 0) {
            // Added to the host on each show; release empties the host again.
            container.addView(this);
            shown=true;
            CollageUtils.slideIn(container, containerHeight,this,this);
        }
        if (bottomBar != null) {
            // The bottom bar stays unclickable while the panel is up, until release turns it back
            // on.
            bottomBar.setClickable(false);
        }
        return this;
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    }

    /**
     * Drops the template link, empties the content holder and host, and returns the bottom bar to
     * clickable with its tool bar hidden.
     */
    public void release() {
        templateView = null;
        subToolbarContainer.removeAllViews();
        if (container != null) {
            container.removeAllViews();
        }
        if (bottomBar != null) {
            bottomBar.setClickable(true);
            bottomBar.setShowToolBar(false);
            bottomBar=null;
        }
    }

    public SubToolbarBase setBottomBar(BestViewTemplateBottomBar bar) {
        this.bottomBar = bar;

        return this;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(templateView==null)
            return;

        float offset = (Float)animation.getAnimatedValue();
        float topBarHeight = getResources().getDimension(R.dimen.top_bar_height);

        if(templateView.getContainer()==null)
            return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) templateView.getContainer().getLayoutParams();
        // The template sits above the panel while containerHeight minus the animated value is at
        // least the bottom bar height; with height 300, bar 60 and value 200, the 100 left
        // qualifies.
        if((float)containerHeight-offset >= getResources().getDimension(R.dimen.bottom_bar_height))
        {
            lp.addRule(RelativeLayout.ABOVE, container.getId());
            lp.topMargin = 0;
        } else {
            // Otherwise the template is anchored above the bottom bar and pushed down by the top
            // bar height.
            lp.addRule(RelativeLayout.ABOVE, bottomBar.getId());
            lp.topMargin = (int)topBarHeight;
        }
        templateView.getContainer().setLayoutParams(lp);
    }

    public SubToolbarBase setTemplateView(TemplateView view) {
        this.templateView = view;
        // The look at opening, which cancel puts back.
        if (view != null) view.saveState();

        return this;
    }
}
