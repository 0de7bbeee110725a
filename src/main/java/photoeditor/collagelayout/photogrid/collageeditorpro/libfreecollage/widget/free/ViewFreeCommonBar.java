/*
 * Inflates the tool bar and wires each button to report its tool number, keeping the pressed tool
 * highlighted through the selected state. IDS and TOOLS are parallel arrays: the button at IDS[i]
 * reports TOOLS[i], which is why the numbers 5 and 6 never appear.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.widget.free;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import photoeditor.collagelayout.photogrid.collageeditorpro.libfreecollage.R;

/**
 * The free-collage tool bar. Each button reports its tool number: 0 photos, 1 blur, 2 stickers,
 * 3 ratio, 4 border, 7 text, 8 filter, 9 background. The pressed tool shows as selected until
 * resetSelection; the ratio button's state belongs to the editor.
 */
public class ViewFreeCommonBar extends LinearLayout {

    public interface CommonBarListener {
        void onToolSelected(int toolType);
    }

    /**
     * Must keep the same length and order as TOOLS, so adding a button means adding an entry to
     * both arrays.
     */
    private static final int[] IDS = {R.id.bt_item_photo, R.id.bt_item_blur, R.id.bt_item_sticker,
            R.id.bt_item_ratio, R.id.bt_item_border, R.id.bt_item_text, R.id.bt_item_filter, R.id.bt_item_bg};
    private static final int[] TOOLS = {0, 1, 2, 3, 4, 7, 8, 9};

    private CommonBarListener listener;

    public ViewFreeCommonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_free_common_bar, this, true);
        for (int i = 0; i < IDS.length; i++) {
            final int tool = TOOLS[i];
            findViewById(IDS[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tool 3 (ratio) skips the highlight change, so pressing it leaves the current
                    // tool shown as selected.
                    if (tool != 3) {
                        resetSelection();
                        v.setSelected(true);
                    }
                    if (listener != null) {
                        listener.onToolSelected(tool);
                    }
                }
            });
        }
    }

    public void setOnCommonClickedListener(CommonBarListener listener) {
        this.listener = listener;
    }

    public void resetSelection() {
        for (int id : IDS) {
            // Skipped so that the ratio button's state, which the editor sets, survives a reset.
            if (id != R.id.bt_item_ratio) {
                findViewById(id).setSelected(false);
            }
        }
    }
}
