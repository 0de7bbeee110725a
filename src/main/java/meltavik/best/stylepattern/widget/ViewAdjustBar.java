/*
 * Inflates the panel and connects its controls: the four buttons report onAdjustClick with an
 * AdjustType, spacing and angle report onProgressChanged with type 0 or 1, the hue slider reports
 * onHueChanged, and close reports onClose. Only drags by the user reach the listener, so the host
 * can move the sliders through setSpaceValue and setRotateValue without being called back. Events
 * are dropped while no listener is set.
 */
package meltavik.best.stylepattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import meltavik.best.stylepattern.R;

/**
 * Panel that turns, mirrors and flips the tile, and sets its spacing, angle and hue. The spacing
 * and angle sliders run 0..100: spacing is progress / 2 pixels, the angle progress * 0.6 (30 is
 * upright). The hue slider gives degrees, 0..360.
 */
public class ViewAdjustBar extends FrameLayout {
    /**
     * The four one-tap adjustments, each reported through onAdjustClick.
     */
    public enum AdjustType {
        Left, Right, Mirror, Updown
    }

    public interface OnAdjustChangeListener {
        void onAdjustClick(AdjustType type);

        /** type 0 is spacing, 1 the angle. */
        void onProgressChanged(int type, int progress);

        void onHueChanged(int progress);

        void onClose();
    }

    private OnAdjustChangeListener listener;
    /**
     * Kept so the setters can move the spacing and angle sliders; the hue slider has no setter and
     * is not kept.
     */
    private final SeekBar spaceSeek;
    private final SeekBar rotateSeek;

    public ViewAdjustBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pattern_adjust_bar, this, true);
        bindButton(R.id.btn_left, AdjustType.Left);
        bindButton(R.id.btn_right, AdjustType.Right);
        bindButton(R.id.btn_mirror, AdjustType.Mirror);
        bindButton(R.id.btn_updown, AdjustType.Updown);
        // Types 0 and 1 go to onProgressChanged; type 2 is routed to onHueChanged.
        spaceSeek = bindSeekBar(R.id.seek_space, 0);
        rotateSeek = bindSeekBar(R.id.seek_rotate, 1);
        bindSeekBar(R.id.seek_hue, 2);
        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    private void bindButton(int id, final AdjustType type) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdjustClick(type);
                }
            }
        });
    }

    private SeekBar bindSeekBar(int id, final int type) {
        SeekBar seekBar = (SeekBar) findViewById(id);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by code has fromUser false, so setSpaceValue and setRotateValue do
                // not echo back to the listener.
                if (listener == null || !fromUser) {
                    return;
                }
                if (type == 2) {
                    // The raw progress is passed on as degrees.
                    listener.onHueChanged(progress);
                } else {
                    listener.onProgressChanged(type, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return seekBar;
    }

    public void setOnAdjustChangeListener(OnAdjustChangeListener listener) {
        this.listener = listener;
    }

    /** Spacing in pixels, 0..50. */
    public void setSpaceValue(int space) {
        // Reverses progress / 2, e.g. space 25 sets progress 50; SeekBar keeps the progress within
        // its own range.
        spaceSeek.setProgress(space * 2);
    }

    /** Angle value 0..60, 30 upright. */
    public void setRotateValue(int rotate) {
        // Reverses progress * 0.6 with rounding, e.g. 30 gives 50 and 31 gives 51.67, which rounds
        // to 52.
        rotateSeek.setProgress(Math.round(rotate / 0.6f));
    }
}
