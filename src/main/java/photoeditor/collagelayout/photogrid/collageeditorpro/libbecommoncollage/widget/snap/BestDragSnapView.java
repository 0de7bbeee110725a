/*
 * Holds the captioned snaps placed on a collage and handles their gestures. addSnap either creates
 * a snap or, when a second tap on the selected snap has put the view in editing mode, rewrites
 * that snap. Each snap's DragListener moves it vertically and records selection on a tap,
 * reporting through OnSnapListener. A long press removes it. drawToCanvas paints the children,
 * scaled to the target canvas, for export.
 */
package photoeditor.collagelayout.photogrid.collageeditorpro.libbecommoncollage.widget.snap;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layer of the snaps placed on the collage: each can be dragged, tapped (select, then edit) or
 * long-pressed (removed); drawToCanvas paints them into an exported collage.
 */
public class BestDragSnapView extends FrameLayout {
    public interface OnSnapListener {
        void onSnapClick(BestSnapMainLayout snap);

        void onSnapChanged();
    }

    private OnSnapListener listener;
    /**
     * The last snap tapped, or null after it is removed by a long press.
     */
    private BestSnapMainLayout selected;
    /**
     * Set true by a tap on the snap that was already selected. It is cleared once addSnap has
     * applied the edit.
     */
    private boolean editing;

    public BestDragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSnapListener(OnSnapListener listener) {
        this.listener = listener;
    }

    /** Adds a caption, or gives the snap being edited its new caption and tag. */
    public void addSnap(Editable text, SnapTagResource res) {
        // The edit branch also needs the selected snap to still be a child here. Otherwise a new
        // snap is added.
        if (editing && selected != null && selected.getParent() == this) {
            selected.setContent(text.toString(), res, getWidth());
            editing = false;
        } else {
            final BestSnapMainLayout snap = new BestSnapMainLayout(getContext());
            snap.setContent(text.toString(), res, getWidth());
            // The snap fills the width and wraps its height. It starts a third of the way down
            // this view.
            LayoutParams lp = new LayoutParams(-1, -2);
            lp.topMargin = getHeight() / 3;
            addView(snap, lp);
            // The drag listener returns false, so the long click below still gets its touches.
            snap.setOnTouchListener(new DragListener());
            snap.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    removeView(snap);
                    if (selected == snap) selected = null;
                    if (listener != null) listener.onSnapChanged();
                    return true;
                }
            });
        }
        // Fires for both a new snap and an edited one.
        if (listener != null) listener.onSnapChanged();
    }

    public boolean isSelectedSnap(BestSnapMainLayout snap) {
        return snap == selected;
    }

    public boolean shouldStartEdit(BestSnapMainLayout snap) {
        return editing && snap == selected;
    }

    /** Draws every snap, scaled from this view's width to the canvas width. */
    public void drawToCanvas(Canvas canvas) {
        if (getWidth() <= 0) return;
        // A 1600 px canvas over an 800 px view gives a scale of 2.
        float scale = (float) canvas.getWidth() / getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            canvas.save();
            // The scale comes before the translate, so each child's view-pixel offset is scaled
            // too.
            canvas.scale(scale, scale);
            // Includes the translation from dragging, which layout position alone does not
            // contain.
            canvas.translate(child.getLeft() + child.getTranslationX(), child.getTop() + child.getTranslationY());
            child.draw(canvas);
            canvas.restore();
        }
    }

    private class DragListener implements OnTouchListener {
        private float downY, startY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getRawY();
                    // A drag is measured from the raw screen Y at touch-down, added to the
                    // translation the snap already had.
                    startY = v.getTranslationY();
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Once the finger has moved more than 10 px it counts as a drag for the whole
                    // gesture, even if it comes back.
                    if (Math.abs(e.getRawY() - downY) > 10) moved = true;
                    v.setTranslationY(startY + e.getRawY() - downY);
                    break;
                case MotionEvent.ACTION_UP:
                    if (moved) {
                        if (listener != null) listener.onSnapChanged();
                    } else {
                        // Must run before selected is reassigned. The first tap only selects, and
                        // a second tap on the same snap turns editing on.
                        editing = selected == v;
                        selected = (BestSnapMainLayout) v;
                        if (listener != null) listener.onSnapClick(selected);
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the snap's own touch handling run, which is what detects the
            // long press.
            return false;
        }
    }
}
