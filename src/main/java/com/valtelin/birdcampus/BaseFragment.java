/*
 * Base for fragments, with the same toast and progress-dialog calls as BaseActivity. One dialog is
 * created on first use through BaseActivity's helper and reused until the view is destroyed.
 */
package com.valtelin.birdcampus;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * The base of the app's fragments: toasts and a progress dialog.
 */
public class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    public void showToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String message) {
        // With no attached activity the call is dropped and nothing is shown.
        if (getActivity() != null) {
            mProgressDialog = BaseActivity.showProgressDialog(getActivity(), mProgressDialog, message);
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        hideProgressDialog();
        super.onDestroyView();
    }
}
