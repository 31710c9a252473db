/*
 * Runs a home page screen: a paged list of day-choice items under a stack of header views (banner
 * head view, block views, then a choiceness title), fed through the HomepageContract presenter.
 * onCreate builds the long-lived helpers and the presenter, and onCreateView keeps one root view
 * for the fragment's whole life, so listeners and headers are installed only on the first
 * onViewCreated. A refresh rebuilds the block headers and resets paging, and load-more callbacks
 * then fill or extend the adapter. Grade-change events arriving over EventBus trigger a refresh,
 * and a scroll listener fades the overlaid title bar in and out.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1;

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
import com.valtelin.birdcampus.ui.homepage.b.HomepageContract;
import com.valtelin.birdcampus.ui.homepage.b.HomepageHeadView2;
import com.valtelin.birdcampus.ui.homepage.b.HomepagePresenter;
import com.valtelin.birdcampus.ui.homepage.b.b1.view.Block;
import com.valtelin.birdcampus.ui.homepage.b.b1.view.HomepageBlockManger;
import com.valtelin.birdcampus.ui.homepage.choiceness.CourseChoicenessActivity;
import com.valtelin.birdcampus.ui.mycenter.grade.ClassifyGradeActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页 - 2
 */
@Deprecated
public class HomepageFragment2 extends BaseFragment implements HomepageContract.View {

    /**
     * Page size for refresh and loadMore requests, in items.
     */
    private final static int PAGE_SIZE = 30;

