/*
 * Stand-in for the maker's text library view org.dobest.instatextview.textview.InstaTextView (not served):
 * the text layer over a picture. It holds the text sticker surface, and on demand the text editor (c) and
 * the list of ready-made labels (b); finished texts become stickers on the picture's sticker canvas.
 */
package org.dobest.instatextview.textview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.dobest.instatextview.labelview.EditLabelView;
import org.dobest.instatextview.labelview.ListLabelView;
import org.dobest.lib.text.TextLabel;

import java.util.ArrayList;
import java.util.List;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

public class InstaTextView extends FrameLayout {
    private static List<Typeface> tfList = new ArrayList<>();

    /** The text sticker surface, hidden while a text is edited. */
    protected View a;
    /** The list of ready-made labels, made by f(). */
    protected ListLabelView b;
    /** The text editor, made by f(). */
    protected EditLabelView c;
    private ShowTextStickerView showTextView;

    public InstaTextView(Context context) {
        this(context, null);
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutView(), this, true);
        showTextView = (ShowTextStickerView) findViewById(R.id.show_text_sticker_view);
        a = showTextView;
    }

    public static List<Typeface> getTfList() {
        return tfList;
    }

    public static void setTfList(List<Typeface> list) {
        tfList = list;
    }

    /** The layout of this view; it holds a ShowTextStickerView with the id show_text_sticker_view. */
    public int getLayoutView() {
        return R.layout.insta_text_view;
    }

    public ShowTextStickerView getShowTextView() {
        return showTextView;
    }

    /** Makes the label list shown by the editor. */
    public ListLabelView a() {
        return new ListLabelView(getContext());
    }

    /** Makes the editor and the label list, hidden, and joins them to this view and the sticker surface. */
    public void f() {
        if (c == null) {
            c = new EditLabelView(getContext());
            c.setInstaTextView(this);
            c.setShowTextStickerView(showTextView);
            c.setVisibility(GONE);
            addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (b == null) {
            b = a();
            b.setEditLabelView(c);
            b.setInstaTextView(this);
            b.setShowTextStickerView(showTextView);
            b.setVisibility(GONE);
            addView(b, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Starts a new text with the first typeface. */
    public void b() {
        TextLabel label = new TextLabel(getContext(), "");
        if (!tfList.isEmpty()) {
            label.setTypeface(tfList.get(0));
        }
        b(label);
    }

    /** Opens the editor on a new label, which becomes a sticker when it is done. */
    public void b(TextLabel label) {
        if (b == null || c == null) {
            f();
        }
        c.setAddFlag(true);
        c.a(label);
        onEditStarted();
    }

    /** Opens the editor on a label that already has a sticker. */
    public void a(TextLabel label) {
        if (b == null || c == null) {
            f();
        }
        c.a(label);
        c.setAddFlag(false);
        onEditStarted();
    }

    /** Shows the text sticker surface again after editing. */
    public void g() {
        if (a != null) {
            a.setVisibility(VISIBLE);
        }
        if (showTextView != null) {
            showTextView.setSurfaceVisibility(VISIBLE);
        }
    }

    /** Called when the editor or the label list has closed. */
    public void l() {
        onEditFinished();
    }

    /** Opens the label list in place of the editor. */
    public void showLabelList() {
        f();
        c.setVisibility(GONE);
        showTextView.setSurfaceVisibility(INVISIBLE);
        b.setVisibility(VISIBLE);
    }

    /** Closes the editor or the label list; false when neither is open. */
    public boolean handleBackKey() {
        if (c != null && c.getVisibility() == VISIBLE) {
            c.cancel();
            return true;
        }
        if (b != null && b.getVisibility() == VISIBLE) {
            b.setVisibility(INVISIBLE);
            g();
            l();
            return true;
        }
        return false;
    }

    /** Lays the text sticker surface over the given area of the picture. */
    public void setPhotoFreeSufaceSize(RectF rect) {
        LayoutParams params = new LayoutParams((int) rect.width(), (int) rect.height());
        params.leftMargin = (int) rect.left;
        params.topMargin = (int) rect.top;
        showTextView.setLayoutParams(params);
    }

    protected void onEditStarted() {
    }

    protected void onEditFinished() {
    }
}
