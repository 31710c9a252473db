/*
 * Base activity for the app's screens. It tells hosted fragments about back presses, reports page
 * start and end to MobclickAgent on resume and pause, and keeps one progress dialog per activity,
 * which it dismisses on destroy. requestAppPermissions either succeeds at once or waits for
 * onRequestPermissionsResult. Both paths end in the grantPermissionsSucceed or
 * grantPermissionsFailure hook with the same request code, and subclasses override those hooks.
 */
package com.valtelin.birdcampus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.valtelin.birdcampus.utils.ValtelinPermissionsChecker;

/**
 * The base of the app's activities: toasts, a progress dialog, runtime permissions and page
 * tracking.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * A hosted fragment that sets the activity's result before the activity closes on back.
     */
    public interface OnBackPressed {
        void onBackPress();
    }

    private ProgressDialog mProgressDialog;

    @Override
    public void onBackPressed() {
        // Each hosted fragment that implements OnBackPressed is told before super runs, so any
        // result it sets is already in place when the default back handling closes the activity.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnBackPressed) {
                ((OnBackPressed) fragment).onBackPress();
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenActivityDurationTrack()) {
            // The page name is the runtime class's simple name, the same string that onPageEnd
            // gets in onPause, so start and end pair up. A subclass returning false skips both
            // calls.
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isOpenActivityDurationTrack()) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super keeps a showing dialog from outliving its window when the
        // activity is destroyed.
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Whether this activity is tracked as a page. Activities whose pages are fragments answer false.
     */
    protected boolean isOpenActivityDurationTrack() {
        return true;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String message) {
        // The returned dialog is stored, so later calls reuse it and hideProgressDialog can find
        // it.
        mProgressDialog = showProgressDialog(this, mProgressDialog, message);
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    static ProgressDialog showProgressDialog(Context context, ProgressDialog dialog, String message) {
        if (dialog == null) {
            // The dialog is created only when none is passed in; later calls just change the
            // message and show it again.
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    /**
     * Asks for the permissions that are missing; the answer comes to grantPermissionsSucceed or
     * grantPermissionsFailure with the request code.
     */
    protected void requestAppPermissions(String[] permissions, int requestCode) {
        if (ValtelinPermissionsChecker.lacksPermissions(this, permissions)) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            // Nothing is missing, so success is reported at once, before this method returns, and
            // no system prompt appears.
            grantPermissionsSucceed(requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, counts as a refusal.
        if (grantResults.length == 0) {
            grantPermissionsFailure(requestCode);
            return;
        }
        for (int result : grantResults) {
            // One refused permission fails the whole request: results {GRANTED, DENIED} call
            // grantPermissionsFailure once and then stop.
            if (result != PackageManager.PERMISSION_GRANTED) {
                grantPermissionsFailure(requestCode);
                return;
            }
        }
        grantPermissionsSucceed(requestCode);
    }

    protected void grantPermissionsSucceed(int requestCode) {
    }

    protected void grantPermissionsFailure(int requestCode) {
    }

    /**
     * Tells the user what a refused permission costs.
     */
    protected void showPermissionsAlertDialog(String message) {
        // The button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("知道了", null).show();
    }
}
