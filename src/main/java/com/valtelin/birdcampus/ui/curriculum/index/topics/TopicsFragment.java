/*
 * Shows the topic list for the user's grade as a pull-to-refresh, paged list driven by a
 * presenter. onCreate builds the adapter and presenter and reads the stored grade. onCreateView
 * binds the views and re-attaches the presenter, and onViewCreated wires up refresh, load-more,
 * item clicks and the shared grade LiveData. Each time the fragment becomes visible it shows
 * progress and reloads page 0. The contract callbacks switch the multi-state view and tell the
 * paging list whether more pages remain, while index tracks the next page to request.
 */
package com.valtelin.birdcampus.ui.curriculum.index.topics;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.viewmodel.GradeViewModel;
import com.valtelin.birdcampus.ui.curriculum.adpter.TopicsAdapter;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

/**
 * 专题首页列表
 */
public class TopicsFragment extends BaseLazyFragment implements TopicsContract.View {

    private PagingListView listView;
    private SwipeRefreshLayout refreshLayout;
    private MultiStateView multiStateView;

    private MultiStateHelper mMultiStateHelper;
    private TopicsContract.Presenter mPresenter;
    private TopicsAdapter mAdapter;

    /**
     * Next page to request on load-more. refreshSucceed sets it to 1 because a refresh loads page
     * 0, and each successful load-more adds one (1 → 2 → 3).
     */
    private int index = 0;
    /**
     * Stays -1 until a grade is known; the value is passed to the presenter unchanged as the grade
     * id.
     */
    private int grade = -1;

    public static TopicsFragment newInstance() {
        return new TopicsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mAdapter == null) {
            mAdapter = new TopicsAdapter(getActivity());
        }
        if (mPresenter == null) {
            // The presenter's constructor calls setPresenter, and that call is what assigns
            // mPresenter; the object created here is not stored directly.
            new TopicsPresenter(this);
        }
        mMultiStateHelper = new MultiStateHelper();

        // If no grade is stored, grade keeps its -1 default.
        final Grade g = UserInfoStoreUtils.getGrade(getContext());
        if (g != null) {
            grade = g.getId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topics, container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        listView = (PagingListView) view.findViewById(R.id.listView);
        multiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
        mMultiStateHelper.setMultiStateView(multiStateView);
        // Binds the presenter to this fragment each time a view is created, so its callbacks reach
        // the current views.
        mPresenter.attach(this);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(grade);
            }
        });

        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(index);
            }
        });

        listView = (PagingListView) view.findViewById(R.id.listView);
        listView.setCheckFillScreen(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Topic t = mAdapter.getItem(position);
                TopicActivity.quickStart(getActivity(), t.getGuid());
            }
        });
        listView.setAdapter(mAdapter);

        // Clearing earlier observers first stops a recreated view from adding a second observer to
        // the activity-scoped GradeViewModel.
        ViewModelProviders.of(getActivity()).get(GradeViewModel.class)
                .getLiveData().removeObservers(this);
        ViewModelProviders.of(getActivity()).get(GradeViewModel.class)
                .getLiveData()
                .observe(this, new Observer<Grade>() {
                    @Override
                    public void onChanged(@Nullable Grade grade) {
                        // A null grade is ignored and the current list stays as it is.
                        if (grade != null) {
                            change(grade);
                        }
                    }
                });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The list reloads every time the fragment becomes visible, not only the first time,
        // behind a full progress state.
        if (isVisible) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(grade);
        }
    }

    @Override
    public void refreshSucceed(List<Topic> topics) {
        // Page 0 was just loaded, so the next load-more asks for page 1.
        index = 1;
        isFirstLoad = false;

        mMultiStateHelper.showContent();
        // Resets the load-more footer before the new page decides whether more pages exist.
        listView.resetLoadMore();
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(topics);

        // Checked after the adapter is refreshed, so it tests the new data. An empty result shows
        // the empty state, which offers pull-to-refresh to retry.
        if (mAdapter.isEmpty()) {
            listView.loadFinish("专题正在准备中...");
            mMultiStateHelper.showEmpty("专题正在准备中...", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(grade);
                }
            });
        } else {
            // A full page may have a successor: 30 topics keep load-more enabled, while 12 topics
            // mark the list complete.
            if (topics != null && topics.size() >= TopicsContract.PAGE_SIZE) {
                listView.loadSucceed();
            } else {
                listView.loadFinish("全部加载完成");
            }
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // With nothing on screen, a full-screen error with tap-to-retry is shown. Otherwise the
        // existing items stay and the message only appears as a toast.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(grade);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            showToast(message);
        }
    }

    @Override
    public void loadMoreSucceed(List<Topic> topics) {
        // Advances the page counter before appending, so the next scroll to the end requests the
        // following page.
        index++;
        mAdapter.loadMore(topics);
        if (topics != null && topics.size() >= TopicsContract.PAGE_SIZE) {
            listView.loadSucceed();
        } else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        listView.loadError(message);
    }

    @Override
    public void setPresenter(TopicsContract.Presenter presenter) {
        mPresenter = presenter;
    }


    private void change(Grade t) {
        // Only a real change of grade id triggers a reload. When LiveData re-delivers the same
        // grade to a new observer, nothing happens.
        if (grade != t.getId()) {
            grade = t.getId();
            // Without a view, only the new id is stored, and the next refresh when the fragment
            // becomes visible uses it.
            if (getView() != null) {
                refreshLayout.setRefreshing(true);
                // Resets paging and scrolls to the top so the old grade's scroll position is not
                // kept.
                index = 0;
                listView.setSelection(0);
                mPresenter.refresh(grade);
            }
        }
    }

}
