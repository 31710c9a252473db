/*
 * Shows a paged, pull-to-refresh list of subjects with follow buttons, acting as the view half of
 * the contract. Swipes, retries, scroll-to-end and follow taps all go to the presenter, whose
 * callbacks update the adapter, the paging list and the multi-state container. The index field
 * holds the next page to request: a refresh loads page 0 and sets it to 1, and each successful
 * load-more moves it on by one. Follow changes made elsewhere arrive over EventBus, registered
 * only between onViewCreated and onDestroyView.
 */
package com.valtelin.birdcampus.ui.question.subjectindex;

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

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.SubjectFollowEvent;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.ui.question.adapter.SubjectAdapter;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class SubjectIndexFragment extends BaseFragment implements SubjectIndexContract.View {

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    Unbinder unbinder;

    public static final int PAGE_SIZE = 30;
    /**
     * Example: after a refresh it is 1, so load-more asks for page 1 and on success moves to 2.
     */
    private int index = 0;
    private SubjectIndexContract.Presenter mPresenter;
    private SubjectAdapter mIndexAdapter;
    private MultiStateHelper mMultiStateHelper;

    public static SubjectIndexFragment newInstance() {
        return new SubjectIndexFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks create each collaborator once per fragment instance, so they outlive the
        // view; onViewCreated relies on this when the adapter already holds items.
        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }
        if (mPresenter == null) {
            // The constructor calls setPresenter, so mPresenter is also assigned through the view
            // callback.
            mPresenter = new SubjectIndexPresenter(this);
        }
        if (mIndexAdapter == null) {
            mIndexAdapter = new SubjectAdapter(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_index, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        // onDestroyView has the presenter drop its view, so a recreated view must attach again
        // before any request is answered.
        mPresenter.attach(this);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        mMultiStateHelper.setMultiStateView(multiStateView);

        mIndexAdapter.setAttentionChangeListener(new SubjectAdapter.OnFollowChangeListener() {
            @Override
            public void follow(String id) {
                mPresenter.follow(id);
            }

            @Override
            public void unFollow(String id) {
                mPresenter.unFollow(id);
            }
        });
        listView.setAdapter(mIndexAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Subject subject = mIndexAdapter.getItem(position);
                JumpActivityUtils.jumpToSubjectScan(SubjectIndexFragment.this, subject);
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the stored index, so the page asked for depends on how many pages have
                // already succeeded.
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe always restarts from page 0, whatever index holds.
                mPresenter.refresh(0, PAGE_SIZE);
            }
        });

        // Items kept from an earlier view are shown as they are; only an empty adapter triggers a
        // fetch, using the current index.
        if (mIndexAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(index, PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }
    }

    /**
     * Runs on the main thread because it changes list rows, updating the row of a subject whose
     * follow state changed elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subjecChange(SubjectFollowEvent event) {
        mIndexAdapter.setAttentionStateChange(listView, event.subjectId, event.isFollow);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter cancels its requests and clears its view before the views are unbound, so
        // late callbacks no longer reach them.
        mPresenter.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPresenter(SubjectIndexContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Subject> subjects) {
        // The refresh fetched page 0, so the next load-more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();
        mIndexAdapter.refresh(subjects);
        if (mIndexAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有话题");
        } else {
            mMultiStateHelper.showContent();
            // A first page shorter than PAGE_SIZE, e.g. 12 of 30, makes the list run its load-more
            // task at once; an empty answer then ends paging in loadMoreSucceed.
            if (subjects.size() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String errorMessage) {
        refreshLayout.setRefreshing(false);
        // With items on screen, a failed refresh only stops the spinner and keeps the old list;
        // the error state with retry appears only when nothing is listed.
        if (mIndexAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(0, PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Subject> subjects) {
        // The index advances even for an empty page, which is also the case that marks loading as
        // finished.
        index++;
        mIndexAdapter.loadMore(subjects);
        if (subjects == null || subjects.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String errorMessage) {
        listView.loadError(errorMessage);
    }

    @Override
    public void followSucceed(String subjectId, boolean unFollow) {
        hideProgressDialog();
        // unFollow is inverted into the new follow state: a successful unfollow stores false.
        mIndexAdapter.setAttentionStateChange(listView, subjectId, !unFollow);
    }

    @Override
    public void followFailure(String subjectId, boolean unFollow, String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void navigationToLogin() {
    }
}
