// Stand-in for the maker's collage library (not served): the blurred-photo background chooser: which photo, and
// a blur level of 1 to 5.
package org.dobest.libcommoncollage.widget.background;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import java.util.Map;

public class BackgroundBlurChooseView extends LinearLayout {
    public interface OnBlurChooseListener {
        /** Blur photo whichImage at blurLevel 1..5. */
        void onBlurChoose(int whichImage, int blurLevel);

        /** Close. */
        void onClose();
    }

    private OnBlurChooseListener listener;
    private int which = 0;
    private int level = 3;

    public BackgroundBlurChooseView(Context context, AttributeSet attrs, int size, Map<Integer, String> imagePaths) {
        super(context, attrs);
        Button close = new Button(context);
        close.setText("Back");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
        addView(close);
        for (int n = 0; n < Math.max(1, imagePaths == null ? 0 : imagePaths.size()); n++) {
            final int index = n;
            Button photo = new Button(context);
            photo.setText(String.valueOf(n + 1));
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    which = index;
                    report();
                }
            });
            addView(photo);
        }
        SeekBar bar = new SeekBar(context);
        bar.setMax(4);
        bar.setProgress(level - 1);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                level = progress + 1;
                report();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(bar, new LayoutParams(0, -2, 1));
    }

    private void report() {
        if (listener != null) listener.onBlurChoose(which, level);
    }

    public void setOnCommonCollageBackgroundBlurChooseListener(OnBlurChooseListener listener) {
        this.listener = listener;
    }
}
