/*
 * A bar with a background-select button, a blur slider and a close area, each forwarded to a
 * BlurBarListener. Each callback does nothing while no listener is set. The slider forwards every
 * progress change, so a setBlurValue call that changes the value also reaches onBlurChanged.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

public class TemplateBlurBar extends RelativeLayout {
    private SeekBar seekBar;
    private BlurBarListener listener;
    private RelativeLayout rootLayout;

    public TemplateBlurBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        // Inflated into this view itself, so the findViewById calls below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.collage_template_blur_bar, this, true);
        rootLayout = (RelativeLayout) findViewById(R.id.ly_root);
        findViewById(R.id.btn_blur_bg_select).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSelectBackground();
            }
        });

        seekBar = (SeekBar) findViewById(R.id.seekBar_blur_bg);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onBlurChanged(progress);
                }
            }
        });

        findViewById(R.id.layout_close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    public void setOnBlurBarChangedListener(BlurBarListener l) {
        listener = l;
    }

    public void setBlurValue(int value) {
        seekBar.setProgress(value);
    }

    /**
     * The cast assumes ly_root's layout params are RelativeLayout.LayoutParams, so it must sit
     * directly in a RelativeLayout.
     */
    public void setHeight(int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
        lp.height = height;
        rootLayout.setLayoutParams(lp);
    }

    /**
     * Callbacks for the three controls: the close area, the blur slider's progress, and the
     * background-select button.
     */
    public interface BlurBarListener {

        void onClose();

        void onBlurChanged(int value);

        void onSelectBackground();
    }
}
