/*
 * Builds one button per StyleType in the constructor, labelled with its 1-based position, inside
 * ly_styles. Taps report that type and the close button reports onClose. Adding a constant to the
 * enum adds its button with no other change.
 */
package meltavik.best.stylepattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import meltavik.best.stylepattern.R;

/** Panel with one button for each tile arrangement, and a close button. */
public class ViewStyleBar extends FrameLayout {
    /** The arrangements, in the order the panel lists them and Random picks them. */
    public enum StyleType {
        Style1, Style2, Style3, Style4, Style5, Style6, Style7
    }

    public interface OnStyleItemClickListener {
        void onStyleSelected(StyleType type);

        void onClose();
    }

    /**
     * While this is null, taps are dropped.
     */
    private OnStyleItemClickListener listener;

    public ViewStyleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_pattern_style_bar, this, true);
        ViewGroup styles = (ViewGroup) findViewById(R.id.ly_styles);
        for (final StyleType type : StyleType.values()) {
            // Inflated against styles for its layout params but not attached, then added
            // explicitly below.
            TextView button = (TextView) LayoutInflater.from(context).inflate(R.layout.view_pattern_bar_button, styles, false);
            // Style1 shows "1", and Style7 shows "7".
            button.setText(String.valueOf(type.ordinal() + 1));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onStyleSelected(type);
                    }
                }
            });
            styles.addView(button);
        }
        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; null stops the events.
     */
    public void setOnMenuBarItemClickListener(OnStyleItemClickListener listener) {
        this.listener = listener;
    }
}
