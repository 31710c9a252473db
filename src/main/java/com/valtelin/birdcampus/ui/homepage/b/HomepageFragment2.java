/*
 * Shows the home feed as one paging list: a banner head view, a set of block views and a section
 * title are list headers, and the paged items come from the adapter. The presenter built in
 * onCreate is the only source of data; mPresenter is assigned only through setPresenter and is
 * attached each time the view is created. A refresh fills the banner and blocks in refreshSucceed,
 * which resets paging and starts loadMore, whose pages arrive in loadMoreSucceed. The root view,
 * adapter and headers outlive view recreation, so one-time list setup runs only when isFirstInit
 * is true. A scroll listener fades the title bar as the head view scrolls away.
 */
package com.valtelin.birdcampus.ui.homepage.b;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.ClassifyEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.ui.blackboard.BlackBoardActivity;
import com.valtelin.birdcampus.ui.exercise.BrowseTextBookActivity;
import com.valtelin.birdcampus.ui.homepage.choiceness.CourseChoicenessActivity;
import com.valtelin.birdcampus.ui.homepage.view.Block;
import com.valtelin.birdcampus.ui.homepage.view.HomepageBlockManger;
import com.valtelin.birdcampus.ui.homepage.view.HomepageHeadView2;
import com.valtelin.birdcampus.ui.homepage.b.b1.HomepageAdapter2;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.user.grade.ClassifyGradeActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomepageFragment2 extends BaseFragment implements HomepageContract.View {

    /**
     * 状态
     */
    public enum TitleState {
        /**
         * 隐藏
         */
        HIDE,
        /**
         * 变换中
         */
        CHANGE,
        /**
         * 可视
         */
        VISIBLE,
        /**
         * 可视并是listView的第一个
         */
        VISIBLE_ONE

    }

    /**
     * Page size sent with every refresh and loadMore request.
     */
    private static final int PAGE_SIZE = 30;

    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.titleBar_homepage)
    RelativeLayout titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_class)
    TextView tvClass;


    @BindView(R.id.layout_type_grade)
    LinearLayout layoutTypeGrade;

    /**
     * 是否是第一次初始化UI
     */
    private boolean isFirstInit = true;

    private View rootView;

    private HomepageHeadView2 mHeadView2;
    private HomepageBlockManger mBlockManger;

    private View mChoicenessTitleView;

    private HomepageContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;
    private HomepageAdapter2 mAdapter;
    /**
     * Next page number to request. refreshSucceed sets it back to 0, so the first page after a
     * refresh replaces the adapter contents instead of being appended.
     */
    private int pageIndex = 0;
    /**
     * 当前年级 id(默认-1,代表没有)
     */
    private int mGradeId = -1;
    /**
     * Title bar height in pixels. It is subtracted from the head view height to give the scroll
     * distance past which the bar is fully opaque.
     */
    private float titleBarHeight;
    /**
     * Last title bar state set by the scroll listener, null until the first scroll. When the
     * cached view is shown again, dealWithScrollTitleBar uses it to restore the bar, and the
     * listener uses it to avoid restyling the bar on every scroll event.
     */
    private TitleState beforeState;
    Unbinder unbinder;


    public static HomepageFragment2 newInstance() {
        return new HomepageFragment2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored grade id is kept so that gradeEvent can tell a real grade change from a
        // repeated event.
        if (UserInfoStoreUtils.getGrade(getActivity()) != null) {
            mGradeId = UserInfoStoreUtils.getGrade(getActivity()).getId();
        }

        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }

        if (mAdapter == null) {
            // The adapter is created here rather than with the view, so loaded items survive view
            // recreation and onViewCreated can skip reloading them.
            mAdapter = new HomepageAdapter2(getActivity().getLayoutInflater());
        }
        titleBarHeight = getResources().getDimension(R.dimen.titleBar_height);
        mHeadView2 = new HomepageHeadView2(this, getActivity().getLayoutInflater());
        mHeadView2.setHomepageHeadViewListener(new HomepageHeadView2.HomepageHeadViewListener() {
            @Override
            public void navigationToBlackBoard() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BlackBoardActivity.class);
                startActivity(intent);
            }

            @Override
            public void navigationToExercise() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), BrowseTextBookActivity.class);
                startActivity(intent);
            }

            @Override
            public void navigationToMoreChoiceness() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseChoicenessActivity.class);
                startActivity(intent);
            }
        });
        if (mBlockManger == null) {
            mBlockManger = new HomepageBlockManger(getActivity());
        }

        if (mChoicenessTitleView == null) {
            // Inflated with no parent. refreshSucceed adds it as the last list header, below the
            // blocks.
            mChoicenessTitleView = getLayoutInflater().inflate(R.layout.homepage_headview_title_choiceness, null);
            mChoicenessTitleView.findViewById(R.id.btn_more_choiceness).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CourseChoicenessActivity.class);
                    startActivity(intent);
                }
            });
        }

        // mPresenter is only ever assigned in setPresenter, so it must be set by the time
        // onViewCreated calls attach.
        new HomepagePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is cached. When the view is recreated, the same tree is reused and
        // isFirstInit is false, so listeners and headers are not added a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_homepage_fragment2, null);
            isFirstInit = true;
        } else {
            isFirstInit = false;
        }

        // A reused view may still belong to its old container, and Android will not add a view
        // that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        unbinder = ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached every time a view is created, and paired with mPresenter.onDestroy in
        // onDestroyView.
        mPresenter.attach(this);

        if (isFirstInit) {
            //注册界面变化回调
            mMultiStateHelper.setMultiStateView(multiStateView);

            //设置swiperefreshlayout
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                    getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                    getResources().getColor(R.color.theme_color));

            // The spinner starts hidden above the top and settles one title bar height down, so it
            // appears below the title bar that sits over the list.
            refreshLayout.setProgressViewOffset(true, -getResources().getDimensionPixelSize(R.dimen.titleBar_height),
                    getResources().getDimensionPixelSize(R.dimen.titleBar_height));

            //设置listview
            listView.setAdapter(mAdapter);
            // The banner head view is the first header, at list position 0, and cannot be
            // selected.
            listView.addHeaderView(mHeadView2.getHeadView(), null, false);

            //添加刷新监听
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });

            //添加翻页监听
            listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Items are paged only after block data exists. With no blocks, scrolling to
                    // the end runs a full refresh instead of loading the next page.
                    if (!mBlockManger.hasData()) {
                        //如果没有block数据
                        mPresenter.refresh(PAGE_SIZE);
                    } else {
                        //如果有block数据
                        mPresenter.loadMore(pageIndex, PAGE_SIZE);
                    }
                }
            });

            //列表条目点击事件
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list positions before the items are the head view, one per block and the
                    // section title, so blocks+2 are subtracted. With 3 blocks, headers fill
                    // positions 0 to 4, and position 5 maps to adapter item 0.
                    DayChoice dayChoice = mAdapter.getItem(position - (mBlockManger.getBlocks().size() + 2));
                    //数据跳转
                    if (dayChoice.isQuestion()) {
                        ScanAnswerActivity.quickStart(getActivity(), dayChoice.getGuid());
                    } else {
                        JumpActivityUtils.jumToArticle(HomepageFragment2.this, dayChoice.getGuid());
                    }
                }
            });

            //处理标题
            dealWithScrollTitleBar();
        }

        // An empty adapter means nothing has loaded yet, so progress is shown and a refresh
        // starts. Otherwise the cached items are shown as they are.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }

        // Registered once per view and unregistered in onDestroyView, so each created view has
        // exactly one registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner plays automatically only between onStart and onStop.
        mHeadView2.bannerStarAutoPlay();
        Grade grade = UserInfoStoreUtils.getGrade(App.getContext());
        if (grade != null && !TextUtils.isEmpty(grade.getName())) {
            tvClass.setText(grade.getName());
        } else {
            tvClass.setText("年级");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mHeadView2.bannerStopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The block manager is created in onCreate and outlives the views, so it is released with
        // the fragment, not with the view.
        mBlockManger.onDestroy();
    }

    @OnClick(R.id.layout_type_grade)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClassifyGradeActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gradeEvent(ClassifyEvent event) {
        //如果年级发生变化，重新获取数据
        if (event.classify != null && event.classify.getGrade() != null && mGradeId != event.classify.getGrade().getId()) {
            // The new id is recorded first so that later events with the same grade do not refresh
            // again. The spinner is turned on by hand because this refresh does not come from a
            // swipe.
            mGradeId = event.classify.getGrade().getId();
            refreshLayout.setRefreshing(true);
            mPresenter.refresh(PAGE_SIZE);
        }
    }

    @Override
    public void setPresenter(HomepageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(HomepageContract.HomepageEntity result) {
        mMultiStateHelper.showContent();
        refreshLayout.setRefreshing(false);

        // The banner and block results are independent. A failed banner keeps the old one while
        // blocks can still update.
        if (result.bannnerSucceed) {
            mHeadView2.setBanner(result.banners);
        }

        if (result.blocksSucceed) {
            //移除原来的数据
            List<Block> olds = mBlockManger.getBlocks();
            // The old block views are removed from the headers before the new ones are added, so
            // blocks do not pile up across refreshes.
            if(olds != null && !olds.isEmpty()){
                //移除
                for (int i = 0; i < olds.size(); i++) {
                    Block block = olds.get(i);
                    listView.removeHeaderView(block.getView());
                }
            }

            // The section title is taken out and added back after the new blocks, so it stays the
            // last header, directly above the items.
            listView.removeHeaderView(mChoicenessTitleView);
            // setData returns the new blocks, and each block's view is added as a non-selectable
            // header, in order.
            List<Block> newBlocks = mBlockManger.setData(result.blocks);
            for (int i = 0; i < newBlocks.size(); i++) {
                Block newBlock = newBlocks.get(i);
                listView.addHeaderView(newBlock.getView(), null, false);
            }

            //如果第一个可见条目序号大于Block数量
            if (listView.getFirstVisiblePosition() > mBlockManger.getBlocks().size()) {
                //提示listView数据更改
                showToast("数据更新成功");
            } else {
                //切换到第一页，刷新block
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is posted so the jump to the top runs after the list has laid out
                        // the new headers. Blocks 0 to 2 are marked visible directly, because no
                        // scroll-idle event follows a programmatic selection.
                        listView.setSelection(0);
                        mBlockManger.visibleRange(0, 2);
                    }
                });
            }


            listView.addHeaderView(mChoicenessTitleView, null, false);

            // Paging restarts from page 0 and the first page loads at once, so the items are
            // replaced to match the new blocks.
            pageIndex = 0;
            listView.resetLoadMore();
            listView.executeMoreTask();
        } else if (mBlockManger.getBlocks().isEmpty() || mAdapter.isEmpty()) {
            // A failed block load shows the retry footer only when there are no blocks or no
            // items. Otherwise the existing content is left in place.
            listView.loadError("加载失败,点击重试");
        }
    }

    @Override
    public void refreshFailure(String message) {
        // Leaves the progress state so the error footer in the list is visible, and stops the
        // swipe spinner.
        mMultiStateHelper.showContent();
        refreshLayout.setRefreshing(false);
        //加载失败，显示点击重试
        listView.loadError(message);
    }

    @Override
    public void loadMoreSucceed(List<DayChoice> result) {
        // Page 0 replaces the adapter data and later pages are appended. pageIndex increases even
        // when the page is empty.
        if (pageIndex == 0) {
            mAdapter.refresh(result);
        } else {
            mAdapter.loadMore(result);
        }

        pageIndex++;
        // A null or empty page ends paging with a finished footer.
        if (result == null || result.isEmpty()) {
            //加载完所有成功
            listView.loadFinish("全部加载完成");
        } else {
            //加载成功
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        //加载失败
        listView.loadError(message);
    }

    /**
     * 处理标题滚动事件
     */
    private void dealWithScrollTitleBar() {
        // This branch restores a reused view's title bar to its last state. CHANGE leaves the bar
        // as it was, and the next scroll event sets its alpha again.
        if (beforeState != null) {
            switch (beforeState) {
                case HIDE:
                    titleBar.getBackground().setAlpha(0);
                    tvTitle.setVisibility(View.INVISIBLE);
                    break;
                case CHANGE:
                    break;
                case VISIBLE:
                case VISIBLE_ONE:
                    titleBar.getBackground().setAlpha(255);
                    tvTitle.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            // On the first display, the bar is transparent over the banner and the grade button
            // background is opaque.
            titleBar.getBackground().setAlpha(0);
            tvTitle.setText(R.string.text_homepage);
            tvTitle.setVisibility(View.INVISIBLE);
            layoutTypeGrade.getBackground().setAlpha(255);
        }


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Block visibility is updated only when scrolling stops, from the list's first and
                // last visible positions.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    mBlockManger.visibleRange(view.getFirstVisiblePosition(), view.getLastVisiblePosition());
                }
            }

            //listview 滑动时调用:firstVisibleItem第一个可视项的位置 ，visibleItemCount当前可视项的总数
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Once the list scrolls, the head view's top goes negative, so y is the distance
                // it has scrolled up.
                int y = -mHeadView2.getTop();
                // Scroll distance at which the head view's bottom reaches the title bar's bottom.
                float value = mHeadView2.getHeight(getActivity()) - titleBarHeight;
                // When the head view has left the screen (first visible position above 0), y no
                // longer tracks the scroll, so the bar is forced opaque.
                if (listView.getFirstVisiblePosition() > 0) {
                    if (beforeState != TitleState.VISIBLE_ONE) {
                        titleBar.setBackgroundColor(getResources().getColor(R.color.them_color));
                        titleBar.getBackground().setAlpha(255);
                        layoutTypeGrade.getBackground().setAlpha(0);
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                    beforeState = TitleState.VISIBLE_ONE;
                } else if (y == 0) {//完全隐藏
                    // y is 0 when the head view sits at the top of the list, so the bar is fully
                    // transparent.
                    if (beforeState != TitleState.HIDE) {
                        titleBar.getBackground().setAlpha(0);
                        layoutTypeGrade.getBackground().setAlpha(255);
                        tvTitle.setVisibility(View.INVISIBLE);
                    }
                    beforeState = TitleState.HIDE;
                } else if (y > value) {//完全可视
                    if (beforeState != TitleState.VISIBLE) {
                        titleBar.getBackground().setAlpha(255);
                        titleBar.setBackgroundColor(getResources().getColor(R.color.them_color));
                        tvTitle.setVisibility(View.VISIBLE);
                        layoutTypeGrade.getBackground().setAlpha(0);
                    }
                    beforeState = TitleState.VISIBLE;
                } else if (y > 0 && y <= value) {//逐渐变化
                    //绝对滚动高度
                    float d = y;
                    //相对滚动高度
                    float absY = Math.abs(mHeadView2.getHeight(getActivity())) * 1.0f;
                    //相对滚动百分比
                    float percent = d / absY;
                    //标题逐渐可视
                    titleBar.setBackgroundColor(getResources().getColor(R.color.them_color));
                    // percent uses the full head view height, not value, and is scaled by 0.8, so
                    // the bar stays partly transparent while fading. With a 600 px header, y = 300
                    // gives percent 0.5, bar alpha 102 and grade button alpha 153.
                    int alpha = (int) (255 * percent * 0.8);
                    titleBar.getBackground().setAlpha(alpha);
                    tvTitle.setVisibility(View.INVISIBLE);
                    layoutTypeGrade.getBackground().setAlpha(255 - alpha);
                    beforeState = TitleState.CHANGE;
                }
            }
        });
    }
}
