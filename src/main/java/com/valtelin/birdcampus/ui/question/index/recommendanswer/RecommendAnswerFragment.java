/*
 * Shows a paged list of recommended answers with swipe-to-refresh, load-more at the bottom and a
 * multi-state container for progress, empty and error screens. The presenter is created in
 * onCreate, attached again each time the view is built and detached in onDestroyView. Each time
 * the fragment becomes visible it shows progress and refreshes. A refresh result replaces the
 * adapter contents and resets the page counter, while a load-more result appends rows and advances
 * the counter. Tapping a row opens the answer screen for that item's guid.
 */
package com.valtelin.birdcampus.ui.question.index.recommendanswer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.ui.question.adapter.AnswerAdapter;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class RecommendAnswerFragment extends BaseLazyFragment implements RecommendAnswerContract.View{

    /**
     * Rows requested per call, and also the threshold below which a first page counts as short and
     * more is fetched at once.
     */
    private final int PAGE_SIZE = 30;

    private AnswerAdapter mAdapter;

    private RecommendAnswerContract.Presenter mPresenter;

    private MultiStateHelper mMultiStateHelper;

    @BindView(R.id.listView)
    PagingListView listView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Next page number passed to loadMore: 0 before any refresh, 1 after a refresh succeeds, then
     * one higher after each load-more success.
     */
    private int index = 0;

    public static RecommendAnswerFragment newInstance(){
        return new RecommendAnswerFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this view, which fills mPresenter, so
        // the new object need not be stored here.
        if (mPresenter == null)
            new RecommendAnswerPresenter(this);
        if (mMultiStateHelper == null)
            mMultiStateHelper = new MultiStateHelper();
        mAdapter = new AnswerAdapter(this);
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recommend_answer, container, false);
        unbinder = ButterKnife.bind(this, root);
        mMultiStateHelper.setMultiStateView(multiStateView);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onDestroyView detaches the presenter (its view becomes null), so it must be attached
        // again when the view is rebuilt, or every result would be dropped.
        mPresenter.attach(this);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });

        listView.setNestedScrollingEnabled(true);
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page held in index, for example 1 right after a refresh and 2 after
                // one more page.
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnswerItem item = mAdapter.getItem(position);
                // The adapter item at the tapped position supplies the guid that identifies the
                // answer to open.
                ScanAnswerActivity.quickStart(getActivity(), item.getGuid());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching before unbinding means late presenter callbacks see a null view and skip the
        // UI fields that unbind clears.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs on every switch to visible, so returning to this page reloads page 0 even when rows
        // are already shown.
        if (isVisible){
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void setPresenter(RecommendAnswerContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<AnswerItem> list) {
        // Page 0 has just arrived, so the next load-more asks for page 1.
        index = 1;
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();
        mAdapter.refresh(list);
        if (mAdapter.isEmpty()){
            mMultiStateHelper.showEmpty("没有可推荐的", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }else{
            mMultiStateHelper.showContent();
            // 如果一个页面加载不满的话，需要主动加载
            if (mAdapter.getCount() < PAGE_SIZE){
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(int code, String errorMsg) {
        refreshLayout.setRefreshing(false);
        // Only an empty list is replaced by the error screen, whose retry shows progress and
        // refreshes again. If rows exist they stay visible.
        if (mAdapter.isEmpty()){
            mMultiStateHelper.showErrorState(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }else{
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void loadMoreSucceed(List<AnswerItem> list) {
        // Advances even when the returned page is empty.
        index++;
        mAdapter.loadMore(list);
        // A null or empty page marks paging as finished with the load_finish text. Any other page
        // just completes this load.
        if (list == null || list.isEmpty()){
            listView.loadFinish(getResources().getString(R.string.load_finish));
        }else{
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(int code, String errorMsg) {
        listView.loadError(errorMsg);
    }

}
