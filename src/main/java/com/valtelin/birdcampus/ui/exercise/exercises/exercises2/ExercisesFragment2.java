/*
 * Shows the server's exercise list page in a WebView wrapped in a multi-state view. onCreate
 * builds the page URL from type, guid and the stored login token. onViewCreated sets up the
 * WebView and then either loads at once or, for a lazy instance, waits for
 * onFragmentVisibleChange. Tapped links never navigate inside the page; a link with a guid
 * parameter opens ExerciseCoachActivity instead. When progress reaches 100 the content is shown,
 * unless a main-frame error came first, which mShowContent tracks.
 */
package com.valtelin.birdcampus.ui.exercise.exercises.exercises2;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

/**
 * The exercise list page (NetWorkConstants.GET_EXERCISES) of a lesson or other owner, given by
 * type and guid. An exercise link on the page opens its coach page. A lazy instance loads when
 * a pager first shows it.
 */
public class ExercisesFragment2 extends BaseLazyFragment {

    /**
     * Argument keys. GUID also names the query parameter read from tapped links.
     */
    private static final String TYPE = "type";
    private static final String GUID = "guid";
    private static final String LAZY = "lazy";

    /**
     * Package-private field, set in onViewCreated and nulled in onDestroyView.
     */
    WebView webView;
    private MultiStateHelper mMultiStateHelper;
    private String mUrl;
    private boolean mLazy;
    /**
     * False after a load error, so the finished progress does not cover the error state.
     */
    private boolean mShowContent = true;

    public static ExercisesFragment2 newInstance(int type, String guid) {
        return withArgs(new ExercisesFragment2(), type, guid, false);
    }

    public static ExercisesFragment2 newLazyInstance(int type, String guid) {
        return withArgs(new ExercisesFragment2(), type, guid, true);
    }

    /**
     * Generic, so each subclass gets its own type back from the same argument setup; onCreate
     * reads the three arguments back.
     */
    static <T extends ExercisesFragment2> T withArgs(T fragment, int type, String guid, boolean lazy) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        args.putString(GUID, guid);
        args.putBoolean(LAZY, lazy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLazy = getArguments().getBoolean(LAZY);
        // Parameters are appended straight after GET_EXERCISES, and only the token is URL-encoded.
        // For example, type 2 and guid "g1" give GET_EXERCISES + "type=2&guid=g1&token=" followed
        // by the encoded token.
        mUrl = NetWorkConstants.GET_EXERCISES
                + "type=" + getArguments().getInt(TYPE) + "&"
                + "guid=" + getArguments().getString(GUID) + "&"
                + "token=" + Uri.encode(UserInfoStoreUtils.getToken());
    }

    /**
     * Subclasses override this to place the same page in another layout; onCreateView inflates
     * whatever it returns.
     */
    protected int getLayoutId() {
        return R.layout.fragment_exercises2;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        mMultiStateHelper = new MultiStateHelper((MultiStateView) view.findViewById(R.id.multiStateView));
        // Progress stays up until onProgressChanged reaches 100 or an error state replaces it.
        mMultiStateHelper.showProgress();

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL returns true, so the WebView never leaves the list page. A URL without
                // a guid parameter does nothing at all.
                String exerciseId = Uri.parse(url).getQueryParameter(GUID);
                if (exerciseId != null) {
                    ExerciseCoachActivity.quickStart(exerciseId, getActivity());
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failed images, scripts and other subresources are ignored; only a failed main
                // page shows the error state.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Cleared before showing the error, so that the progress callback that still
                // reaches 100 does not put the broken page over the error state.
                mShowContent = false;
                mMultiStateHelper.showErrorState("网络错误,或者服务不可用", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMultiStateHelper.showProgress();
                        // Set again before the reload, so the reloaded page can show once it
                        // reaches 100.
                        mShowContent = true;
                        webView.reload();
                    }
                });
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && mShowContent) {
                    mMultiStateHelper.showContent();
                }
            }
        });

        // Set to true on every new view, so a recreated view loads again.
        isFirstLoad = true;
        // A non-lazy instance loads now. A lazy one waits for its first visible change; load then
        // clears isFirstLoad, so later changes do not reload.
        if (!mLazy) {
            load();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only the first visible change after the view is created loads the page.
        if (isVisible && isFirstLoad) {
            load();
        }
    }

    private void load() {
        isFirstLoad = false;
        webView.loadUrl(mUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // destroy releases the WebView. Nulling the field makes the check skip it if this runs
            // again.
            webView.destroy();
            webView = null;
        }
    }
}
