/*
 * Stand-in for the maker's text library view org.dobest.instatextview.textview.InstaTextView3 (not served):
 * the text layer that tells a listener when editing starts and ends.
 */
package org.dobest.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;

public class InstaTextView3 extends InstaTextView {
    public interface FinishEditTextCall {
        void onStartEdit();

        void onFinishEdit();
    }

    private FinishEditTextCall finishEditTextCall;

    public InstaTextView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishEditTextCall(FinishEditTextCall call) {
        this.finishEditTextCall = call;
    }

    @Override
    protected void onEditStarted() {
        if (finishEditTextCall != null) {
            finishEditTextCall.onStartEdit();
        }
    }

    @Override
    protected void onEditFinished() {
        if (finishEditTextCall != null) {
            finishEditTextCall.onFinishEdit();
        }
    }
}
