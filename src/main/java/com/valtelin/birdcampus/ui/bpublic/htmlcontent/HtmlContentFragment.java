/*
 * Renders an HTML text in a WebView, or a single line of text in its place while loading, when the
 * text is empty, or on failure. When no presenter was set before onViewCreated, the fragment's
 * argument goes straight to showHtml. Otherwise the presenter is attached, a loading message
 * shows, and the result comes back through getContentSucceed or getContentFailure. showHtml and
 * showMessage each hide one of the two views and show the other, so they never appear together.
 * setPresenter must therefore be called before the view is created for the presenter path to be
 * taken.
 */
package com.valtelin.birdcampus.ui.bpublic.htmlcontent;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.mylibrary.html.JavascriptImgInterface;

/**
 * Shows an HTML text (a course's or lesson's summary, a teacher's introduction). Without a
 * presenter the argument is the text itself; with one it is the id whose text the presenter
 * fetches. A tap on a picture opens it in the image viewer.
 */
public class HtmlContentFragment extends BaseFragment implements HtmlContentContract.View {
    /**
     * Bundle key that newInstance writes and onViewCreated reads; the value is either the HTML
     * itself or the id handed to the presenter.
     */
    private static final String ARG_CONTENT = "content";

    private HtmlContentContract.Presenter mPresenter;
    private WebView mWebView;
    private TextView mTvMessage;

    /**
     * The argument travels in the fragment's arguments bundle rather than a field, so it is still
     * there when the system re-creates the fragment.
     */
    public static HtmlContentFragment newInstance(String content) {
        HtmlContentFragment fragment = new HtmlContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.w_fragment_html_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mWebView = view.findViewById(R.id.w_html_web);
        mTvMessage = view.findViewById(R.id.w_html_message);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A fragment built without newInstance has no arguments, so the argument is null and ends
        // up as the empty-text message or a null id for the presenter.
        String argument = getArguments() == null ? null : getArguments().getString(ARG_CONTENT);
        if (mPresenter != null) {
            mPresenter.attach(this);
            showMessage(getString(R.string.w_html_loading));
            mPresenter.getContent(argument);
        } else {
            showHtml(argument);
        }
    }

    /**
     * Wraps the content in a page whose viewport follows the device width and whose images are
     * capped at 100% width with proportional height, then appends JavascriptImgInterface's script
     * after the closing html tag. The interface is registered under the name "mobile" before
     * loading, so the script can reach it once the page runs. Null or empty content shows the
     * empty-text message instead.
     */
    private void showHtml(String content) {
        if (TextUtils.isEmpty(content)) {
            showMessage(getString(R.string.w_html_empty));
            return;
        }
        mTvMessage.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>"
                + content + "</body></html>" + JavascriptImgInterface.javascript;
        mWebView.addJavascriptInterface(new JavascriptImgInterface(getActivity(), content), "mobile");
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void showMessage(String message) {
        mWebView.setVisibility(View.GONE);
        mTvMessage.setVisibility(View.VISIBLE);
        mTvMessage.setText(message);
    }

    /**
     * The presenter may answer after the view is gone or before it exists; the null check skips
     * touching views in that case.
     */
    @Override
    public void getContentSucceed(String content) {
        if (mWebView != null) {
            showHtml(content);
        }
    }

    @Override
    public void getContentFailure(String message) {
        if (mTvMessage != null) {
            showMessage(message);
        }
    }

    @Override
    public void setPresenter(HtmlContentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * The presenter is released first so that no late answer reaches a WebView that has already
     * been destroyed.
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mWebView.destroy();
        super.onDestroyView();
    }
}
