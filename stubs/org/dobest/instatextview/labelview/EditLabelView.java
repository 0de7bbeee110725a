/*
 * Stand-in for the maker's text library view org.dobest.instatextview.labelview.EditLabelView (not served):
 * the text editor. "Done" turns the label into a text sticker (a new one, or the label's own after an edit);
 * "Labels" opens the list of ready-made labels.
 */
package org.dobest.instatextview.labelview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.dobest.instatextview.textview.InstaTextView;
import org.dobest.instatextview.textview.ShowTextStickerView;
import org.dobest.lib.text.TextLabel;

import photoeditor.collagelayout.photogrid.collageeditorpro.R;

public class EditLabelView extends FrameLayout {
    private final EditText editText;
    private TextLabel label;
    private boolean addFlag = true;
    private InstaTextView instaTextView;
    private ShowTextStickerView showTextStickerView;

    public EditLabelView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(200, 0, 0, 0));
        setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        editText = new EditText(context);
        editText.setId(R.id.edit_label_text);
        editText.setTextColor(Color.WHITE);
        editText.setHint(R.string.text_edit_hint);
        column.addView(editText);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button labels = new Button(context);
        labels.setId(R.id.edit_label_list);
        labels.setText(R.string.text_edit_labels);
        labels.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                instaTextView.showLabelList();
            }
        });
        buttons.addView(labels);
        Button done = new Button(context);
        done.setId(R.id.edit_label_done);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        buttons.addView(done);
        column.addView(buttons);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setInstaTextView(InstaTextView instaTextView) {
        this.instaTextView = instaTextView;
    }

    public void setShowTextStickerView(ShowTextStickerView view) {
        this.showTextStickerView = view;
    }

    /** True: the label becomes a new sticker; false: it already has one, which is redrawn. */
    public void setAddFlag(boolean addFlag) {
        this.addFlag = addFlag;
    }

    /** Opens the editor on the label. */
    public void editLabel(TextLabel label) {
        this.label = label;
        editText.setText(label.getText());
        editText.setTypeface(label.getTypeface());
        setVisibility(VISIBLE);
        editText.requestFocus();
    }

    private void done() {
        String text = editText.getText().toString();
        if (label != null && !text.trim().isEmpty()) {
            label.setText(text);
            if (addFlag) {
                showTextStickerView.addTextLabel(label);
            } else {
                showTextStickerView.updateTextLabel(label);
            }
        }
        cancel();
    }

    /** Closes the editor without a change. */
    public void cancel() {
        hideKeyboard();
        setVisibility(GONE);
        label = null;
        instaTextView.showStickerSurface();
        instaTextView.finishEdit();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
