/*
 * Fragment form of the subject screen: a ListView whose header shows the subject, with swipe
 * refresh and paging driven by SubjectInfoPresenter. The subject arrives as the "subject" argument
 * set by newInstance. onCreate creates the presenter, and onViewCreated builds the list, resets
 * index to 0 and calls executeMoreTask. onDestroyView releases the views and then the presenter.
 * index advances only on successful loads, so a failed page is requested again.
 */
package com.valtelin.birdcampus.ui.blackboard.subject;

import android.os.Bundle;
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

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.ui.blackboard.adapter.ArticleAdapter2;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

@Deprecated
public class SubjectInfoFragment2 extends BaseFragment implements SubjectInfoContract.View{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView uses it to clear the bound
     * views.
     */
    Unbinder unbinder;

    private SubjectInfoContract.Presenter mPresenter;

    private SubjectInfoHeadView mHeadView;
    private ArticleAdapter2 mAdapter;

    private MultiStateHelper mMultiStateHelper;
    private BSubject mSubject;

    /**
     * Next page to request on load-more; PAGE_SIZE is the 30 articles asked for per request.
     */
    private int index = 0;
    private int PAGE_SIZE = 30;

    public SubjectInfoFragment2() {
        // Required empty public constructor
    }

    /**
     * The argument key must match the one read in onCreate; every later request uses this
     * subject's id.
     */
    public static SubjectInfoFragment2 newInstance(BSubject subject) {
        SubjectInfoFragment2 fragment = new SubjectInfoFragment2();
        Bundle bundle = new Bundle();
        bundle.putParcelable("subject", subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSubject = getArguments().getParcelable("subject");

        // The constructor hands itself to setPresenter, so mPresenter exists before the view is
        // built.
        new SubjectInfoPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_subject_info_fragment2, container, false);
        unbinder = ButterKnife.bind(this, v);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        return v;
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

        if(mSubject != null){
            ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle(mSubject.getName());
        }

        mMultiStateHelper = new MultiStateHelper(multiStateView);

        // The header is inflated against listView for its layout params. It is added as a
        // non-selectable header after the adapter has been set.
        mHeadView = new SubjectInfoHeadView(getActivity().getLayoutInflater(), listView);
        mAdapter = new ArticleAdapter2(getActivity());
        listView.setAdapter(mAdapter);
        listView.addHeaderView(mHeadView.getView(), null, false);

        mHeadView.setData(mSubject);

        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color, R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mSubject.getId(), PAGE_SIZE);
            }
        });

        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreArticles(mSubject.getId(), index, PAGE_SIZE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies list position 0, so adapter item n sits at list position n +
                // 1.
                Article article = mAdapter.getItem(position - 1);
                if (article != null) {
                    JumpActivityUtils.jumToArticle(SubjectInfoFragment2.this, article.getGuid());
                }
            }
        });

        mMultiStateHelper.showContent();
        // index restarts at 0, so a load-more request made from executeMoreTask asks for the first
        // page.
        index = 0;
        listView.executeMoreTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound before the presenter is destroyed. The presenter then drops its view
        // and cancels the task, so a late result cannot reach the cleared views.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(SubjectInfoContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Article> list) {
        // Refresh loaded page 0, so the next load-more asks for page 1; the load-more state is
        // reset for the new list.
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        listView.resetLoadMore();
        listView.setCheckFillScreen(true);

        // An empty first page stops paging with the message "there are no articles under this
        // topic" and turns off the fill-screen check. A short page, for example 12 of 30 articles,
        // calls executeMoreTask at once with index 1.
        if (mAdapter.isEmpty()) {
            listView.setCheckFillScreen(false);
            listView.loadFinish("该主题下没有文章");
        } else if(mAdapter.getCount() < PAGE_SIZE){
            listView.executeMoreTask();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        listView.loadError(message);
    }

    @Override
    public void loadMoreArticlesSucceed(List<Article> list) {
        // index advances even for an empty page; a null or empty page ends paging with the message
        // "all loaded".
        index++;
        mAdapter.loadMoreArticles(list);
        if(list == null || list.isEmpty()){
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreArticleFailure(String message) {
        // index is unchanged, so the next attempt repeats the failed page.
        listView.loadError(message);
    }

}
