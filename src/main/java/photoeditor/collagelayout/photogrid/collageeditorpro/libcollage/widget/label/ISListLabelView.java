/*
 * A label picker with three pages in a ViewPager fed by LabelPagerAdapter and three tab buttons
 * kept in step with the page in both directions. Tapping a tab moves the pager, and swiping calls
 * onPageSelected, which moves the tab highlight. The back button hides the picker and restores the
 * text sticker surface. The text button fires the back button and then starts a new label. Changes
 * of visibility reach the adapter's onShow/onHide, and INVISIBLE also ends editing in
 * instaTextView. The fields editLabelView, stickerView and instaTextView are set from outside
 * through setters and stay null until then.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.widget.label;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import org.dobest.instatextview.labelview.EditLabelView;
import org.dobest.instatextview.labelview.ListLabelView;
import org.dobest.instatextview.labelview.a.LabelPagerAdapter;
import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.instatextview.textview.ShowTextStickerView;
import org.dobest.lib.util.ScreenUtil;

import photoeditor.collagelayout.photogrid.collageeditorpro.libcollage.R;

public class ISListLabelView extends ListLabelView {
    /**
     * These three references are set from outside through setters. onLabelChosen and the back
     * handler use stickerView without a null check of their own.
     */
    protected EditLabelView editLabelView;
    protected ShowTextStickerView stickerView;
    protected InstaTextView instaTextView;
    protected View contentView;
    private ViewPager viewPager;
    private LabelPagerAdapter pagerAdapter;
    private View newYearTab;
    private View loveTab;
    private View labelTab;

    public ISListLabelView(Context context) {
        super(context);
        // initTextButton reads contentView, so the super constructor must already have run
        // initView() and inflated it.
        initTextButton();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextButton();
    }

    @Override
    public void initView() {
        // With a null root the XML root's layout_ attributes are not applied, so addView gives
        // contentView default layout params.
        contentView = ((LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.collage_list_label_view, null);

        viewPager = (ViewPager) contentView.findViewById(R.id.label_view_pager);

        pagerAdapter = new LabelPagerAdapter(this);

        viewPager.setAdapter(pagerAdapter);

        // A swipe changes the page without a tab tap, so this listener moves the tab highlight to
        // match the new page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The highlight is cleared first so that at most one tab is selected. A position
                // above 2 leaves no tab selected.
                clearTabSelection();
                switch (position) {
                    case 0:
                        newYearTab.setSelected(true);
                        break;
                    case 1:
                        loveTab.setSelected(true);
                        break;
                    case 2:
                        labelTab.setSelected(true);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        View btnBack = contentView.findViewById(R.id.button_back);
        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each step has its own try, so a failure while hiding this view still lets the
                // sticker surface be restored and instaTextView.showStickerSurface() run. The catch blocks only
                // build a throwaway map.
                try {
                    // This goes through the overridden setVisibility, so the adapter's onHide()
                    // and instaTextView.finishEdit() run before the surface is shown again.
                    ISListLabelView.this.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    new HashMap<>().put("Text_SetVisible", "Text_SetVisible");
                }
                try {
                    ISListLabelView.this.stickerView.setSurfaceVisibility(View.VISIBLE);
                } catch (Exception e) {
                    new HashMap<>().put("showTextStickerSurfaceView", "showTextStickerSurfaceView");
                }
                if (ISListLabelView.this.instaTextView != null) {
                    ISListLabelView.this.instaTextView.showStickerSurface();
                }
            }
        });

        // clearTabSelection uses all three tab fields, so they must be assigned before any page
        // change or tab tap fires.
        newYearTab  = contentView.findViewById(R.id.btn_label_new_year);
        newYearTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTabSelection();
                newYearTab.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        loveTab      = contentView.findViewById(R.id.btn_label_love);
        loveTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTabSelection();
                loveTab.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

        labelTab     = contentView.findViewById(R.id.btn_label_label);
        labelTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clearTabSelection();
                labelTab.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
            }
        });

        // The first tab starts highlighted to match the pager, which starts at page 0.
        newYearTab.setSelected(true);

        addView(contentView);
    }

    /**
     * Reads contentView without a null check, so initView() must already have inflated it when the
     * constructor calls this.
     */
    private void initTextButton() {
        View btnCreate = contentView.findViewById(R.id.btn_label_text);
        btnCreate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // performClick runs the back handler at once: the picker hides and the sticker
                // surface shows. addText then hides the surface again and opens the editor on a
                // new default label.
                if (contentView != null) {
                View btn = contentView.findViewById(R.id.button_back);
                if (btn != null) {
                        btn.performClick();
                        if (instaTextView != null) {
                            instaTextView.addText();
                        }
                    }
                }
            }
        });

        RelativeLayout contentLayout = (RelativeLayout) contentView.findViewById(R.id.content_layout);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // The content area gets 1/2.3 of ScreenUtil.getScreenHeight(getContext()). For example, 1920 gives (int) 834.78
        // = 834. The existing LayoutParams object is changed in place.
        layoutParams.height = (int) (ScreenUtil.getScreenHeight(getContext()) / 2.3);
    }



    /**
     * pagerAdapter and instaTextView may not be set yet when this is called, so both are
     * null-checked. VISIBLE calls pagerAdapter.onShow(). INVISIBLE calls pagerAdapter.onHide() and
     * instaTextView.finishEdit(). GONE triggers neither.
     */
    @Override
    public void setVisibility(int visibility) {
        // super runs first, so the view's own visibility has changed before the adapter and the
        // text view are told.
        super.setVisibility(visibility);
        if (pagerAdapter != null) {
            if (visibility == View.VISIBLE) {
                pagerAdapter.onShow();
            } else if (visibility == View.INVISIBLE) {
                pagerAdapter.onHide();
            }
        }
        if (instaTextView != null) {
            if (visibility == View.INVISIBLE) {
                instaTextView.finishEdit();
            }
        }
    }

    private void clearTabSelection() {
        newYearTab.setSelected(false);
        loveTab.setSelected(false);
        labelTab.setSelected(false);
    }

    @Override
    public void onLabelChosen(org.dobest.lib.text.TextLabel label) {
        // Nothing happens unless an edit view is set and a label is given.
        if (editLabelView != null && label != null) {
            stickerView.setSurfaceVisibility(View.INVISIBLE);
            // Hiding the picker through this override calls finishEdit() on instaTextView before
            // editLabel opens the chosen label.
            setVisibility(View.INVISIBLE);
            editLabelView.editLabel(label);
        }
    }

    @Override
    public EditLabelView getEditLabelView() {
        return editLabelView;
    }

    @Override
    public void setEditLabelView(EditLabelView editLabelView) {
        this.editLabelView = editLabelView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on every event consumes the touch, so it never reaches the views
        // underneath the picker.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public InstaTextView getInstaTextView() {
        return instaTextView;
    }

    @Override
    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    @Override
    public ShowTextStickerView getShowTextStickerView() {
        return stickerView;
    }

    @Override
    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
        this.stickerView = showTextStickerView;
    }
}
