/*
 * Shows sliders for a collage template's inner border width, corner radius and outer border width,
 * plus a shadow toggle. Each slider change is written straight to the template view. setupContent
 * inflates the layout and finds the sliders. setTemplateView uses those sliders, so it must run
 * after setupContent; it loads the template's current values into them and records the shadow
 * flag. The shadow flag lives in CollageSettings and is shared with the template view, and restore
 * writes the recorded value back. An optional text view passed to setShowValue shows the live
 * slider value and fades in and out while a slider is dragged.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.adjust;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.dobest.lib.util.ScreenUtil;
import org.dobest.libcommoncollage.view.TemplateView;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.CollageSettings;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;
import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.SubToolbarBase;

/**
 * Template布局
 */
public class ViewTemplateAdjust extends SubToolbarBase implements SeekBar.OnSeekBarChangeListener {

    /**
     * The three sliders share this class as listener, and onProgressChanged tells them apart by
     * object identity.
     */
    private SeekBar innerSeekBar;
    private SeekBar cornerSeekBar;
    private SeekBar outerSeekBar;

    /**
     * Null until setShowValue is called, and release sets it back to null; every use checks for
     * null first.
     */
    private TextView showValueView;
    /**
     * Fade duration in milliseconds for both the fade-in and fade-out of the value view.
     */
    private int animDuration = 300;

    private View shadowLayout;
    private ImageView shadowImage;
    /**
     * Shadow flag as it stood when setTemplateView ran; restore writes it back to CollageSettings.
     */
    private boolean shadowAtOpen;

    public ViewTemplateAdjust(Context context) {
        super(context);
    }

    public ViewTemplateAdjust(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setupContent(ViewGroup container) {
        // Inflated without a parent, so the root's layout attributes are not applied and
        // container.addView below gives it default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_collage_view_template_adjust2, null, false);

        innerSeekBar = (SeekBar) view.findViewById(R.id.seekbar_inner);
        innerSeekBar.setOnSeekBarChangeListener(this);

        cornerSeekBar = (SeekBar) view.findViewById(R.id.seekbar_corner);
        cornerSeekBar.setOnSeekBarChangeListener(this);

        outerSeekBar = (SeekBar) view.findViewById(R.id.seekbar_outer);
        outerSeekBar.setOnSeekBarChangeListener(this);

        shadowLayout = view.findViewById(R.id.ly_shadow);
        shadowImage = (ImageView) view.findViewById(R.id.img_shadow);
        final TextView shadowText = (TextView) view.findViewById(R.id.txt_shadow);
        shadowLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps before a template view is set are ignored. The shadow flag is read back after
                // toggling, so the icon, text colour and template shadow always follow the stored
                // setting.
                if (templateView != null) {
                    CollageSettings.setShadowEnabled(!CollageSettings.getShadowEnabled());
                    shadowImage.setSelected(CollageSettings.getShadowEnabled());
                    shadowText.setTextColor(getResources().getColor(CollageSettings.getShadowEnabled() ? R.color.app_theme_color : R.color.app_main_color));
                    templateView.setShadow(CollageSettings.getShadowEnabled());
                }
            }
        });

        container.addView(view);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Slider moves before a template view is set change nothing, not even the value text.
        if (templateView != null) {
            if (showValueView != null)
                showValueView.setText(String.valueOf(progress));

            if (seekBar == innerSeekBar) {
                // The inner width is twice the slider value. For example, progress 10 gives width
                // 20, and setTemplateView halves it back to 10. The outer width gets -1 here, and
                // the outer slider below swaps the roles.
                templateView.changeBorder(progress, progress * 2, -1);
                templateView.setRotationDegree(templateView.getRotaitonDegree());
            } else if (seekBar == cornerSeekBar) {
                // The corner slider works in dp and is converted to pixels here; setTemplateView
                // converts the radius back with pxToDp.
                int r = ScreenUtil.dpToPx(getContext(), progress);
                templateView.changeRadius(r);
            } else if (seekBar == outerSeekBar) {
                // Unlike the inner branch, an outer change also calls refreshLayout before the
                // current rotation is re-applied.
                templateView.changeBorder(progress, -1, progress * 2);
                templateView.refreshLayout();
                templateView.setRotationDegree(templateView.getRotaitonDegree());
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (showValueView != null) {
            // The view is made visible before the fade-in starts, so the animation plays on a
            // shown view.
            AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
            alpha.setDuration(animDuration);
            showValueView.setVisibility(View.VISIBLE);
            showValueView.startAnimation(alpha);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (showValueView != null) {
            // The fade-out starts and the view then becomes INVISIBLE, which keeps its space in
            // the layout.
            AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
            alpha.setDuration(animDuration);
            showValueView.startAnimation(alpha);
            showValueView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Value view supplied by the host; it is shown only while a slider is being dragged.
     */
    public void setShowValue(TextView showValue) {
        this.showValueView = showValue;
    }

    @Override
    public SubToolbarBase setTemplateView(TemplateView templateView) {
        super.setTemplateView(templateView);

        if (templateView != null) {
            // super.setTemplateView runs first. So when a setProgress call below changes a
            // slider's value, onProgressChanged already sees the template and writes the value
            // back into it.
            cornerSeekBar.setProgress(ScreenUtil.pxToDp(getContext(), templateView.getRadius()));
            // The int cast truncates. An inner width of 21 gives progress 10, which onProgressChanged
            // turns back into width 20.
            innerSeekBar.setProgress((int) (templateView.getInnerWidth() / 2.0f));
            outerSeekBar.setProgress((int) (templateView.getOuterWidth() / 2.0f));

            shadowImage.setSelected(CollageSettings.getShadowEnabled());
            ((TextView) findViewById(R.id.txt_shadow)).setTextColor(getResources().getColor(CollageSettings.getShadowEnabled() ? R.color.app_theme_color : R.color.app_main_color));
            shadowAtOpen = CollageSettings.getShadowEnabled();
        }

        return this;
    }

    /** The shadow toggle reads the stored flag, so cancel puts it back with the view's shadow. */
    @Override
    protected void restore() {
        super.restore();
        CollageSettings.setShadowEnabled(shadowAtOpen);
    }

    /**
     * The super call runs before this class drops its template and value view references.
     */
    @Override
    public void release() {
        super.release();
        templateView = null;
        showValueView = null;
    }

}
