/*
 * Shows the collected topics in a paging list with pull-to-refresh and a multi-state overlay for
 * progress, empty, error and login states. Its presenter is created in onCreate and registers
 * itself through setPresenter, so it exists before onViewCreated starts the first refresh.
 * Presenter callbacks update the adapter, the list's load-more footer and the page counter index.
 * Returning from a topic's details page can remove that topic from the list.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.collect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.ui.curriculum.adpter.TopicsAdapter;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

/**
 * 显示专题列表
 * 1. 显示专题列表
 * 2. 跳转到专题详情页面
 */
public class CollectionsFragment extends BaseLoginFragment implements CollectionsContract.View{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    Unbinder unbinder;

    private TopicsAdapter         mAdapter;
    private CollectionsContract.Presenter mPresenter;
    private MultiStateHelper      mMultiStateHelper;
    /**
     * Next page number to request. It is 0 before any refresh, is set to 1 after each successful
     * refresh, and rises by one after each appended page.
     */
    private int index = 0;

    /**
     * Request code passed when opening a topic's details, and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE = 123;

    public static CollectionsFragment newInstance() {
        return new CollectionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new CollectionPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collections, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Requires the host activity to be an AppCompatActivity so the toolbar can become its
        // action bar; the navigation icon closes that activity.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mMultiStateHelper = new MultiStateHelper();
        mMultiStateHelper.setMultiStateView(multiStateView);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                                                 getResources().getColor(R.color.theme_color),
                                                 getResources().getColor(R.color.theme_color),
                                                 getResources().getColor(R.color.theme_color));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh();
            }
        });

        mAdapter = new TopicsAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setCheckFillScreen(false);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes the current page counter; after a refresh it is 1, so the second page is
                // requested.
                mPresenter.loadMore(index);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Topic topic = mAdapter.getItem(i);

                // 跳转到专题详情页面
                TopicActivity.quickStarRquest(CollectionsFragment.this, topic.getGuid(), REQUEST_CODE);
            }
        });

        // The overlay shows progress until the first refresh reports back through one of the view
        // callbacks.
        mMultiStateHelper.showProgress();
        mPresenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Clearing the presenter's view and cancelling its task here keeps late network results
        // from touching the unbound views.
        mPresenter.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the details page opened with REQUEST_CODE are handled. A topic_result
        // of false removes that topic by id, and an emptied adapter then shows the empty state. A
        // missing topic_result counts as true and leaves the list unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            String  topicId  = data.getStringExtra("topic_id");
            boolean isSucceed = data.getBooleanExtra("topic_result", true);

            if(!isSucceed){
                mAdapter.remove(topicId);
                if(mAdapter.isEmpty()){
                    mMultiStateHelper.showEmpty("没有收藏任何专题");
                }
            }

        }
    }

    @Override
    public void navigationToLogin() {
        // Stops the refresh spinner, then shows the login state, whose button hands over to the
        // base fragment's navigationToLogin.
        refreshLayout.setRefreshing(false);

        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectionsFragment.super.navigationToLogin();
            }
        });
    }

    @Override
    public void refreshSucceed(List<Topic> topics) {

        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();

        // A refresh replaces the list with page 0, so the next load-more asks for page 1.
        index = 1;

        mAdapter.refresh(topics);
        if(mAdapter.isEmpty()){
            mMultiStateHelper.showEmpty("没有收藏任何专题");
            listView.loadFinish("没有收藏任何专题");

        }else {
            mMultiStateHelper.showContent();

            // A full page means more may follow: 30 items keeps load-more enabled, while 12 items
            // marks the list as fully loaded.
            if(topics != null && topics.size() >= CollectionsContract.PAGE_SIZE){
                listView.loadSucceed();
            }else {
                listView.loadFinish("全部加载完成");
            }
        }
    }

    @Override
    public void refreshFailure(String msg) {

        refreshLayout.setRefreshing(false);

        // When items are already shown, they stay and only the spinner stops. The error state,
        // whose retry shows progress and refreshes again, appears only for an empty list.
        if(mAdapter.isEmpty()){
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh();
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Topic> topics) {

        // The counter is raised before appending, so the next load-more asks for the page after
        // this one.
        index ++;

        mAdapter.loadMore(topics);
        if(topics != null && topics.size() >= CollectionsContract.PAGE_SIZE){
            listView.loadSucceed();
        }else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        listView.loadError(msg);
    }

    @Override
    public void setPresenter(CollectionsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }
}