    private HomepageHeadView2 mHeadView2;

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.layout_type_grade)
    LinearLayout layoutTypeGrade;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.titleBar_homepage)
    RelativeLayout titleBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Unbinder unbinder;


    private View rootView;
    private HomepageContract.Presenter mPresenter;

    private MultiStateHelper mMultiStateHelper;
    private HomepageAdapter2 mAdapter;

    /**
     * 页面第一次初始化
     */
    private boolean isFirstInit = true;

    /**
     * Count of list pages loaded since the last successful block refresh; 0 makes the next
     * loadMoreSucceed replace the adapter's data instead of appending.
     */
    private int pageIndex = 0;
    private View mChoicenessTitleView;
    private HomepageBlockManger mBlockManger;

    /**
     * Last title bar look applied by the scroll listener; null until the first scroll callback,
     * and compared before restyling so identical frames skip redundant work.
     */
    private TitleState beforeState;
    /**
     * Title bar height in pixels, subtracted from the head view height to get the scroll range
     * over which the bar fades.
     */
    private float titleBarHeight;
    /**
     * Id of the last known grade, -1 when none is stored; gradeEvent compares against it so
     * reselecting the same grade does not refresh.
     */
    private int mGradeId = -1;


    public static HomepageFragment2 newInstance() {
        return new HomepageFragment2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserInfoStoreUtils.getGrade(getActivity()) != null)
            mGradeId = UserInfoStoreUtils.getGrade(getActivity()).getId();

        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }

        if (mAdapter == null) {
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
            // Inflated once with no parent and kept, so each refresh can remove it and re-add it
            // after the new block headers.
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

        // The presenter is not stored here; mPresenter is assigned only through setPresenter, and
        // onViewCreated uses it right away.
        new HomepagePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root view is reused across view recreations, and isFirstInit tells onViewCreated
        // whether adapter, headers and listeners are already installed on it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_homepage_fragment2, null);
            isFirstInit = true; // rootView == null，页面第一次初始化
        } else {
            isFirstInit = false; //否则，不是第一次初始化
        }
        // A reused view may still be attached to the old container, and a View can have only one
        // parent, so it is detached before being returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding runs on every view creation because onDestroyView unbinds, which nulls all bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attach runs every time because onDestroyView calls mPresenter.onDestroy.
        mPresenter.attach(this);

        // One-time setup: the reused listView keeps its adapter, headers and listeners, so
        // repeating this would add duplicate headers.
        if (isFirstInit) {
            mMultiStateHelper.setMultiStateView(multiStateView);

            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
            // The spinner travels from one title bar height above the top to one below it, so it
            // shows beneath the overlaid title bar.
            refreshLayout.setProgressViewOffset(true, -getResources().getDimensionPixelSize(R.dimen.titleBar_height), getResources().getDimensionPixelSize(R.dimen.titleBar_height));

            listView.setAdapter(mAdapter);

            // The head view is the first header and is not selectable.
            listView.addHeaderView(mHeadView2.getHeadView(), null, false);

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(PAGE_SIZE);
                }
            });

            listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // With no block data yet the footer restarts a full refresh instead of
                    // requesting the next page.
                    if (!mBlockManger.hasData()) {
                        mPresenter.refresh(pageIndex);
                    } else {
                        mPresenter.loadMore(pageIndex, PAGE_SIZE);
                    }
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // List positions count the headers: head view, each block, then the choiceness
                    // title. With 3 blocks the headers take positions 0 to 4, so position 5 maps
                    // to adapter index 0.
                    int startPosition = mBlockManger.getBlocks().size() + 2;

                    DayChoice item = mAdapter.getItem(position - startPosition);


                    if (item.isQuestion()){
                        //是问答题，跳答题详情
                        ScanAnswerActivity.quickStart(getActivity(),item.getGuid());
                    }else {
                        //是文章，跳文章详情
                        JumpActivityUtils.jumToArticle(HomepageFragment2.this,item.getGuid());
                    }

                }
            });
            // The scroll handling is installed once together with the other listeners.
            dealWithScrollTitleBar();
        }


        // An empty adapter means nothing has loaded yet, so a progress state is shown and a
        // refresh is started; otherwise the data kept from the earlier view is shown.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }

        // Registered on every view creation and unregistered in onDestroyView, so each
        // registration is paired with one removal.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The banner auto-plays only between onStart and onStop.
        mHeadView2.bannerStarAutoPlay();
        Grade userGrade = UserInfoStoreUtils.getGrade(App.getContext());
        // Falls back to the plain "年级" label when no grade is stored or its name is empty.
        if (userGrade != null && !TextUtils.isEmpty(userGrade.getName()))
            tvClass.setText(userGrade.getName());
        else
            tvClass.setText("年级");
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
        // The block manager outlives view recreation and is released only when the fragment itself
        // is destroyed.
        mBlockManger.onDestroy();
    }


    @OnClick(R.id.layout_type_grade)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClassifyGradeActivity.class);
        startActivity(intent);
    }

    /**
     * 年级选择完成之后
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gradeEvent(ClassifyEvent event) {
        // Refreshes only when the chosen grade id differs from the last known grade id.
        if (event.classify != null && event.classify.getGrade() != null && mGradeId != event.classify.getGrade().getId()) {
            mGradeId = event.classify.getGrade().getId();
            // The spinner is shown by hand because this refresh is not started by a swipe;
            // refreshSucceed or refreshFailure hides it.
            refreshLayout.setRefreshing(true);
            mPresenter.refresh(PAGE_SIZE);
        }
    }


    @Override
    public void setPresenter(HomepageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(HomepageContract.HomepageEntity entity) {
        mMultiStateHelper.showContent();
        refreshLayout.setRefreshing(false);
        // Banner and block results are applied independently, so a banner failure leaves the old
        // banner while blocks still update.
        if (entity.bannnerSucceed) {
            mHeadView2.setBanner(entity.banners);
        }

        if (entity.blocksSucceed) {
            // Old block views and the title header are removed so the new set is re-added in the
            // order head view, blocks, title, which the item click offset depends on.
            List<Block> blocks = mBlockManger.getBlocks();
            if (blocks != null && !blocks.isEmpty()) {
                for (int i = 0; i < blocks.size(); i++) {
                    Block block = blocks.get(i);
                    listView.removeHeaderView(block.getView());
                }
            }
            listView.removeHeaderView(mChoicenessTitleView);
            List<Block> list = mBlockManger.setData(entity.blocks);
            for (int i = 0; i < list.size(); i++) {
                Block block = list.get(i);
                listView.addHeaderView(block.getView(), null, false);
            }

            // If the user has scrolled past all block headers the position is kept and a toast
            // reports the update; otherwise, after layout, the list jumps to the top and positions
            // 0 to 2 are marked visible.
            if (listView.getFirstVisiblePosition() > mBlockManger.getBlocks().size()) {
                showToast("数据更新成功");
            } else {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.setSelection(0);
                        mBlockManger.visibleRange(0, 2);
                    }
                });
            }
            // Added last so it always follows the blocks.
            listView.addHeaderView(mChoicenessTitleView, null, false);

            // Paging starts over: pageIndex 0 makes the next successful page replace the adapter
            // contents.
            pageIndex = 0;
            listView.resetLoadMore();
            listView.executeMoreTask();
        } else {
            // When blocks fail but both blocks and list items already exist, the old content stays
            // and no error footer is shown.
            if (mBlockManger.getBlocks().isEmpty() || mAdapter.isEmpty()) {
                listView.loadError("加载失败,点击重试");
            }
        }
    }

    @Override
    public void refreshFailure(String errorMsg) {
        // Content stays visible on failure and the error goes to the list footer, where the user
        // can retry.
        mMultiStateHelper.showContent();
        refreshLayout.setRefreshing(false);
        listView.loadError(errorMsg);
    }

    @Override
    public void loadMoreSucceed(List<DayChoice> data) {
        // Page 0 replaces the data and later pages append; pageIndex grows after every success,
        // including an empty page.
        if (pageIndex == 0) {
            mAdapter.refresh(data);
        } else {
            mAdapter.loadMore(data);
        }
        pageIndex++;
        // A null or empty page ends paging with the finish message instead of a normal success.
        if (data == null || data.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String errorMsg) {
        listView.loadError(errorMsg);
    }

    /**
     * Applies the title bar look matching beforeState (null means transparent, with the grade chip
     * opaque), then installs the scroll listener that keeps it in step with the head view.
     */
    private void dealWithScrollTitleBar() {

        // CHANGE falls to the default branch and leaves the bar as it is.
        if (beforeState != null) {
            switch (beforeState) {
                case HIDE:
                    titleBar.getBackground().setAlpha(0);// 透明
                    tvTitle.setVisibility(View.INVISIBLE);
                    break;
                case VISIBLE:
                case VISIBLE_ONE:
                    titleBar.getBackground().setAlpha(255);// 不透明
                    tvTitle.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            titleBar.getBackground().setAlpha(0);// 透明
            tvTitle.setText(R.string.text_homepage);
            tvTitle.setVisibility(View.INVISIBLE);
            layoutTypeGrade.getBackground().setAlpha(255);
        }


        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Block visibility is updated only when scrolling stops, using the first and last
                // visible list positions.
                if (scrollState == SCROLL_STATE_IDLE) {
                    mBlockManger.visibleRange(view.getFirstVisiblePosition(), view.getLastVisiblePosition());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // offset is how far the head view has scrolled above the top; maxOffset is the
                // distance after which only a title bar's height of the head view is left showing.
                int offset = -mHeadView2.getTop();
                float maxOffset = mHeadView2.getHeight(getActivity()) - titleBarHeight;
                // Once the head view's row leaves the first position the bar is fully opaque and
                // the grade chip background transparent, and styling is applied only on entering
                // this state.
                if (listView.getFirstVisiblePosition() > 0) {
                    if (beforeState != TitleState.VISIBLE_ONE) {
                        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        //完全显示，不透明
                        titleBar.getBackground().setAlpha(255);
                        layoutTypeGrade.getBackground().setAlpha(0);
                        tvTitle.setVisibility(View.VISIBLE);

                    }
                    beforeState = TitleState.VISIBLE_ONE;
                } else {

                    // At offset 0 the head view sits at the top, so the bar is transparent and the
                    // title hidden.
                    if (offset == 0) {
                        if (beforeState != TitleState.HIDE) {
                            //完全透明
                            titleBar.getBackground().setAlpha(0);
                            layoutTypeGrade.getBackground().setAlpha(255);
                            tvTitle.setVisibility(View.INVISIBLE);
                        }
                        beforeState = TitleState.HIDE;
                    } else if (offset > maxOffset) {
                        if (beforeState != TitleState.VISIBLE) {
                            titleBar.getBackground().setAlpha(255);
                            titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                            //完全显示，不透明
                            tvTitle.setVisibility(View.VISIBLE);
                            layoutTypeGrade.getBackground().setAlpha(0);
                        }
                        beforeState = TitleState.VISIBLE;

                    } else if (offset > 0 && offset <= maxOffset) {
                        //根据偏移值的大小动态改Alpha
                        float alpha = offset / (Math.abs(mHeadView2.getHeight(getActivity())) * 1.0f);  //首页banner的高度计算alpha


                        // Between the two ends alpha is offset over the full head height, times
                        // 255 and 0.8. With a 600 px head view and a 150 px title bar, maxOffset
                        // is 450; at offset 300 the bar alpha is 102 and the chip gets 153, and at
                        // 450 the bar alpha is 153 before it jumps to 255.
                        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
                        int alph = (int) (alpha * 255 * 0.8);    //默认最大偏移值的透明度 为0.8；
                        titleBar.getBackground().setAlpha(alph);
                        tvTitle.setVisibility(View.INVISIBLE);
                        layoutTypeGrade.getBackground().setAlpha(255 - alph);
                        beforeState = TitleState.CHANGE;

                    }


                }
            }
        });
    }

    /**
     * CHANGE marks the fading range; VISIBLE comes from the offset test and VISIBLE_ONE from the
     * first visible position passing the head view.
     */
    public enum TitleState {
        // 隐藏 过渡 显示
        HIDE, CHANGE, VISIBLE, VISIBLE_ONE
    }
}
