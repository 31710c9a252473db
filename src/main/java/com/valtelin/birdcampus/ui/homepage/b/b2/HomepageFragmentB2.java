/*
 * Shows the home feed: a RecyclerView whose header is a HomepageHeadView2 (banner and shortcuts)
 * and whose rows come from HomepageAdapterB2, filled by a HomepagePresenter through the
 * HomepageContract.View callbacks. A refresh for the current grade id delivers banners and blocks
 * to refreshSucceed, and daily-choice rows then arrive in pages through loadMore and
 * loadMoreSucceed, with pageIndex counting the pages loaded since that refresh. The grade is read
 * from UserInfoStoreUtils whenever the view is created and also arrives as GradeEvent posts on
 * EventBus; a changed grade triggers a new refresh. The root view, adapter and header live on the
 * fragment rather than the view, so one-time wiring runs only on the first inflation, and a scroll
 * listener fades the title bar background in as the header scrolls away.
 */
package com.valtelin.birdcampus.ui.homepage.b.b2;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.GradeEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.ui.blackboard.BlackBoardActivity;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.bpublic.search.SearchActivity;
import com.valtelin.birdcampus.ui.curriculum.topic.details.TopicActivity;
import com.valtelin.birdcampus.ui.exercise.BrowseTextBookActivity;
import com.valtelin.birdcampus.ui.homepage.b.HomepageContract;
import com.valtelin.birdcampus.ui.homepage.b.HomepageHeadView2;
import com.valtelin.birdcampus.ui.homepage.b.HomepagePresenter;
import com.valtelin.birdcampus.ui.homepage.choiceness.CourseChoicenessActivity;
import com.valtelin.birdcampus.ui.mycenter.grade.GradeFragmentDialog;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomepageFragmentB2 extends BaseFragment implements HomepageContract.View {
    /**
     * Page size sent with every refresh and loadMore request.
     */
    private static final int PAGE_SIZE = 30;

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.titleBar_homepage)
    RelativeLayout titleBar;
    Unbinder unbinder;

    /**
     * Title bar alpha states: HIDE at scroll offset 0, CHANGE while fading, VISIBLE past the fade
     * bound, and VISIBLE_ONE once the header row is off screen.
     */
    public enum TitleState {
        HIDE, CHANGE, VISIBLE, VISIBLE_ONE
    }

    /**
     * Last applied title state; it lets the scroll listener skip reapplying an unchanged alpha,
     * and it survives view recreation. It is null until the first scroll event.
     */
    private TitleState beforeState;
    /**
     * Title bar height in pixels; subtracted from the header height to get the offset where the
     * bar turns fully opaque.
     */
    private float titleBarHeight;

    private HomepageContract.Presenter mPresenter;
    private HomepageHeadView2 mHeadView2;

    private MultiStateHelper mMultiStateHelper;
    private LinearLayoutManager mLinearLayoutManager;
    private HomepageAdapterB2 mAdapter;
    /**
     * Inflated once and reused on later onCreateView calls, so the list and its setup persist
     * across view recreation.
     */
    private View rootView;
    /**
     * True only when onCreateView inflated a fresh layout; it guards the one-time setup in
     * onViewCreated.
     */
    private boolean isFirstInit = true;

    /**
     * Pages loaded since the last successful refresh, which is also the zero-based page requested
     * next.
     */
    private int pageIndex = 0;
    /**
     * -1 until a grade is known; it is sent with every request.
     */
    private int mGradeId = -1;

    public static HomepageFragmentB2 newInstance() {
        return new HomepageFragmentB2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment. Load-more stays off until refreshSucceed turns it on, so no
        // page is requested before the first refresh completes.
        if (mMultiStateHelper == null) {
            mMultiStateHelper = new MultiStateHelper();
        }
        if (mAdapter == null) {
            mAdapter = new HomepageAdapterB2();
            mAdapter.setLoadMoreView(new MyLoadMoreView());
            mAdapter.setEnableLoadMore(false);
        }

        titleBarHeight = getResources().getDimension(R.dimen.titleBar_height);

        // The header is built before any view exists, so it outlives view recreation and is added
        // to the adapter only once.
        mHeadView2 = new HomepageHeadView2(this, getActivity().getLayoutInflater());
        mHeadView2.setOnErrorClickListener(new HomepageHeadView2.OnErrorClickListener() {
            @Override
            public void onClick() {
                mPresenter.refresh(mGradeId, PAGE_SIZE);
            }
        });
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
        // The new presenter is not stored here; mPresenter is assigned only through setPresenter,
        // and every later call relies on that.
        new HomepagePresenter(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates on the first call only; isFirstInit tells onViewCreated whether the one-time
        // setup is still needed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_homepage_b2, null);
            isFirstInit = true;
        } else {
            isFirstInit = false;
        }
        // A reused root can still be attached to the old container, and a View may have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding runs on every view creation because onDestroyView unbinds and nulls the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached on every view creation, matching the presenter's onDestroy call in
        // onDestroyView.
        mPresenter.attach(this);

        refreshLayout.setEnabled(true);
        if (isFirstInit) {
            mMultiStateHelper.setMultiStateView(multiStateView);
            //set SwipeRefreshLayout color
            refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                    getResources().getColor(R.color.theme_color),
                    getResources().getColor(R.color.theme_color),
                    getResources().getColor(R.color.theme_color));

            // The spinner travels from one title-bar height above the top to one title-bar height
            // below it.
            refreshLayout.setProgressViewOffset(true,
                    -getResources().getDimensionPixelSize(R.dimen.titleBar_height),
                    getResources().getDimensionPixelSize(R.dimen.titleBar_height));

            mLinearLayoutManager = new LinearLayoutManager(getActivity());
            listView.setLayoutManager(mLinearLayoutManager);
            // Guarded by isFirstInit, so the retained adapter never gets the same header twice.
            mAdapter.addHeaderView(mHeadView2.getHeadView());
            listView.setAdapter(mAdapter);

            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    mPresenter.refresh(mGradeId, PAGE_SIZE);
                }
            });
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Null items are skipped; module, choice-label and unknown rows do nothing on
                    // a row click.
                    MultipleItem item = mAdapter.getItem(position);
                    if (item == null) return;
                    switch (item.getItemType()) {
                        case MultipleItem.TYPE_TOPIC:
                            TopicActivity.quickStart(getActivity(), item.getHomepageBlock().getGuid());
                            break;
                        case MultipleItem.TYPE_ARTICLE:
                            ArticleActivity.quickOpenActivity(getActivity(), item.getDayChoice().getGuid());
                            break;
                        case MultipleItem.TYPE_ANSWER:
                            ScanAnswerActivity.quickStart(getActivity(), item.getDayChoice().getGuid());
                            break;
                    }
                }
            });

            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // A module row opens its own category by name and guid; a choice-label row
                    // opens the general choiceness screen.
                    if (view.getId() == R.id.btn_more_choiceness) {//更多精选
                        MultipleItem item = mAdapter.getItem(position);
                        if (item != null) {
                            switch (item.getItemType()) {
                                case MultipleItem.TYPE_MODULE://跳转指定分类
                                    CourseChoicenessActivity.quickModuleStart(getActivity(),
                                            item.getHomepageBlock().getName(),
                                            item.getHomepageBlock().getGuid());
                                    break;
                                case MultipleItem.TYPE_CHOICE_LABEL:
                                    CourseChoicenessActivity.quickStart(getActivity());
                                    break;
                            }
                        }
                    }
                    // Tapping the question title on an answer row opens the question by its qid
                    // instead of the answer.
                    if (view.getId() == R.id.tv_question_title) {
                        MultipleItem item = mAdapter.getItem(position);
                        if (item != null && item.getItemType() == MultipleItem.TYPE_ANSWER) {
                            ScanQuestionActivity.quickJump(getActivity(), item.getDayChoice().getQid());
                        }
                    }

                }
            });


            //处理最上面滚动变色
            dealWithScrollTitleBar();

        }

        // A stored grade that differs from mGradeId starts a refresh at once; mGradeId is updated
        // only after that comparison.
        Grade grade = UserInfoStoreUtils.getGrade(App.getContext());
        if (grade != null) {
            tvClass.setText(grade.getName());
            if (mGradeId != grade.getId()) {
                mMultiStateHelper.showProgress();
                mPresenter.refresh(grade.getId(), PAGE_SIZE);
            }
            mGradeId = grade.getId();
        } else {
            tvClass.setText("年级");
        }

        // Runs regardless of the grade check above. For example, on a first launch with stored
        // grade 3, refresh(3) is issued above, mGradeId becomes 3, and the still-empty adapter
        // issues refresh(3) here too. With no stored grade the request goes out with -1.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(mGradeId, PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }

        // The listener reads mGradeId and pageIndex at request time, so it always asks for the
        // next page of the current grade.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(mGradeId, pageIndex, PAGE_SIZE);
            }
        });

        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay follows the fragment's visible lifetime: it starts in onStart and stops
        // in onStop.
        mHeadView2.bannerStarAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mHeadView2.bannerStopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The refresh and load-more indicators are cleared before unbinding because the adapter
        // and header outlive this view.
        refreshLayout.setRefreshing(false);
        if (mAdapter.isLoading()) {
            mAdapter.loadMoreComplete();
        }
        // After this the bound fields are null until the next onCreateView binds again.
        unbinder.unbind();
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.layout_type_grade)
    public void onViewClicked() {
        GradeFragmentDialog.newInstance().show(getChildFragmentManager(), "xx");
    }

    @OnClick(R.id.layout_input) //faked search view
    public void onSearchViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread. It is ignored when the grade is null or unchanged; otherwise
     * it shows the swipe spinner rather than the progress state and refreshes with the new id.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gradeEvent(GradeEvent event) {
        //update grade text view;
        if (event.grade != null && mGradeId != event.grade.getId()) {
            mGradeId = event.grade.getId();
            tvClass.setText(event.grade.getName());
            refreshLayout.setRefreshing(true);
            mPresenter.refresh(mGradeId, PAGE_SIZE);
        }
    }

    @Override
    public void setPresenter(HomepageContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(HomepageContract.HomepageEntity entity) {
        // A successful refresh restarts paging from page 0.
        pageIndex = 0;
        mMultiStateHelper.showContent();
        mHeadView2.showSucceedState();
        refreshLayout.setRefreshing(false);
        //首页banner
        if (entity.bannnerSucceed) {
            mHeadView2.setBanner(entity.banners);
        }
        //首页大家都在练
        if (entity.blocksSucceed) {
            // When blocks fail, the first daily-choice page is requested immediately so the list
            // is not empty; otherwise the first page comes from the adapter's load-more.
            mAdapter.setHomepageBlock(entity.blocks);
        } else {
            mAdapter.setHomepageBlock(null);
            mPresenter.loadMore(mGradeId, pageIndex, PAGE_SIZE);
        }
        // Load-more is enabled only here, after a successful refresh.
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void refreshFailure(String error) {
        // Content stays shown on failure because the adapter is not cleared; the header decides
        // whether to show its error state.
        mMultiStateHelper.showContent();
        refreshLayout.setRefreshing(false);
        if (mHeadView2.needShowErrorState()) {
            mHeadView2.showError(error);
        }
    }

    @Override
    public void loadMoreSucceed(List<DayChoice> data) {
        // After a refresh pageIndex is 0. The first success makes it 1 and replaces the choices
        // with refreshChoice; the second makes it 2 and appends with loadMoreChoice.
        pageIndex++;
        if (pageIndex == 1) {
            mAdapter.refreshChoice(data);
        } else {
            mAdapter.loadMoreChoice(data);
        }

        // Only a null or empty page ends paging; any non-empty page, even one shorter than
        // PAGE_SIZE, allows another request.
        if (data != null && !data.isEmpty()) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void loadMoreFailure(String error) {
        // pageIndex is not advanced, so a retry asks for the same page.
        mAdapter.loadMoreFail();
    }

    /**
     * Reapplies the saved state to the title bar: null or HIDE gives the floor alpha 51, and
     * VISIBLE or VISIBLE_ONE gives 255. CHANGE leaves the background untouched until the next
     * scroll. It then installs the listener that keeps the alpha in step with scrolling.
     */
    private void dealWithScrollTitleBar() {
        if (beforeState != null) {
            switch (beforeState) {

                case HIDE:
                    titleBar.getBackground().mutate().setAlpha(getAlpha(0));
                    break;
                case VISIBLE_ONE:
                case VISIBLE:
                    titleBar.getBackground().mutate().setAlpha(getAlpha(255));
                    break;
            }
        }else{
            titleBar.getBackground().mutate().setAlpha(getAlpha(0));
        }

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                // head view height - titleBarHeight
                float mBoundOfFullyAlpha = mHeadView2.getHeight(getActivity()) - titleBarHeight;
                // Once the header has scrolled off, meaning the first visible adapter position is
                // past 0, the bar is opaque whatever the offset.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    if (beforeState != TitleState.VISIBLE_ONE) {
                        titleBar.getBackground().mutate().setAlpha(getAlpha(255));
                    }
                    beforeState = TitleState.VISIBLE_ONE;
                } else if (scrollOffset == 0) {
                    if (beforeState != TitleState.HIDE) {
                        titleBar.getBackground().mutate().setAlpha(getAlpha(0));
                    }
                    beforeState = TitleState.HIDE;
                } else if (scrollOffset > mBoundOfFullyAlpha) {
                    if (beforeState != TitleState.VISIBLE) {
                        titleBar.getBackground().mutate().setAlpha(getAlpha(255));
                    }
                    beforeState = TitleState.VISIBLE;
                } else if (scrollOffset > 0 && scrollOffset <= mBoundOfFullyAlpha) {
                    // The fade divides by the full header height, not the bound, then scales by
                    // 0.8 and floors the result at 51. With a 500 px header, offset 250 gives
                    // 250/500*255 = 127.5, times 0.8 = 102. Offset 25 gives 12.75*0.8 = 10, which
                    // is raised to 51.
                    float alpha = scrollOffset / (Math.abs(mHeadView2.getHeight(getActivity())) * 1.0f) * 255;
                    titleBar.getBackground().mutate().setAlpha(getAlpha((int) (0.8 * alpha)));
                    beforeState = TitleState.CHANGE;
                }
            }
        });
    }

    /**
     * Floors alpha at 51 so the title bar background never turns fully transparent; higher values
     * pass through unchanged.
     */
    private int getAlpha(int alpha) {
        if (alpha <= 51) {
            return 51;
        }
        return alpha;
    }
}
