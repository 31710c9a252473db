/*
 * Shows the blackboard home screen: a toolbar, a search box that opens the article search screen,
 * and a pull-to-refresh paging list. The list's header is a three-column grid of up to nine
 * recommended subjects. The fragment drives a BlackBoardIndexPresenter and renders its callbacks.
 * On start, a progress state stays up until subjects load; then content is shown and the list's
 * load-more task starts for articles. Pull-to-refresh reloads subjects and page 0 of articles
 * together, and the index field keeps the next page so load-more continues from there.
 */
package com.valtelin.birdcampus.ui.blackboard.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.ui.blackboard.adapter.ArticleAdapter2;
import com.valtelin.birdcampus.ui.blackboard.adapter.SubjectAdapter;
import com.valtelin.birdcampus.ui.blackboard.searcharticle.SearchArticleActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;
import com.valtelin.mylibrary.widget.smallgridview.SmallGridView;

import java.util.List;

public class BlackBoardIndexFragment extends BaseFragment implements BlackBoardIndexContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.et_input)
    TextView etInput;
    @BindView(R.id.layout_input)
    FrameLayout layoutInput;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Page size sent with each request. It is also the threshold for self-filling: while the
     * adapter holds fewer than 30 articles, another load-more is started.
     */
    private final int PAGE_SIZE = 30;//每次请求的文章数量
    /**
     * Starts at 0, so the first load-more asks for page 0. A refresh fetches page 0 itself and
     * sets this to 1. Each successful load-more adds one, e.g. 1 becomes 2 after page 1 arrives,
     * even when that page is empty.
     */
    private int index = 0;//下一次要加载的页码
    /**
     * Subject lists are cut to this many entries. The grid cell at position MAX_SUBJECT - 1 (8)
     * acts as the entry to all subjects.
     */
    public static final int MAX_SUBJECT = 9;//最多只显示9个主题

    private BlackBoardIndexContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private ArticleAdapter2 mAdapter;
    private SubjectAdapter mSmAdapter;

    public static BlackBoardIndexFragment newInstance() {
        return new BlackBoardIndexFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter constructor calls setPresenter on this fragment, so mPresenter is set
        // without assigning the result here.
        new BlackBoardIndexPresenter(this);
        // Created here rather than in onCreateView, so loaded articles stay in the adapter when
        // the view is torn down and rebuilt.
        mAdapter = new ArticleAdapter2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_black_board_index, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels both network tasks and clears the presenter's view reference. mPresenter is
        // nulled so onViewCreated builds a fresh one when the view comes back.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null after onDestroyView, so a rebuilt view gets a new presenter, which registers itself
        // through setPresenter.
        if (mPresenter == null) {
            new BlackBoardIndexPresenter(this);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        layoutInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SearchArticleActivity.class);
                startActivity(intent);
            }
        });

        mMultiStateHelper = new MultiStateHelper(multiStateView);
        listView.setAdapter(mAdapter);

        //设置主题的九宫格头部
        SmallGridView smGridView = new SmallGridView(getActivity());
        smGridView.setDivision(0);
        smGridView.setColumnsNum(3);
        // 2 / 3f is float division (about 0.667), whereas 2 / 3 would be integer 0.
        smGridView.setRatio(2 / 3f);
        smGridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        smGridView.setBackgroundResource(R.color.bg_color);
        smGridView.setOnItemClickListener(new SmallGridView.OnItemClickListener() {
            @Override
            public void item(View v, int position) {
                // With MAX_SUBJECT of 9, the ninth cell (position 8) opens the full subject list;
                // cells 0 to 7 open their own subject.
                if (position == MAX_SUBJECT - 1) {//点击的是更多
                    //跳转到更多的主题
                    JumpActivityUtils.jumpToBBSubjects(getActivity());
                } else {
                    //跳转到主题信息界面
                    BSubject subject = mSmAdapter.getItem(position);
                    JumpActivityUtils.jumpToBBSubjectInfo(BlackBoardIndexFragment.this, subject);
                }
            }
        });
        LinearLayout headerView = new LinearLayout(getActivity());
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        headerView.setOrientation(LinearLayout.VERTICAL);

        headerView.addView(smGridView);
        View divider = new View(getActivity());
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.convertDpToPixels(1, getActivity())));
        divider.setBackground(getResources().getDrawable(R.drawable.list_divider_default));

        headerView.addView(divider);
        // The header is not selectable and takes list position 0, which is why the item click
        // listener subtracts one.
        listView.addHeaderView(headerView, null, false);

        mSmAdapter = new SubjectAdapter(getLayoutInflater());
        smGridView.setAdapter(mSmAdapter);

        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // index is the next page number, kept current by refreshArticleSucceed and
                // loadArticleSucceed.
                mPresenter.loadMoreArticle(index, PAGE_SIZE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include the single header, so list position 1 maps to adapter
                // item 0.
                Article article = mAdapter.getItem(position - 1);
                JumpActivityUtils.jumToArticle(BlackBoardIndexFragment.this, article.getGuid());
            }
        });

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Subjects and the first article page are requested together. Whichever callback
                // arrives first stops the refresh spinner.
                mPresenter.loadRecommendSubject();
                mPresenter.refreshArticle(PAGE_SIZE);
            }
        });
        // The progress state stays until init reports success or failure.
        mMultiStateHelper.showProgress();
        mPresenter.init(PAGE_SIZE);
    }

    @Override
    public void setPresenter(BlackBoardIndexContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initSucceed() {
        mMultiStateHelper.showContent();
        // init only fetches subjects, so articles come next, from the list's load-more task
        // started here.
        listView.executeMoreTask();
    }

    @Override
    public void initFailure(String msg) {
        mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats the whole init sequence from the progress state.
                mMultiStateHelper.showProgress();
                mPresenter.init(PAGE_SIZE);
            }
        });
    }

    @Override
    public void showRecommendSubject(List<BSubject> datas) {
        refreshLayout.setRefreshing(false);
        if (datas != null) {
            // For example, 12 subjects give the first 9 via subList, which is a view backed by the
            // incoming list. 5 subjects are all kept, and null leaves the grid as it was.
            if (datas.size() >= MAX_SUBJECT) {
                mSmAdapter.setData(datas.subList(0, MAX_SUBJECT));
            } else {
                mSmAdapter.setData(datas);
            }
        }
    }

    @Override
    public void loadRecommendFailure(String msg) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshArticleSucceed(List<Article> datas) {
        refreshLayout.setRefreshing(false);
        // Refresh loaded page 0, so the next load-more continues from page 1.
        index = 1;
        listView.resetLoadMore();
        mAdapter.refresh(datas);
        // A short first page, e.g. 12 of 30, starts another load at once.
        if (mAdapter.getCount() < PAGE_SIZE) {
            listView.executeMoreTask();
        }
    }

    @Override
    public void refreshArticleFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // Article refresh errors are reported through the list, not the multi-state error view.
        listView.loadError(msg);
    }

    @Override
    public void loadArticleSucceed(List<Article> datas) {
        // Incremented before the result is checked, so an empty page still advances the page
        // number.
        index++;
        mAdapter.loadMoreArticles(datas);
        // A null or empty page marks the end of the article list.
        if (datas == null || datas.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
            // Counts the whole adapter, so once it holds 30 or more articles, this check no longer
            // chains further loads.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void loadArticleFailure(String msg) {
        // index is left unchanged here, so the next load-more requests the same page.
        listView.loadError(msg);
    }


}
