/*
 * Lists the signed-in user's wallet trades with pull-to-refresh and paging. onCreate wires the
 * toolbar, list, refresh layout and multi-state view, creates the presenter, then shows a login
 * prompt or starts the first refresh; a later login repeats that refresh. The presenter's
 * callbacks switch the multi-state view and set the paging list's load state. The field index
 * holds the next page to request: 1 after each successful refresh, plus one per successful
 * load-more.
 */
package com.valtelin.birdcampus.ui.bpublic.wallet.details;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;

import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.wallet.WalletTrade;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class WalletDetailsActivity extends BaseLoginActivity implements WalletDetailsContract.View {

    private Toolbar mToolbar;
    private PagingListView mListView;
    private MultiStateView mMultiStateView;
    private MultiStateHelper mMultiStateHelper;
    private SwipeRefreshLayout mRefreshLayout;
    private WalletDetailsAdapter mAdapter;
    private WalletDetailsContract.Presenter mPresenter;
    private int index = 0;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView = (PagingListView) findViewById(R.id.listView);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        // The same theme colour is passed three times, so every step of the spinner cycle uses it.
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        mMultiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        mMultiStateHelper = new MultiStateHelper(mMultiStateView);

        mAdapter = new WalletDetailsAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // index only advances in loadMoreSucceed, so after a failure the next load-more
                // asks for the same page again.
                mPresenter.loadMore(index);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WalletTrade walletTrade = mAdapter.getItem(position);
                if (walletTrade == null) {
                    return;
                }
                int channel = walletTrade.getChannel();
                // the trade channel decides which page the referenced item opens in
                switch (channel) {
                    case 11:
                        CourseActivity.startActivity(WalletDetailsActivity.this, walletTrade.getRef());
                        break;
                    case 12:
                        ScanAnswerActivity.quickStart(WalletDetailsActivity.this, walletTrade.getRef());
                        break;
                    case 13:
                        ArticleActivity.quickOpenActivity(WalletDetailsActivity.this, walletTrade.getRef());
                        break;
                    // Other channels have no linked page, so tapping their rows does nothing.
                    default:
                        break;
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });
        // Created after the listeners, which read mPresenter only when fired; the constructor
        // assigns it through setPresenter before refresh below runs.
        new WalletDetailsPresenter(this);
        // Without a login the screen shows a prompt instead of loading; loginSucceed performs the
        // initial load once the user signs in.
        if (!UserInfoStoreUtils.isLogin()) {
            mMultiStateHelper.showLoginState(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigationToLogin();
                }
            });
        } else {
            mMultiStateHelper.showProgress();
            mPresenter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the presenter nulls its view so later callbacks do not touch this destroyed
        // activity.
        mPresenter.onDestroy();
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        mMultiStateHelper.showProgress();
        mPresenter.refresh();
    }

    @Override
    public void refreshSucceed(List<WalletTrade> walletTradeList) {
        // Refresh fetched page 0, so the next load-more asks for page 1.
        index = 1;
        mRefreshLayout.setRefreshing(false);
        // An empty first page shows the empty state, whose own refresh gesture retries, and puts
        // the list into its finished state.
        if (walletTradeList == null || walletTradeList.isEmpty()) {
            mMultiStateHelper.showEmpty("没有明细记录", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mRefreshLayout.setRefreshing(true);
                    mPresenter.refresh();
                }
            });
            mListView.loadFinish("没有明细记录");
        } else {
            mMultiStateHelper.showContent();
            mAdapter.refresh(walletTradeList);
            // Paging is reset for the new data, then a first page shorter than PAGE_SIZE ends it:
            // 12 trades finish at once, while exactly 30 leave load-more open.
            mListView.resetLoadMore();
            if (walletTradeList.size() < WalletDetailsContract.PAGE_SIZE) {
                mListView.loadFinish("全部加载完成");
            } else {
                mListView.loadSucceed();
            }
        }
    }

    @Override
    public void refreshFailure(String error) {
        mRefreshLayout.setRefreshing(false);
        // Only an empty list is replaced by the error view; trades already shown stay on screen
        // and only the spinner stops.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh();
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<WalletTrade> walletTradeList) {
        index++;
        mAdapter.loadMore(walletTradeList);
        // A null or empty page still advanced index above and ends paging.
        if (walletTradeList == null || walletTradeList.isEmpty()) {
            mListView.loadFinish("全部加载完成");
        } else {
            mListView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String error) {
        // Shown in the list's load state only; existing rows stay.
        mListView.loadError(error);
    }

    @Override
    public void navigationToLogin() {
        // Fulfils the contract's navigationToLogin, which the presenter calls on errors needing
        // login, by delegating to the base activity.
        super.navigationToLogin();
    }

    @Override
    public void setPresenter(WalletDetailsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
