/*
 * Shows an exercise as a web page and connects that page to native screens. onCreate builds the
 * page URL from the exercise id argument and the stored user token. onViewCreated sets up the
 * WebView with a loading, error and content overlay and loads the URL. The page calls back through
 * the JavaScript methods registered as "android" to show error or empty states, open the tips
 * dialog, or open question details. The confirm button opens the correction screen. The
 * mShowContent flag, shared by the web callbacks and these methods, decides whether a finished
 * load may replace the overlay with the page.
 */
package com.valtelin.birdcampus.ui.exercise.coach.coach2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.ui.exercise.coach.coach2.questiondetails.QuestionDetailsActivity;
import com.valtelin.birdcampus.ui.exercise.coach.coach2.tips.QuestionTipsFragment2;
import com.valtelin.birdcampus.ui.exercise.coach.correction.CorrectionActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

public class ExerciseCoachFragment2 extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    private String mUrl;
    private String mExerciseId;
    private MultiStateHelper mMultiStateHelper;
    /**
     * When true, reaching 100% progress shows the page. Error and empty states set it to false so
     * a later load completion cannot hide them.
     */
    private boolean mShowContent = true;
    private QuestionTipsFragment2 mTipsFragment2;


    /**
     * Stores the id in the arguments so it is available again when the fragment is recreated.
     */
    public static ExerciseCoachFragment2 newInstance(String exerciseId) {
        Bundle args = new Bundle();
        args.putString("exerciseId", exerciseId);
        ExerciseCoachFragment2 fragment = new ExerciseCoachFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExerciseId = getArguments().getString("exerciseId");
        // The token is URI-encoded so characters such as & or = inside it cannot split the query
        // string.
        mUrl = NetWorkConstants.GET_EXERCISE
                + "guid=" + mExerciseId + "&"
                + "token=" + Uri.encode(UserInfoStoreUtils.getToken());
        // Created once per fragment and reused for every tips request from the page.
        mTipsFragment2 = new QuestionTipsFragment2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exercise_coach_fragment2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 设置 ToolBar
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The host must be an AppCompatActivity or this cast throws.
        activity.setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });


        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // 初始化显示加载中
        mMultiStateHelper.showProgress();

        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment's @JavascriptInterface methods to the page's scripts as the object
        // named android.
        webView.addJavascriptInterface(this, "android");
        //设置缓存模式
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 安卓5.0以上版本,允许HTTPS网页加载图片等HTTP被动混合内容
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        webView.setWebViewClient(new WebViewClient() {
            // 拦截页面跳转,始终加载练习页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any navigation the page starts is cancelled (true) and replaced by loading the
                // exercise URL again.
                view.loadUrl(mUrl);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images are ignored; only a failed main page
                // shows the error state.
                if (!request.isForMainFrame()) {
                    return;
                }
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so that progress reaching 100 afterwards does not replace
                        // the error with the page.
                        mShowContent = false;
                        // 显示错误提示
                        mMultiStateHelper.showErrorState("网络错误,或者服务不可用", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry shows the loading state and re-arms the flag before
                                // reloading, so a successful reload can show the page.
                                mMultiStateHelper.showProgress();
                                mShowContent = true;
                                // 点击重试
                                webView.reload();
                            }
                        });
                    }
                });

            }


        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The content is shown only at full progress and only when no error or empty state
                // is pending.
                if (newProgress == 100 && mShowContent) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            mMultiStateHelper.showContent();
                        }
                    });
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true handles the alert here, so no system alert dialog appears.
                return true;
            }
        });

        webView.loadUrl(mUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The WebView is destroyed with the view, and the null check keeps a second call from
            // touching it again.
            webView.destroy();
            webView = null;
        }
        unbinder.unbind();
    }


    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), CorrectionActivity.class);
        // The correction screen gets the same exercise id that was used to build the page URL.
        intent.putExtra(CorrectionActivity.EXERCISE_ID, mExerciseId);
        startActivity(intent);
    }


    @JavascriptInterface
    public void showMessage(int type, String message) {
        // Bridge methods are not called on the UI thread, so all view work is posted to it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type -1 shows the page's message as an error with retry, type 0 as an empty
                // state, and any other type changes nothing.
                if (type == -1) {
                    mShowContent = false;
                    // 显示错误提示
                    mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mShowContent = true;
                            // 点击重试
                            webView.reload();
                        }
                    });
                    return;
                }

                if (type == 0) {
                    mShowContent = false;
                    mMultiStateHelper.showEmpty(message);
                }
            }
        });
    }

    @JavascriptInterface
    public void getExerciseTips(final String guid) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The guid chosen in the page goes straight to the tips dialog, shown in this
                // fragment's child manager.
                mTipsFragment2.showDialog(guid, getChildFragmentManager());
            }
        });
    }

    @JavascriptInterface
    public void getExerciseDetails(final String guid) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the details screen with both this exercise id and the question guid sent
                // by the page.
                QuestionDetailsActivity.quickStart(mExerciseId, guid, getActivity());
            }
        });
    }


}
