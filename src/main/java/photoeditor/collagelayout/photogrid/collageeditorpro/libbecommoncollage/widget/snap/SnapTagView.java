/*
 * Bottom bar for the snap editor. It has a text button, a scrolling row with one icon per tag in
 * SnapResourceManager, and a done button. Each reports through SnapTagListener. It starts hidden:
 * show and close toggle it, and close also hides the keyboard of the given EditText.
 * onKeyboardSizeChanged, fed from a size listener, lifts it above the keyboard.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.dobest.lib.resource.ResourceItem;

import photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.R;

/**
 * Snap tag editor bar: "text" opens the caption input, a tag picks the artwork, "done" finishes.
 */
public class SnapTagView extends FrameLayout {
    public interface SnapTagListener {
        void onNewTag();

        void onFinish();

        void onTagSelected(ResourceItem item);
    }

    private final EditText editText;
    private final InputMethodManager imm;
    private SnapTagListener listener;

    public SnapTagView(Context context, EditText editText, InputMethodManager imm) {
        super(context);
        this.editText = editText;
        this.imm = imm;
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(getResources().getColor(R.color.tool_bar_bg));
        Button text = new Button(context);
        text.setText(R.string.snap_text);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNewTag();
            }
        });
        bar.addView(text);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout tags = new LinearLayout(context);
        // The application context keeps the shared manager from holding this view's context.
        SnapResourceManager manager = SnapResourceManager.getInstance(context.getApplicationContext());
        // 44 dp in px. At density 3 that is 132 px per icon cell.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < manager.getCount(); i++) {
            final SnapTagResource res = manager.getResource(i);
            ImageView tag = new ImageView(context);
            tag.setImageBitmap(res.getIconBitmap());
            tag.setBackgroundColor(0x88000000);
            tag.setContentDescription(res.getName());
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is handed over as a ResourceItem. The listener receives the
                    // SnapTagResource itself.
                    if (listener != null) listener.onTagSelected(res);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(4, 4, 4, 4);
            tags.addView(tag, lp);
        }
        scroll.addView(tags);
        // Width 0 with weight 1 makes the tag row take all the space between the two buttons.
        bar.addView(scroll, new LinearLayout.LayoutParams(0, -2, 1));
        Button done = new Button(context);
        done.setText(R.string.snap_done);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFinish();
            }
        });
        bar.addView(done);
        addView(bar, new LayoutParams(-1, -2, Gravity.BOTTOM));
        // Stays hidden until show is called.
        setVisibility(GONE);
    }

    public void setOnSnapTagListener(SnapTagListener listener) {
        this.listener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** Hides the bar and the keyboard. */
    public void close() {
        setVisibility(GONE);
        // Hiding the keyboard needs both the manager and the EditText's window token. Without them
        // only the bar is hidden.
        if (imm != null && editText != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** Keeps the bar above the keyboard: lifted by the height the keyboard takes. */
    public void onKeyboardSizeChanged(int w, int h, int oldh) {
        // oldh is the height before this change. For 1800 shrinking to 1000 the bar moves up 800
        // px. When the height grows back, the lift is reset to 0.
        setTranslationY(oldh > h ? -(oldh - h) : 0);
    }
}
