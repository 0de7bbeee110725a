/*
 * Stand-in for the maker's text library view org.dobest.instatextview.textview.InstaTextView (not served):
 * the text layer over a picture. It holds the text sticker surface, and on demand the text editor and
 * the list of ready-made labels; finished texts become stickers on the picture's sticker canvas.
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
    protected View stickerSurface;
    /** The list of ready-made labels, made by createEditViews(). */
    protected ListLabelView listLabelView;
    /** The text editor, made by createEditViews(). */
    protected EditLabelView editLabelView;
    private ShowTextStickerView showTextView;

    public InstaTextView(Context context) {
        this(context, null);
    }

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutView(), this, true);
        showTextView = (ShowTextStickerView) findViewById(R.id.show_text_sticker_view);
        stickerSurface = showTextView;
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
    public ListLabelView createListLabelView() {
        return new ListLabelView(getContext());
    }

    /** Makes the editor and the label list, hidden, and joins them to this view and the sticker surface. */
    public void createEditViews() {
        if (editLabelView == null) {
            editLabelView = new EditLabelView(getContext());
            editLabelView.setInstaTextView(this);
            editLabelView.setShowTextStickerView(showTextView);
            editLabelView.setVisibility(GONE);
            addView(editLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (listLabelView == null) {
            listLabelView = createListLabelView();
            listLabelView.setEditLabelView(editLabelView);
            listLabelView.setInstaTextView(this);
            listLabelView.setShowTextStickerView(showTextView);
            listLabelView.setVisibility(GONE);
            addView(listLabelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Starts a new text with the first typeface. */
    public void addText() {
        TextLabel label = new TextLabel(getContext(), "");
        if (!tfList.isEmpty()) {
            label.setTypeface(tfList.get(0));
        }
        editNewLabel(label);
    }

    /** Opens the editor on a new label, which becomes a sticker when it is done. */
    public void editNewLabel(TextLabel label) {
        if (listLabelView == null || editLabelView == null) {
            createEditViews();
        }
        editLabelView.setAddFlag(true);
        editLabelView.editLabel(label);
        onEditStarted();
    }

    /** Opens the editor on a label that already has a sticker. */
    public void editLabel(TextLabel label) {
        if (listLabelView == null || editLabelView == null) {
            createEditViews();
        }
        editLabelView.editLabel(label);
        editLabelView.setAddFlag(false);
        onEditStarted();
    }

    /** Shows the text sticker surface again after editing. */
    public void showStickerSurface() {
        if (stickerSurface != null) {
            stickerSurface.setVisibility(VISIBLE);
        }
        if (showTextView != null) {
            showTextView.setSurfaceVisibility(VISIBLE);
        }
    }

    /** Called when the editor or the label list has closed. */
    public void finishEdit() {
        onEditFinished();
    }

    /** Opens the label list in place of the editor. */
    public void showLabelList() {
        createEditViews();
        editLabelView.setVisibility(GONE);
        showTextView.setSurfaceVisibility(INVISIBLE);
        listLabelView.setVisibility(VISIBLE);
    }

    /** Closes the editor or the label list; false when neither is open. */
    public boolean handleBackKey() {
        if (editLabelView != null && editLabelView.getVisibility() == VISIBLE) {
            editLabelView.cancel();
            return true;
        }
        if (listLabelView != null && listLabelView.getVisibility() == VISIBLE) {
            listLabelView.setVisibility(INVISIBLE);
            showStickerSurface();
            finishEdit();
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
