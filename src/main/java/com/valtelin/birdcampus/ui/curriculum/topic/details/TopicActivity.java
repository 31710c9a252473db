/*
 * Shows one curriculum topic: it loads the topic by the id passed in the launching intent, fills
 * the collapsing header with its cover, name, author, grade and description, and then pages the
 * topic's items into a list. Control runs through the presenter in a fixed order: onCreate calls
 * getDetails, getDetailsSucceed resets the page counter and requests page 0, and each
 * loadMoreSucceed advances the counter for the next request. The loaded mTopic is shared state
 * read by the favorite toggle, the share dialog, the teacher link and the result returned on back.
 * Two separate loading states are driven: the full-screen MultiModeView for the details, and the
 * adapter's empty view for the list.
 */
package com.valtelin.birdcampus.ui.curriculum.topic.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.OpenContentTypeUtils;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.model.entity.curriculum.topic.TopicItem;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.TopicShare;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.ui.user.teacher.TeacherActivity;
import com.valtelin.birdcampus.widget.AppBarStateChangeListener;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.mylibrary.MyLoadMoreView;

import java.util.List;

/**
 * @desc 专题详情
 */
public class TopicActivity extends BaseLoginActivity implements TopicContract.View {

    /**
     * TOPIC is the extra key that carries the topic id into this screen; TOPIC_ID and
     * TOPIC_COLLECT_RESULT are the keys of the result intent built in onBackPressed.
     */
    public static final String TOPIC = "topic";
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_COLLECT_RESULT = "topic_result";

