/*
 * Shows a paged list of recommended subjects with swipe-to-refresh, load-more at the bottom, a
 * multi-state container for progress, empty and error screens, and a follow toggle on each row.
 * Follow and unfollow taps from the adapter go to the presenter. Its results either update that
 * subject's follow state in the adapter or show a toast, and each of these callbacks first hides
 * the progress dialog. A successful refresh sets the next page to 1 and each load-more success
 * adds one. A first page shorter than PAGE_SIZE starts a load-more at once. Tapping a row opens
 * that subject's screen.
 */
package com.valtelin.birdcampus.ui.question.index.recommendsubject;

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
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.ui.question.adapter.SubjectAdapter;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

/*
* 推荐主题页面
* */
public class RecommendSubjectFragment extends BaseLazyFragment implements RecommendSubjectContract.View{

    /**
     * Rows asked for per request. A first page with fewer rows than this triggers an immediate
     * load-more.
     */
    public static final int PAGE_SIZE = 30;

    @BindView(R.id.listView)
    PagingListView listView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Next page to request: 0 before any refresh, 1 once one succeeds, and one more after each
     * load-more success.
     */
    private int index = 0;



    private SubjectAdapter mIndexAdapter;

    private RecommendSubjectContract.Presenter mPresenter;

    private MultiStateHelper mMultiStateHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mMultiStateHelper == null)
            mMultiStateHelper = new MultiStateHelper();
        // The presenter's constructor passes itself to setPresenter, which assigns mPresenter, so
        // the result is not kept here.
        if (mPresenter == null)
            new RecommendSubjectPresenter(this);
        mIndexAdapter = new SubjectAdapter(getActivity());
    }

    public static RecommendSubjectFragment newInstance(){
        return new RecommendSubjectFragment();
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recommend_subject, container, false);
        unbinder = ButterKnife.bind(this, root);
        mMultiStateHelper.setMultiStateView(multiStateView);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView cleared the presenter's view, so it is attached again each time the view
        // is built.
        mPresenter.attach(this);
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        // The adapter reports follow taps with the subject guid. The outcome comes back through
        // followSucceed, unFollowSucceed or their failure callbacks.
        mIndexAdapter.setAttentionChangeListener(new SubjectAdapter.OnFollowChangeListener() {
            @Override
            public void follow(String guid) {
                mPresenter.follow(guid);
            }

            @Override
            public void unFollow(String guid) {
                mPresenter.unFollow(guid);
            }
        });
        listView.setNestedScrollingEnabled(true);
        listView.setAdapter(mIndexAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Subject subject = mIndexAdapter.getItem(position);
                // The subject at the tapped position is handed over whole, not just its id.
                JumpActivityUtils.jumpToSubjectScan(RecommendSubjectFragment.this, subject);
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the current index, for example 1 right after a refresh.
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detach first so results arriving later are dropped by the presenter instead of reaching
        // cleared view fields.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Every switch to visible shows progress and reloads page 0, even when rows are already
        // listed.
        if (isVisible)
        {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void setPresenter(RecommendSubjectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Hides the progress dialog before the base class handles the login navigation, so the dialog
     * is not left open.
     */
    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void refreshSucceed(List<Subject> list) {
        // Page 0 has arrived, so the next load-more requests page 1.
        index = 1;
        isFirstLoad = false;
        refreshLayout.setRefreshing(false);
        mIndexAdapter.refresh(list);
        listView.resetLoadMore();
        if (mIndexAdapter.isEmpty()){
            mMultiStateHelper.showEmpty("没有可推荐的话题", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }else{
            mMultiStateHelper.showContent();
            // 如果一个页面加载不满的话，需要主动加载
            if (list.size() < PAGE_SIZE){
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String errorMsg) {
        refreshLayout.setRefreshing(false);
        // Only an empty list gives way to the error screen, whose retry shows progress and
        // refreshes. If rows exist they stay visible.
        if (mIndexAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(errorMsg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void loadMoreSucceed(List<Subject> list) {
        // Advances even for an empty page, which also ends paging below.
        index ++;
        mIndexAdapter.loadMore(list);
        // A null or empty page marks the list as fully loaded. Any other page completes this load
        // normally.
        if (list == null || list.isEmpty()){
            listView.loadFinish("全部加载完成");
        }else{
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String errorMsg) {
        listView.loadError(errorMsg);
    }

    /**
     * Marks the subject with this guid as followed (true). unFollowSucceed makes the same call
     * with false.
     */
    @Override
    public void followSucceed(String newGuid) {
        hideProgressDialog();
        mIndexAdapter.setAttentionStateChange(listView, newGuid, true);
    }

    @Override
    public void followFailure(String errorMsg) {
        // The row's follow state is left as it was, and the message appears as a toast.
        hideProgressDialog();
        showToast(errorMsg);
    }

    @Override
    public void unFollowSucceed(String oldGuid) {
        hideProgressDialog();
        mIndexAdapter.setAttentionStateChange(listView, oldGuid, false);
    }

    @Override
    public void unFollowFailure(String errorMsg) {
        hideProgressDialog();
        showToast(errorMsg);
    }

}
