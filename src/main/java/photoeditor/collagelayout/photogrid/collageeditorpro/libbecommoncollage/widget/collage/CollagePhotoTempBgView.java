/*
 * Builds a bottom panel with a header row and a content area holding three stacked children: a
 * photo picker, a template pager and a background panel, of which at most one is visible at a
 * time. Header taps arrive in setFunctionState. It swaps the visible child and rebuilds the
 * template pager when the canvas photo count changes. On OK or cancel it removes the panel from
 * its parent and notifies the adjust listener. The shared TemplateView goes to the picker, pager
 * and background panel, and its imageCount decides the pager rebuild and the OK and cancel
 * branches.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.dobest.lib.util.ScreenUtil;
import org.dobest.libcommoncollage.view.TemplateView;
import org.dobest.libcommoncollage.widget.template.CollageTemplateManager;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageUtils;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.background.BackgroundGroupView;

public class CollagePhotoTempBgView extends FrameLayout {
    Context viewContext;
    FrameLayout contentLayout;
    private PhotoTempBgHeaderView headerView;
    private CollagePickView photoSelectView;
    private PhotoTempBgHeaderView.HeaderState state;
    private CollageTemplatePager templateListView;
    int lastPicCount;
    private BackgroundGroupView bottomPanel;
    TemplateView template;
    private ViewGroup parentGroup;
    private int defaultHeight;
    private int currentHeight;

    /**
     * Main constructor: it attaches itself to the given parent at full width and at a height of
     * 300 dp converted to pixels. template is assigned before initViews because the picker and
     * background panel receive it there.
     */
    public CollagePhotoTempBgView(@NonNull Context context, ViewGroup parent, TemplateView templateView) {
        super(context);
        template = templateView;
        viewContext = context;
        parentGroup = parent;
        defaultHeight = ScreenUtil.dip2px(viewContext.getApplicationContext(), 300.0f);
        currentHeight = defaultHeight;
        state = PhotoTempBgHeaderView.HeaderState.LEFT;
        parent.addView(this, new ViewGroup.LayoutParams(-1, currentHeight));
        initViews(context);
    }

    /**
     * The inflation constructors leave parentGroup null, so dismiss and show never touch a parent,
     * and template is null when initViews hands it to the children.
     */
    public CollagePhotoTempBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        initViews(context);
    }

    public CollagePhotoTempBgView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewContext = context;
        initViews(context);
    }

    public CollagePickView getPhotoSelectView() {
        return photoSelectView;
    }

    /**
     * Forwards to the background panel, which initViews creates in every constructor.
     */
    public void setFragment(Fragment fragment) {
        bottomPanel.setFragment(fragment);
    }

    /**
     * Inflates the header and content layout, then adds the picker filling the content area and
     * the background panel at wrap-content height along the bottom, hidden until RIGHT is chosen.
     * No template pager is built here; the MID branch creates it.
     */
    void initViews(Context context) {
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.collage_photo_temp_bg, this, true);

        headerView = (PhotoTempBgHeaderView) findViewById(R.id.head);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        photoSelectView = new CollagePickView(viewContext, template);
        photoSelectView.setHeaderView(headerView);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -1);
        photoSelectView.setLayoutParams(flp);
        contentLayout.addView(photoSelectView);

        //bottom background
        bottomPanel = new BackgroundGroupView(viewContext, template);
        bottomPanel.setLayoutParams(new FrameLayout.LayoutParams(-1,
                -2, Gravity.BOTTOM));
        contentLayout.addView(bottomPanel);
        bottomPanel.setVisibility(INVISIBLE);
        bindHeaderListener();
    }

    /**
     * Routes every header tap into setFunctionState with the tapped state.
     */
    private void bindHeaderListener() {
        headerView.setOnBottomToolsHeaderClickListener(new PhotoTempBgHeaderView.BottomToolsClickListener() {
            @Override
            public void onHeaderClick(PhotoTempBgHeaderView.HeaderState state) {
                setFunctionState(state);
            }
        });
    }

    /**
     * The three tab states each show one child of the content area and hide the other two; the
     * template pager can still be null, hence the checks.
     */
    public void setFunctionState(PhotoTempBgHeaderView.HeaderState state) {
        switch (state) {
            case LEFT:
                photoSelectView.setVisibility(View.VISIBLE);
                if (templateListView != null)
                    templateListView.setVisibility(View.INVISIBLE);
                bottomPanel.setVisibility(View.INVISIBLE);
                contentLayout.getChildCount();
                break;

            case MID:

                photoSelectView.setVisibility(View.INVISIBLE);
                if (templateListView != null)
                    templateListView.setVisibility(View.VISIBLE);
                bottomPanel.setVisibility(View.INVISIBLE);

                // The pager is rebuilt only when the photo count on the canvas (picked here or
                // handed in) differs from the last build, so repeated MID taps reuse it.
                // lastPicCount starts at 0, so with no photos the first MID tap creates no pager.
                int newPicCount = template.imageCount;
                if (lastPicCount != newPicCount) {
                    // The picker's template manager is reused when it has one; otherwise a new one
                    // is made for the current photo count. Example: lastPicCount 2 and imageCount
                    // 3 removes the old pager, builds one for 3 photos and records 3.
                    CollageTemplateManager manager = photoSelectView.getTemplateManager();
                    if (manager == null) {
                        manager = new CollageTemplateManager(viewContext, newPicCount);
                    }
                    // The old pager is cleared and removed before the new one is added, so the
                    // content area never holds two pagers.
                    removeTemplateView();
                    templateListView = new CollageTemplatePager(viewContext, manager, template);
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(-1, -1);
                    templateListView.setLayoutParams(flp);
                    contentLayout.addView(templateListView);
                    lastPicCount = newPicCount;
                }
                break;

            case RIGHT:
                photoSelectView.setVisibility(View.INVISIBLE);
                if (templateListView != null)
                    templateListView.setVisibility(View.INVISIBLE);
                bottomPanel.setVisibility(View.VISIBLE);
                break;
            case OK:
                // With no photos on the canvas, OK leaves the panel open, but the listener is
                // still notified.
                if (template.imageCount > 0) {
                    dismiss();
                }
                if (adjustListener != null) {
                    adjustListener.onAdjust();
                }
                break;
            case CANSEL:

                // Cancel removes the panel whether or not there are photos.
                dismiss();
                // Cancelling with no photos on the canvas also finishes the host, so the view's
                // context must be an Activity here.
                if (template.imageCount == 0) {
                    ((Activity) viewContext).finish();
                }
                if (adjustListener != null) {
                    adjustListener.onAdjust();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only detaches this view; its children and their state remain, so show can re-add the same
     * instance.
     */
    public void dismiss() {
        if (parentGroup != null) {
            parentGroup.removeView(this);
        }
    }

    /**
     * Removes every other child of the parent before re-adding this view, so the parent then holds
     * only this panel. The header selection is set before the content state so the two agree, and
     * the slide-in uses currentHeight, which the main constructor sets to the 300 dp value.
     */
    public void show(PhotoTempBgHeaderView.HeaderState state) {
        if (parentGroup != null) {
            parentGroup.removeAllViews();
            parentGroup.addView(this);
        }
        headerView.setViewState(state);
        setFunctionState(state);
        CollageUtils.slideIn(parentGroup, currentHeight, null);
    }

    /**
     * Clears the pager before detaching it and drops the reference, so the tab branches skip it
     * until MID builds a new one.
     */
    private void removeTemplateView() {
        if (templateListView != null) {
            templateListView.clear();
            contentLayout.removeView(templateListView);
            templateListView = null;
        }

    }

    public interface PhotoTempAdjustListener {
        void onAdjust();
    }

    /**
     * Optional; when null, OK and cancel only act on the panel itself.
     */
    PhotoTempAdjustListener adjustListener;

    public void setOnPhotoTempAdjustListener(PhotoTempAdjustListener listener) {
        adjustListener = listener;
    }

    /**
     * Passes activity results straight to the background panel.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        bottomPanel.onActivityResult(requestCode, resultCode, data);
    }
}
