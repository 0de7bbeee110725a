/*
 * Inflates the top bar layout and turns taps on its two buttons into one listener call that
 * carries which button was pressed.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.collage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

/**
 * Editor top bar with a back button (vTopBack) and a share button (vTopShare).
 */
public class TemplateTopBar extends FrameLayout {

    public enum TopBarButton {
        TOP_BACK, TOP_SHARE
    }

    public interface TopBarListener {
        void onTopBarClicked(TopBarButton button);
    }

    /**
     * May be null; taps before a listener is set do nothing.
     */
    private TopBarListener listener;

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated views to this bar so that the findViewById calls in bind find
        // them, which means bind must run after this line.
        LayoutInflater.from(context).inflate(R.layout.view_template_top_bar, this, true);
        bind(R.id.vTopBack, TopBarButton.TOP_BACK);
        bind(R.id.vTopShare, TopBarButton.TOP_SHARE);
    }

    /**
     * Each click handler captures its own button value, so one listener method serves both
     * buttons.
     */
    private void bind(int id, final TopBarButton button) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTopBarClicked(button);
                }
            }
        });
    }

    public void setOnTemplateTopBarListener(TopBarListener listener) {
        this.listener = listener;
    }
}
