/*
 * Shows the Alipay payment page, which the presenter returns as HTML, inside a WebView, with an
 * error panel and a retry button. The activity creates the fragment and a presenter, which
 * registers itself through setPresenter before the view exists. onViewCreated then configures the
 * WebView, re-attaches the presenter and requests payment with the params taken from the
 * arguments. Success loads the HTML; failure shows the message and a retry button that calls pay
 * again. onDestroyView destroys the WebView and has the presenter drop the view and cancel its
 * task.
 */
package com.valtelin.birdcampus.ui.curriculum.payment.payagent;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝代理支付界面
 */
public class PayAgentAlipayFragment extends BaseFragment implements PayAgentContract.View<String> {

    public static final String PARAMS = "params";

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.layout_error)
    View layoutError;

    /**
     * Set by the presenter's constructor; stays null if the activity made no presenter for the
     * type, and then no payment is requested.
     */
    private PayAgentContract.Presenter mPresenter;

    private Map<String, String> params;

    Unbinder unbinder;

    /**
     * The params travel in the arguments Bundle so that onCreate can read them back, including
     * after the system recreates the fragment.
     */
    public static PayAgentAlipayFragment newInstance(HashMap<String, String> params) {
        PayAgentAlipayFragment fragment = new PayAgentAlipayFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMS, params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pay_agent_alipay, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The same converted value is used for width and height, so the WebView is a fixed square
        // centred in its frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtil.px2dip(getActivity(), 1000),
                DensityUtil.px2dip(getActivity(), 1000));
        layoutParams.gravity = Gravity.CENTER;
        mWebView.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            params = (HashMap<String, String>) getArguments().getSerializable(PARAMS);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings setting = mWebView.getSettings();
        //提高渲染优先级
        setting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        setting.setJavaScriptEnabled(true);
        setting.setSavePassword(false);
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over the WebView's current setting.
        setting.setMinimumFontSize(setting.getMinimumFontSize() + 8);
        setting.setAllowFileAccess(false);
        setting.setTextSize(WebSettings.TextSize.NORMAL);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // With a wide viewport and overview mode, the page lays out at its own width and is then
        // zoomed out to fit the square view.
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        mWebView.setScrollContainer(false);
        mWebView.setWebViewClient(new MyWebViewClient());
        // Replaces the WebView's default user agent with a fixed string, so the server sees the
        // same agent on every device.
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/41.0.2272.118 Safari/537.36");
        mWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示
        // Mixed content mode exists only from Lollipop, so earlier versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (mPresenter != null) {
            showProgressDialog("加载付款信息...");
            // attach must come before pay because onDestroyView clears the presenter's view
            // reference; re-attaching on each new view lets results reach this fragment again.
            mPresenter.attach(this);
            mPresenter.pay(params);
        }
    }

    @Override
    public void paySucceed(String data) {
        layoutError.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // A null base URL loads the HTML with no origin; MyWebViewClient follows the links inside
        // it.
        mWebView.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", null, null);
        hideProgressDialog();
    }


    @Override
    public void payFailure(String errorMsg) {
        hideProgressDialog();
        layoutError.setVisibility(View.VISIBLE);
        ((TextView) layoutError.findViewById(R.id.tv_error_msg)).setText(errorMsg);
        // Each failure sets a new retry listener in place of the old one; a retry reuses the same
        // params and presenter.
        layoutError.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("加载付款信息...");
                mPresenter.pay(params);
            }
        });
    }

    @Override
    public void setPresenter(PayAgentContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed before unbinding, while the bound field still refers to it.
        // presenter.onDestroy then nulls its view, so later network callbacks are ignored, and
        // cancels the running task.
        mWebView.destroy();
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    /**
     * 在当前WebView内打开链接的自定义WebViewClient
     */
    private class MyWebViewClient extends WebViewClient {

        /**
         * Any SSL error cancels the load instead of proceeding; this path does not show the error
         * panel.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        /**
         * Returning true after loading the URL in this same view keeps navigation inside the
         * fragment instead of passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
