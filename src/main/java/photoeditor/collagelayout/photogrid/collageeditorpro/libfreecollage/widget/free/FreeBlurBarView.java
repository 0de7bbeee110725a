/*
 * Inflates the blur panel and forwards its three controls to one listener. A slider move is sent
 * as a ratio from 0 to 1, the add button as a request to pick an image, and the close button as a
 * cancel. The editor pushes state back through setBlurImage, setBlurSeekBarRatio and
 * setImgAddVisible. Every forward is skipped while no listener is set.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

/**
 * Blur background panel: the image that is blurred, a strength slider (0..100), a button to pick
 * another image and a close button.
 */
public class FreeBlurBarView extends FrameLayout {

    public interface BlurBarListener {
        void onBlurRatioChanged(float ratio);

        void openImagePicker();

        void onSubPanelCancelled();
    }

    private BlurBarListener listener;
    private ImageView imageView;
    private View addButton;
    private SeekBar seekBar;

    public FreeBlurBarView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.free_blur_bar, this, true);
        imageView = (ImageView) findViewById(R.id.blur_image);
        addButton = findViewById(R.id.blur_add);
        seekBar = (SeekBar) findViewById(R.id.blur_seekbar);
        // Progress runs from 0 to 100, so dividing by 100 gives the ratio; e.g. progress 35 is
        // reported as 0.35.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags are forwarded, so when setBlurSeekBarRatio moves the slider from
                // code, no ratio is echoed back to the editor.
                if (fromUser && listener != null) {
                    listener.onBlurRatioChanged(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.openImagePicker();
                }
            }
        });
        findViewById(R.id.blur_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubPanelCancelled();
                }
            }
        });
    }

    public void setOnFreedomBlurStyleListener(BlurBarListener listener) {
        this.listener = listener;
    }

    public void setBlurImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Takes the 0..100 progress value, not the 0..1 ratio; e.g. pass 50 for half strength. SeekBar
     * clamps values outside that range.
     */
    public void setBlurSeekBarRatio(int progress) {
        seekBar.setProgress(progress);
    }

    public void setImgAddVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so the hidden button gives up its space in the layout.
        addButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The image belongs to the editor, so it is only detached here. */
    public void dispose() {
        imageView.setImageBitmap(null);
    }
}