    @BindView(R.id.tv_content_num)
    TextView tvContentNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_teacher)
    TextView tvTeacher;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.layout_teacher)
    LinearLayout layoutTeacher;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;
    @BindView(R.id.check_collect)
    CheckBox checkCollect;
    @BindView(R.id.layout_check)
    FrameLayout layoutCheck;
    @BindView(R.id.iv_picture)
    AspectRatioImageView ivPicture;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    /**
     * Assigned only through setPresenter, so the presenter constructed in onCreate must register
     * itself there before getDetails is called.
     */
    private TopicContract.Presenter mPresenter;

    /**
     * Topic id read from the TOPIC extra, reused for the details retry and echoed back in the
     * result; getStringExtra yields null when the extra is absent.
     */
    private String mTopId;
    /**
     * Null until the details load succeeds; onBackPressed, the share listener and the teacher
     * click all check it before use.
     */
    private Topic mTopic;

    /**
     * Zero-based number of the next page to request: reset to 0 when details arrive and
     * incremented once per successful page, so after two full pages of 30 it is 2.
     */
    private int index = 0;
    private TopicItemAdapter mAdapter;
    private BaseQuickAdapterHelper mHelper;

    /**
     * Plain launch; the caller gets no result back.
     */
    public static void quickStart(Context context, String topic_id) {
        Intent intent = new Intent();
        intent.setClass(context, TopicActivity.class);
        intent.putExtra(TOPIC, topic_id);
        context.startActivity(intent);
    }

    /**
     * Launches for a result so the fragment can read the topic id and final favorite state set in
     * onBackPressed.
     */
    public static void quickStarRquest(Fragment fragment, String topic_id, int reqestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), TopicActivity.class);
        intent.putExtra(TOPIC, topic_id);
        fragment.startActivityForResult(intent, reqestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mTopId = getIntent().getStringExtra(TOPIC);

        // The collapsing-toolbar title is shown only in the fully collapsed state; expanded and
        // intermediate states hide it.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    collapsingToolbar.setTitleEnabled(true);
                } else {
                    collapsingToolbar.setTitleEnabled(false);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TopicItemAdapter();
        // The helper's view serves as the list's empty view and is switched between loading, empty
        // and error states in the paging callbacks.
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mHelper = new BaseQuickAdapterHelper(this);
        mAdapter.setEmptyView(mHelper.getView());

        recyclerView.setAdapter(mAdapter);

        // The item type code selects the destination screen, each opened with the item's guid;
        // codes other than 100, 101, 103, 105 and 106 do nothing on click.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicItem topicItem = mAdapter.getItem(position);
                switch (topicItem.getType()) {
                    case 100:
                        CourseActivity.startActivity(TopicActivity.this, topicItem.getGuid());
                        break;
                    case 101:
                        LessonActivity.quickStart(TopicActivity.this, topicItem.getGuid());
                        break;
                    case 103:
                        ArticleActivity.quickOpenActivity(TopicActivity.this, topicItem.getGuid());
                        break;
                    case 105:
                        ScanQuestionActivity.quickJump(TopicActivity.this, topicItem.getGuid());
                        break;
                    case 106:
                        ScanAnswerActivity.quickStart(TopicActivity.this, topicItem.getGuid());
                        break;
                }
            }
        });

        // Each scroll-to-end request asks for the page currently held in index.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(index);
            }
        }, recyclerView);

        // The presenter is not kept here directly; it reaches mPresenter through setPresenter.
        new TopicPresenter(this);

        mHelper.showLoadView();

        multiStateView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        multiStateView.showProgress();

        // Paging is not started here; it begins only after the details succeed.
        mPresenter.getDetails(mTopId);
    }

    @Override
    public void onBackPressed() {
        // Before details load there is no favorite state to report, so the caller receives
        // RESULT_CANCELED with no data.
        if (mTopic == null) {
            setResult(RESULT_CANCELED);
        } else {
            Intent i = new Intent();
            i.putExtra(TOPIC_ID, mTopId);
            i.putExtra(TOPIC_COLLECT_RESULT, mTopic.isFavorite());
            setResult(RESULT_OK, i);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {// 加载menu文件到布局
        getMenuInflater().inflate(R.menu.share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) { //分享
            showShareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown runs.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(TopicContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getDetailsSucceed(Topic topic) {
        // Switches from the full-screen progress to content, then fills the header from the topic.
        multiStateView.showContent();

        mTopic = topic;

        checkCollect.setChecked(mTopic.isFavorite());

        collapsingToolbar.setTitle(topic.getName());
        // An empty or null cover hides the image entirely instead of showing the fallback
        // drawable.
        if (!TextUtils.isEmpty(topic.getCover())) {
            ivPicture.setVisibility(View.VISIBLE);
            GlideApp.with(ivPicture)
                    .load(topic.getCover())
                    .placeholder(R.drawable.image_placeholder)
                    .error(R.drawable.image_error)
                    .fallback(R.drawable.image_fallback)
                    .centerCrop()
                    .into(ivPicture);
        } else {
            ivPicture.setVisibility(View.GONE);
        }

        String contentNumDes = OpenContentTypeUtils.getTopicContentNumDes(topic);
        // A topic with no countable content shows a placeholder line saying the teacher is
        // updating content.
        if (TextUtils.isEmpty(contentNumDes)) {
            contentNumDes = "老师正在更新内容...";
        }
        tvContentNum.setText(contentNumDes);
        tvName.setText(topic.getName());

        ValteLinImageLoader.displayCirclePortrait(ivTeacher, topic.getAuthor().getAvatar());

        tvTeacher.setText(topic.getAuthor().getNickname());

        // Cleared rather than left as is, so an empty grade never shows stale text.
        if (!TextUtils.isEmpty(topic.getGradeName())) {
            tvGrade.setText(topic.getGradeName());
        } else {
            tvGrade.setText("");
        }

        // A description that is null or only whitespace hides the view; otherwise it is formatted
        // through R.string.text_p.
        if (mTopic.getInfo() == null || TextUtils.isEmpty(mTopic.getInfo().trim())) {
            tvDescribe.setVisibility(View.GONE);
        } else {
            tvDescribe.setVisibility(View.VISIBLE);
            tvDescribe.setText(getResources().getString(R.string.text_p, topic.getInfo()));
        }

        // Restarting at page 0 after every details load makes a retried load page from the start.
        index = 0;
        mPresenter.loadMore(index);
    }

    @Override
    public void getDetailsFailure(String msg) {
        multiStateView.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.showProgress();
                mPresenter.getDetails(mTopId);
            }
        });
    }

    @Override
    public void loadMoreSucceed(List<TopicItem> items) {
        // Advanced before appending, so a retry after a later failure asks for the following page,
        // not this one again.
        index++;
        mAdapter.addData(items);
        // The list being still empty after appending means the very first page came back with
        // nothing, so the empty message replaces the list and paging stops.
        if (mAdapter.getData().isEmpty()) {
            mHelper.showEmpty("该专题下没有内容");
            mAdapter.loadMoreEnd();
        } else {
            // A page shorter than PAGE_SIZE is treated as the last: 12 items ends paging, while
            // exactly 30 leaves it open and the next request may return 0 items, which then ends
            // it.
            if (items == null || items.size() < TopicContract.PAGE_SIZE) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        // With nothing shown yet, the failure replaces the list with an error whose retry asks for
        // the same index again; otherwise only the load-more footer shows the failure.
        if (mAdapter.getData().isEmpty()) {
            mHelper.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHelper.showLoadView();
                    mPresenter.loadMore(index);
                }
            });
        } else {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void collectSucceed() {
        hideProgressDialog();

        // Local state is flipped only after the server confirms, and the checkbox is then set from
        // it.
        mTopic.setFavorite(true);

        showToast("收藏成功");
        checkCollect.setChecked(mTopic.isFavorite());
    }

    @Override
    public void collectFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void cancelCollectSucceed() {
        // The checkbox mirrors mTopic again here, after the cancel is confirmed.
        mTopic.setFavorite(false);
        checkCollect.setChecked(mTopic.isFavorite());
        hideProgressDialog();
        showToast("取消成功");
    }

    @Override
    public void cancelCollectFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }

    @Override
    public void navigationToLogin() {
        // Any progress dialog opened for a pending request is closed before the login screen is
        // opened.
        hideProgressDialog();
        super.navigationToLogin();
    }

    /**
     * Created on first share and reused for later ones.
     */
    private ShareBoxDialog mShareBoxDialog;

    private void showShareDialog() {
        if (mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(this);
        }
        mShareBoxDialog.show(listener);
    }

    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay shareWay) {
            // Sharing does nothing until the topic has loaded, since TopicShare is built from
            // mTopic.
            if (mTopic == null) {
                return;
            }
            shareWay.share(TopicActivity.this, new TopicShare(mTopic), new ShareWay.OnShareListener() {
                @Override
                public void start() {
                    // The progress dialog opened at share start is closed in succeed.
                    showProgressDialog("分享中...");
                }

                @Override
                public void succeed() {
                    hideProgressDialog();
                }
            });
        }
    };

    @OnClick(R.id.layout_check)
    public void onViewClicked() {
        // The current checked state decides the request: checked asks to cancel, unchecked asks to
        // collect; the box itself changes only in the success callbacks.
        if (checkCollect.isChecked()) {
            mPresenter.cancelCollect();
        } else {
            mPresenter.collect();
        }
    }

    @OnClick(R.id.layout_teacher)
    public void onViewTeacherClick() {
        //进入讲师主页
        if (mTopic != null) {
            // Opens the author's page only once the topic, and so its author, is known.
            TeacherActivity.quickStart(this, mTopic.getAuthor());
        }
    }
}
