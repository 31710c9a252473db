/*
 * Loads the subjects page by page through a presenter and shows them in a RecyclerView with pull
 * to refresh and load more. The presenter is built in onCreate and given back through
 * setPresenter; onViewCreated starts the first refresh. Results come back through refreshSucceed,
 * refreshFailure, loadMoreSucceed and loadMoreFailure. The index field links the two paths: a
 * refresh resets it, and each non-empty page from load more advances it.
 */
package com.valtelin.birdcampus.ui.blackboard.subjects;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

/**
 * All blackboard subjects, paged; an item opens the subject's articles.
 */
public class SubjectsFragment extends BaseFragment implements SubjectsContract.View {

    private Toolbar toolbar;
    private MultiStateView multiStateView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Sent as the page size on every refresh and load more. A page is treated as the last one only
     * when it comes back empty, never because it holds fewer items.
     */
    private final int PAGE_SIZE = 30;
    /**
     * Next page to load: a refresh loads page 0 and sets it to 1.
     */
    private int index = 0;

    /**
     * Set only through setPresenter. onViewCreated calls it at once, so it must already be set by
     * then.
     */
    private SubjectsContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private SubjectListAdapter mAdapter;

    public static SubjectsFragment newInstance() {
        return new SubjectsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not stored here; mPresenter is filled only when setPresenter is
        // called on this fragment.
        new SubjectsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar becomes the host's action bar, so the host must be an AppCompatActivity or
        // the cast throws.
        View view = inflater.inflate(R.layout.fragment_bb_subjects, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        multiStateView = view.findViewById(R.id.multiStateView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mMultiStateHelper = new MultiStateHelper(multiStateView);

        // Passing the same colour four times keeps the spinner in the theme colour through its
        // whole cycle.
        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color,
                R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });

        mAdapter = new SubjectListAdapter();
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        // The adapter calls this when the list nears its end. It sends the current index, so this
        // only works after a refresh has set index to 1.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(index, PAGE_SIZE);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpActivityUtils.jumpToBBSubjectInfo(SubjectsFragment.this, mAdapter.getItem(position));
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);

        // The progress view stays until refreshSucceed or refreshFailure replaces it.
        mMultiStateHelper.showProgress();
        mPresenter.refresh(PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(SubjectsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<BSubject> subjects) {
        // A refresh has loaded page 0, so the next page is 1. A load more that then succeeds asks
        // for page 1 and moves index to 2.
        index = 1;
        refreshLayout.setRefreshing(false);
        // Replaces all items, which drops whatever earlier pages were loaded.
        mAdapter.setNewData(subjects);
        if (mAdapter.getData().isEmpty()) {
            // A retry from the empty state refreshes without showing progress first, unlike the
            // retry from the error state below.
            mMultiStateHelper.showEmpty("还没有专栏", new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            mMultiStateHelper.showContent();
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // The error page shows only when there is nothing on screen; loaded items stay and the
        // message is shown as a toast.
        if (mAdapter.getData().isEmpty()) {
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        } else {
            showToast(msg);
        }
    }

    @Override
    public void loadMoreSucceed(List<BSubject> subjects) {
        // A null or empty page ends paging, and the adapter requests no more pages.
        if (subjects == null || subjects.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            // Advanced only on success, e.g. from 2 to 3 after page 2 arrives, so the next request
            // asks for page 3.
            index++;
            mAdapter.addData(subjects);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        // index is left as it is, so a retry asks for the same page again.
        mAdapter.loadMoreFail();
    }

    static class SubjectListAdapter extends BaseQuickAdapter<BSubject, BaseViewHolder> {

        SubjectListAdapter() {
            super(R.layout.list_item_bb_subject);
        }

        @Override
        protected void convert(BaseViewHolder helper, BSubject item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_info, item.getInfo());
            ImageView imageView = helper.getView(R.id.iv_picture);
            // Glide shows the placeholder while loading, the fallback when the thumbnail is null
            // and the error image when loading fails. DiskCacheStrategy.ALL caches both the source
            // and the circle-cropped result.
            GlideApp.with(imageView)
                    .load(item.getThumbnail())
                    .placeholder(R.drawable.image_placeholder_circle)
                    .fallback(R.drawable.image_fallback_circle)
                    .error(R.drawable.image_error_circle)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .circleCrop()
                    .into(imageView);
        }
    }
}
