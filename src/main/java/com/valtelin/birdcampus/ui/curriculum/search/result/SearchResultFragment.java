/*
 * Shows paged course search results in a PagingListView. It observes searchLiveData on the
 * activity-scoped SearchViewModel. Each keyword cancels the pending request, clears the list and
 * asks SearchResultPresenter for page 0 of 30. Replies come back through refreshSucceed and
 * loadMoreSucceed, which update the adapter and the list's load-more footer. MultiStateHelper
 * switches between the progress, content, empty and error states. Tapping a row opens
 * CourseActivity with that course's guid.
 */
package com.valtelin.birdcampus.ui.curriculum.search.result;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemAdapter3;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class SearchResultFragment extends BaseFragment implements SearchResultContract.View {
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;
    private CourseItemAdapter3 mAdapter;
    /**
     * This sets the request size, and it is also the size against which a short first page is
     * detected.
     */
    private final int PAGE_SIZE = 30;
    /**
     * The page index for the next loadMore. It is set to 1 after a refresh and grows by one on
     * each loadMore reply. After a refresh and two more pages it is 3.
     */
    private int index = 0;
    /**
     * The latest keyword. It is stored even when the view is not ready, so onViewCreated can run
     * it later.
     */
    private String keyword;
    private SearchResultContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;

    public SearchResultFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_curriculum_search_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new CourseItemAdapter3(getActivity());
        mMultiStateHelper = new MultiStateHelper(multiStateView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseActivity.startActivity(SearchResultFragment.this, mAdapter.getItem(position).getGuid());
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The request uses the current keyword and index, so it always follows the most
                // recent refresh.
                mPresenter.loadMore(keyword, index, PAGE_SIZE);
            }
        });
        // The constructor calls setPresenter, so mPresenter is set by this line. It must come
        // before the refresh below and before any load-more callback.
        new SearchResultPresenter(this);
        // A keyword that arrived while the view was not ready, or from an earlier view, is
        // searched now.
        if (!TextUtils.isEmpty(keyword)) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(keyword, PAGE_SIZE);
        }
        //监听搜索关键词
        SearchViewModel model = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        model.searchLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                searchKey(s);
            }
        });

    }

    /**
     * 开始搜索
     *
     * @param keyword
     */
    private void searchKey(String keyword) {
        this.keyword = keyword;
        // When the view is not ready, only the keyword is stored, and onViewCreated picks it up.
        if (isReady()) {
            // The previous request is cancelled before the list is cleared, so the old search
            // stops before the new one begins.
            mPresenter.cancelTask();
            mAdapter.clear();
            // An empty keyword leaves an empty list in the content state rather than the
            // empty-result message.
            if (TextUtils.isEmpty(keyword)) {
                mMultiStateHelper.showContent();
                return;
            }
            mMultiStateHelper.showProgress();
            mPresenter.refresh(keyword, PAGE_SIZE);
        }
    }


    public boolean isReady() {
        // The window token is non-null only once the view is attached to a window, which is
        // stricter than having a view.
        return isAdded() && getView() != null && getView().getWindowToken() != null;

    }

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<CourseItem> data) {
        // A refresh fetched index 0, so the next page is index 1.
        index = 1;
        mAdapter.refresh(data);
        listView.resetLoadMore();
        if (mAdapter.isEmpty()) {
            // A first page with no items shows the "没有记录" message instead of an empty list.
            mMultiStateHelper.showEmpty("没有记录");
        } else {
            mMultiStateHelper.showContent();
            //不足一页,直接处理最后一页
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
        // This scrolls back to the top, so new results do not open at the old scroll position.
        listView.setSelection(0);
    }

    @Override
    public void refreshFailure(String msg) {
        // Retry re-runs the refresh with the stored keyword and shows progress while it loads.
        mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.refresh(keyword, PAGE_SIZE);
            }
        });
    }

    @Override
    public void loadMoreSucceed(List<CourseItem> data) {
        // The index is raised before the emptiness check, so it also grows on an empty final page.
        index += 1;
        mAdapter.loadMore(data);
        // A null or empty page ends paging, and the footer shows the "all shown" message.
        if (data == null || data.isEmpty()) {
            listView.loadFinish("搜索结果全部显示完");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        // Only the footer shows the error. Items already loaded stay in the list.
        listView.loadError(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter cancels its task and drops this view, so replies after the view is gone
        // are ignored. A new presenter is built in the next onViewCreated.
        mPresenter.onDestroy();
    }
}
