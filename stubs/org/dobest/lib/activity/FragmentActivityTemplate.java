/*
 * Stand-in for the maker's library class org.dobest.lib.activity.FragmentActivityTemplate (not
 * served): the base screen, a FragmentActivity with one loading dialog. Callers show and hide it
 * under several names.
 */
package org.dobest.lib.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class FragmentActivityTemplate extends FragmentActivity {
    protected ProgressDialogFragment progressDialog;

    public void showLoadingDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", "Loading...");
                progressDialog.setArguments(args);
            }
            if (!progressDialog.isAdded()) {
                progressDialog.show(getSupportFragmentManager(), "process");
            }
        } catch (Exception e) {
            // after onSaveInstanceState no dialog can be shown
        }
    }

    public void dismissLoadingDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            // the dialog was not shown
        }
        progressDialog = null;
    }

    public void hideProgressDialog() {
        dismissLoadingDialog();
    }

    public void showProcessDialog() {
        showLoadingDialog();
    }

    public void dismissProcessDialog() {
        dismissLoadingDialog();
    }
}
