/*
 * Shows a pull-to-refresh, paged list of courses whose data comes from whichever presenter was set
 * through setPresenter. A refresh asks for the first page and resets paging; each load-more asks
 * for page index and advances it on success. MultiStateHelper switches between the progress,
 * empty, error and content states, and tapping an item opens CourseActivity. Load-more results
 * that were in flight when a refresh succeeded are counted as stale and discarded, so they cannot
 * be appended to the new list.
 */
package com.valtelin.birdcampus.ui.homepage.choiceness;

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
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemAdapter3;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class CourseChoicenessFragment extends BaseFragment implements CourseChoicContract.View {
    @BindView(R.id.listView)
    PagingListView listView;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private CourseItemAdapter3 mAdapter;
    private MultiStateHelper mMultiStateHelper;


    public static CourseChoicenessFragment newInstance() {
        return new CourseChoicenessFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_choiceness, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new CourseItemAdapter3(getActivity());
        mMultiStateHelper = new MultiStateHelper();
    }

    /**
     * Next page index to request. refreshSucceed sets it to 1 because a refresh always fetches
     * index 0.
     */
    private int index = 0;
    /**
     * Page size for every request. A first page smaller than this starts a load-more at once.
     */
    private int PAGE_SIZE = 30;
    /**
     * Load-more requests still running, and how many of them were started before the last refresh.
     */
    private int mPendingLoadMore = 0;
    /**
     * Example: if two load-mores are pending when a refresh succeeds, this becomes 2, so the next
     * two load-more callbacks are dropped whatever their results.
     */
    private int mStaleLoadMore = 0;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMultiStateHelper.setMultiStateView(multiStateView);
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Counted before the request is made, so a refresh that succeeds in the meantime
                // can mark it stale.
                mPendingLoadMore++;
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseActivity.startActivity(getActivity(), mAdapter.getItem(position).getGuid());
            }
        });
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });


        // Full-screen progress is shown only for this first load; later pulls rely on the refresh
        // spinner.
        mMultiStateHelper.showProgress();
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Lets the presenter drop its view reference and cancel its request, so later callbacks
        // are not delivered to this unbound view.
        mPresenter.onDestroy();
    }

    private CourseChoicContract.Presenter mPresenter;

    @Override
    public void setPresenter(CourseChoicContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<CourseItem> courseItems) {
        // Paging restarts here: the refreshed list is page 0, so the next load-more asks for page
        // 1, and any load-more still running is marked stale.
        index = 1;
        mStaleLoadMore = mPendingLoadMore;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();
        mAdapter.refresh(courseItems);
        // An empty first page shows the empty state with a retry hook instead of an empty list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有推荐课程", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
            // For example, 12 items with PAGE_SIZE 30 makes this call executeMoreTask right away.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }

    }

    @Override
    public void refreshFailure(String error) {
        refreshLayout.setRefreshing(false);
        // A failed refresh keeps existing items on screen. Only an empty list is replaced by the
        // error state, whose retry shows progress again.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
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
    public void loaMoreSucceed(List<CourseItem> courseItems) {
        // Every load-more callback, stale or not, decrements the pending count, which keeps it
        // equal to the number of requests still running.
        mPendingLoadMore--;
        if (mStaleLoadMore > 0) {
            mStaleLoadMore--;
            return;
        }
        // index advances even for an empty page; that page also ends paging with the finish text.
        index++;
        mAdapter.loadMore(courseItems);


        if (courseItems != null && !courseItems.isEmpty()) {
            listView.loadSucceed();
        } else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void loaMoreFailure(String error) {
        mPendingLoadMore--;
        if (mStaleLoadMore > 0) {
            mStaleLoadMore--;
            return;
        }
        listView.loadError(error);
    }
}
