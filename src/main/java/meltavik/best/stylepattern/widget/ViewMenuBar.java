/*
 * Looks up the tab children the layout declared and connects each one to a MenuItem, reporting
 * taps to the listener. The binding happens in onFinishInflate because the children exist only
 * after inflation.
 */
package meltavik.best.stylepattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import meltavik.best.stylepattern.R;

/** The pattern editor's bottom tabs, declared as its children in the layout. */
public class ViewMenuBar extends LinearLayout {
    public enum MenuItem {
        Sticker, Style, Adjust, Photo, Background
    }

    public interface OnMenuBarItemClickListener {
        void onMenuItemClick(MenuItem menuItem);
    }

    /**
     * While this is null, taps are dropped.
     */
    private OnMenuBarItemClickListener listener;

    public ViewMenuBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuBarItemClickListener(OnMenuBarItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        // Runs after super, once the layout's children are attached; the constructor is too early
        // for findViewById to find them.
        super.onFinishInflate();
        bindTab(R.id.ly_sticker, MenuItem.Sticker);
        bindTab(R.id.ly_style, MenuItem.Style);
        bindTab(R.id.ly_adjust, MenuItem.Adjust);
        bindTab(R.id.ly_photo, MenuItem.Photo);
        // The tab with id ly_border reports Background.
        bindTab(R.id.ly_border, MenuItem.Background);
    }

    private void bindTab(int id, final MenuItem item) {
        findViewById(id).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItemClick(item);
                }
            }
        });
    }
}
