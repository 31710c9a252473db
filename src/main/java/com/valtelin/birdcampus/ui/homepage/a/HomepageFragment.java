/*
 * Shows the home screen: a header with the motto and featured courses above a paged list of
 * DayChoice items, with pull-to-refresh and a class label. onCreate builds the presenter, the
 * header and the adapter once, so their data outlives each view; the presenter hands itself over
 * through setPresenter. onViewCreated reattaches the presenter and then either starts the first
 * refresh or shows the items already cached. A refresh resets the paging index to 1, and each
 * load-more success advances it. The fragment is registered with EventBus from onCreate to
 * onDestroy, so a GradeModifyEvent reloads the class label.
 */
package com.valtelin.birdcampus.ui.homepage.a;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.GradeModifyEvent;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.homepage.DayChoice;
import com.valtelin.birdcampus.ui.blackboard.BlackBoardActivity;
import com.valtelin.birdcampus.ui.exercise.BrowseTextBookActivity;
import com.valtelin.birdcampus.ui.homepage.a.headview.HomepageHeadView;
import com.valtelin.birdcampus.ui.homepage.choiceness.CourseChoicenessActivity;
import com.valtelin.birdcampus.ui.mycenter.grade.ClassifyGradeActivity;
import com.valtelin.birdcampus.ui.mycenter.motto.EverydayWordActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HomepageFragment extends BaseFragment implements HomepageContract.View {

    /**
     * Items asked for per refresh and per load-more page; it is also the count below which
     * refreshSucceed loads more straight away.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Only this request code is handled in onActivityResult; it triggers a motto reload.
     */
    private static final int REQUEST_FOR_WORD_EDIT = 100;

    private static final int REQUEST_FOR_TEXTBOOK_BROWSE = 1001;

    private static final int REQUEST_FOR_COURSE_VISIBLE = 1002;

    /**
     * Page position passed to loaMore. It is set to 1 after a refresh, because the refresh fetched
     * position 0. It rises after every load-more success, including an empty one.
     */
    private int index = 0;

    /**
     * Number of featured courses requested by each refresh.
     */
    private int COURSE_SIZE = 4;

    private MultiStateHelper mMultiStateHelper;
    private HomepageContract.Presenter mPresenter;
    private HomepageAdapter mAdapter;
    private HomepageHeadView mHomepageHeadView;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_type_grade)
    LinearLayout layoutTypeGrade;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tv_class)
    TextView tvClass;
    Unbinder unbinder;


    public static HomepageFragment newInstance() {
        return new HomepageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The presenter calls setPresenter on this fragment from its constructor, which is how
        // mPresenter gets set, so no reference is kept here.
        new HomepagePresenter(this);
        // Created here, not in onCreateView, so the header and the list data survive when the view
        // is destroyed and recreated.
        mHomepageHeadView = new HomepageHeadView(getActivity().getLayoutInflater());
        mAdapter = new HomepageAdapter(getActivity().getLayoutInflater());

        mHomepageHeadView.setHomepageHeadViewListener(new HomepageHeadView.HomepageHeadViewListener() {
            @Override
            public void navigationToEdit() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), EverydayWordActivity.class);
                // Started for a result so that returning from the editor reloads the motto in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_FOR_WORD_EDIT);
            }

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

        mMultiStateHelper = new MultiStateHelper();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // onDestroyView calls the presenter's onDestroy, which clears its view, so the view must
        // be attached again before any request is made.
        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);

        listView.setAdapter(mAdapter);
        // The header view outlives the list, so it is taken off an earlier list first.
        View headView = mHomepageHeadView.getView();
        if (headView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headView.getParent()).removeViewInLayout(headView);
        }
        // The header is added as not selectable, and it takes list position 0, which shifts every
        // data row by one.
        listView.addHeaderView(headView, null, false);

        //设置下拉刷新
        refreshLayout.setColorSchemeColors(
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color)
        );
        //刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                mPresenter.refresh(PAGE_SIZE, COURSE_SIZE);
            }
        });

        //设置分页加载
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loaMore(index, HomepageFragment.PAGE_SIZE);
            }
        });

        //条目点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
                //点击了某条（减去头部视图）
                DayChoice dayChoice = mAdapter.getItem(position - 1);
                // Question items open the answer-scanning screen; all other items open as an
                // article, both keyed by the item's guid.
                if (dayChoice.isQuestion()) {
                    //按题处理
                    ScanAnswerActivity.quickStart(getActivity(), dayChoice.getGuid());
                } else {
                    //按文章处理
                    JumpActivityUtils.jumToArticle(HomepageFragment.this, dayChoice.getGuid());
                }
            }
        });

        // The adapter outlives the view, so if it is non-empty the items come from an earlier view
        // and no request is made.
        if (mAdapter.isEmpty()) {
            //首次开启界面
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE, COURSE_SIZE);

        } else {
            //显示缓存的数据
            mMultiStateHelper.showContent();
        }

        // The class label is read again every time the view is created.
        mPresenter.getClassify();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FOR_WORD_EDIT) {
            //编辑了每日一句
            mPresenter.getMotto();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached together with the unbound views, so results that arrive later
        // are not delivered to views that no longer exist.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events keep arriving while only the view is
        // torn down.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void setPresenter(HomepageContract.Presenter presenter) {

        this.mPresenter = presenter;
    }

    @Override
    public void showMotto(String word) {

        mHomepageHeadView.setMotto(word);
    }

    @Override
    public void showClassify(Grade grade) {

        // A null grade leaves the current label unchanged.
        if (grade == null) {
            return;
        }
        if (grade != null && !TextUtils.isEmpty(grade.getName())) {
            tvClass.setText(grade.getName());
        }else {
            tvClass.setText(grade.getName());
        }
    }

    @Override
    public void refreshSucceed(List<DayChoice> dayChoices, List<CourseItem> courseItems) {

        // The refresh loaded position 0, so the next load-more asks for position 1.
        index = 1;
        // Reopens paging in case an earlier load-more had reached the end.
        listView.resetLoadMore();
        refreshLayout.setRefreshing(false);

        mHomepageHeadView.setChoiceCourse(courseItems);
        mAdapter.refresh(dayChoices);

        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("首页数据为空");
        } else {
            //显示正常状态
             mMultiStateHelper.showContent();
            //如果条目不足以填充ListView,则主动加载
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }

    }

    @Override
    public void refreshFailure(String errorTip) {

        refreshLayout.setRefreshing(false);
        showToast(errorTip);
        // The error page appears only when there is nothing to show; otherwise the toast alone
        // reports the failure and the old items stay.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(errorTip, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE, COURSE_SIZE);
                }
            });
        }

    }

    @Override
    public void loadMoreSucceed(List<DayChoice> dayChoices) {

        // The index advances before the result is checked, so an empty page still moves it
        // forward.
        index ++;
        mAdapter.loadMore(dayChoices);
        //没有更多数据时显示"全部加载完成"
        if ((dayChoices == null || dayChoices.isEmpty())) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String errorTip) {

        // The index is not advanced here, so a retry asks for the same page again.
        listView.loadError(errorTip);
    }

    @OnClick(R.id.layout_type_grade)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ClassifyGradeActivity.class);
        startActivity(intent);
    }

    // 修改班级事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gradeUpdateEvent(GradeModifyEvent event) {
        // Runs on the main thread and reads the grade from storage again to update the class
        // label.
        mPresenter.getClassify();
    }
}
