/*
 * A bottom dialog whose WebView loads the tips page for the question in mGuid. Callers pick the
 * question with showDialog, which stores the guid before show so onViewCreated can build the URL
 * from it. onSaveInstanceState and onCreate carry the guid across a re-creation. onViewCreated
 * sizes the dialog to the full screen width and two thirds of the height, and the web view is
 * destroyed along with the dialog's view.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach2.tips;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.utils.DensityUtil;

/**
 * Bottom dialog with the tips page (NetWorkConstants.GET_EXERCISE_TIPS) of one question. One
 * instance is kept by the coach page and shown again for each question.
 */
public class QuestionTipsFragment2 extends DialogFragment {

    private WebView mWebView;
    /**
     * Question id for the next load. It is set by showDialog or restored in onCreate, and stays
     * null if neither has happened.
     */
    private String mGuid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.QuestionTipDialog);
        // Only a restored instance has a saved guid; a fresh one gets it from showDialog.
        if (savedInstanceState != null) {
            mGuid = savedInstanceState.getString("guid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_tips2, container, false);
        // Tapping outside the dialog dismisses it.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = DensityUtil.getScreenWidth(getContext());
        // Integer arithmetic divides before it multiplies: a 1920-pixel screen gives 1920 / 3 =
        // 640, times 2 = 1280. A 1921-pixel screen also gives 1280, because the remainder is
        // dropped first.
        layoutParams.height = DensityUtil.screenHeight(getContext()) / 3 * 2;
        window.setWindowAnimations(R.style.QuestionTipDialogAnimation);
        // The changed attributes only take effect once they are written back with setAttributes.
        window.setAttributes(layoutParams);

        view.findViewById(R.id.iv_closed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mWebView = view.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(NetWorkConstants.GET_EXERCISE_TIPS
                + "guid=" + mGuid + "&"
                + "token=" + Uri.encode(UserInfoStoreUtils.getToken()));
    }

    /**
     * Shows the tips of the question with this guid, unless the dialog is already showing.
     */
    public void showDialog(String guid, FragmentManager fragmentManager) {
        // isAdded is true while the dialog is attached, so a call made during showing is ignored
        // and keeps the current guid.
        if (isAdded()) {
            return;
        }
        mGuid = guid;
        show(fragmentManager, "tips");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a re-created dialog loads the same question again.
        outState.putString("guid", mGuid);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view belongs to this view, so it is destroyed and released here; the next
        // showing builds a new one in onViewCreated.
        mWebView.destroy();
        mWebView = null;
    }
}
