/*
 * A label picker panel: initView inflates a pager of label pages with three tab buttons and a back
 * button, and adds it to this view. Tabs and pager stay in step both ways: a tab click selects
 * that tab and moves the pager, and a page change reselects the tab for pages 0 to 2. The editor,
 * text view and sticker view are injected through setters and may be null. Showing or hiding the
 * panel with VISIBLE or INVISIBLE also calls the pager adapter's onShow or onHide, and picking a
 * label hides the panel and passes the label to the editor.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.label;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.dobest.instatextview.labelview.EditLabelView;
import org.dobest.instatextview.labelview.ListLabelView;
import org.dobest.instatextview.labelview.a.LabelPagerAdapter;
import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.instatextview.textview.ShowTextStickerView;
import org.dobest.lib.text.TextLabel;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

public class ISListLabelView extends ListLabelView {
    protected View rootView;//普通布局

    /**
     * Receives a chosen label in onLabelChosen; while it is null, label choices are ignored.
     */
    protected EditLabelView editLabelView;
    private ViewPager viewPager;
    private LabelPagerAdapter pagerAdapter;
    private View newYearButton;
    private View loveButton;
    private View labelButton;
    protected InstaTextView instaTextView;
    protected ShowTextStickerView showTextStickerView;

    public ISListLabelView(Context context) {
        super(context);
        init();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    @Override
    public void initView() {
        // The layout holds the pager, the back button and all three tab buttons.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and attached by addView at the end, so the layout root's own
        // layout attributes are not applied.
        rootView = inflater.inflate(R.layout.collage_list_label_view, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.label_view_pager);
        pagerAdapter = new LabelPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // The listener reads the three button fields, which are assigned only further down this
        // method, so it relies on no page change firing before then.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                clearTabSelection();

                // Pages 0, 1 and 2 map to the new-year, love and label tabs; any other position
                // leaves every tab cleared.
                switch (position) {
                    case 0:
                        newYearButton.setSelected(true);
                        break;
                    case 1:
                        loveButton.setSelected(true);
                        break;
                    case 2:
                        labelButton.setSelected(true);
                        break;
                    default:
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

        rootView.findViewById(R.id.button_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Each step has its own try, so an exception in one, such as a null
                // showTextStickerView, does not stop the steps after it.
                try {
                    // Goes through the override below, so the pager adapter's onHide also runs.
                    setVisibility(View.INVISIBLE);
                } catch (Exception ex) {

                }
                try {
                    showTextStickerView.setSurfaceVisibility(View.VISIBLE);
                } catch (Exception ex) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showTextStickerSurfaceView", "showTextStickerSurfaceView");
                }

                // The text view is told to show the sticker surface and finish editing only when
                // one has been set.
                if (instaTextView != null) {
                    instaTextView.showStickerSurface();
                    instaTextView.finishEdit();
                }
            }

        });
        newYearButton = rootView.findViewById(R.id.btn_label_new_year);
        newYearButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // setCurrentItem also fires onPageSelected when the page actually changes, which
                // repeats this same selection.
                clearTabSelection();
                newYearButton.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        loveButton = rootView.findViewById(R.id.btn_label_love);
        loveButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearTabSelection();
                loveButton.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        labelButton = rootView.findViewById(R.id.btn_label_label);
        labelButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clearTabSelection();
                labelButton.setSelected(true);
                if (viewPager != null) {
                    viewPager.setCurrentItem(2);
                }
            }
        });

        // 默认选中新年标签
        newYearButton.setSelected(true);

        addView(rootView);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // pagerAdapter exists only after initView() has run, so earlier calls change only the visibility.
        // GONE calls neither adapter method.
        if (null != pagerAdapter) {
            if (visibility == VISIBLE) {
                pagerAdapter.onShow();
            } else if (visibility == INVISIBLE) {
                pagerAdapter.onHide();
            }
        }
    }

    /**
     * Needs initView() to have run, since the buttons are looked up there.
     */
    private void clearTabSelection() {
        newYearButton.setSelected(false);
        loveButton.setSelected(false);
        labelButton.setSelected(false);
    }

    @Override
    public void onLabelChosen(TextLabel cname) {
        // A null editor or label does nothing; otherwise the panel hides first, running onHide,
        // and then the label goes to the editor.
        if (null != editLabelView && cname != null) {
            this.setVisibility(View.INVISIBLE);
            editLabelView.editLabel(cname);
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
        // The base handler still runs, but returning true for every event means this panel
        // consumes all touches, so they do not reach views underneath it.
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
        return showTextStickerView;
    }

    @Override
    public void setShowTextStickerView(ShowTextStickerView showTextStickerView) {
        this.showTextStickerView = showTextStickerView;
    }
}
