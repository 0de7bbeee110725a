/* Stand-in for the maker's library class org.dobest.lib.activity.ProgressDialogFragment (not served): a spinning progress dialog whose message is the "text" argument. */
package org.dobest.lib.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class ProgressDialogFragment extends DialogFragment {
    private int progressStyle = ProgressDialog.STYLE_SPINNER;

    public void setProgressStyle(int style) {
        progressStyle = style;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(progressStyle);
        dialog.setIndeterminate(true);
        if (getArguments() != null) {
            dialog.setMessage(getArguments().getString("text"));
        }
        setCancelable(false);
        return dialog;
    }
}
