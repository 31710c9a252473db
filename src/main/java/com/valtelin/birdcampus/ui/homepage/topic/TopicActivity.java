/*
 * Shows one homepage topic: a collapsing app bar holds the topic's cover and name, and a list
 * below shows the mixed items that the topic contains. The Topic arrives as a parcelable intent
 * extra, usually built by quickStartActivity from a HomepageBlock. onCreate sets up the list,
 * creates a TopicPresenter that hands itself back through setPresenter, shows the loading state
 * and requests the items by guid. getSucceed or getFailure then switch the helper's empty view to
 * the data, an empty message or a retryable error. Tapping an item opens the screen for its type
 * code.
 */
package com.valtelin.birdcampus.ui.homepage.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Topic;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.model.entity.homepage.HomepageTopic;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.TopicShare;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MyLoadMoreView;

import java.util.List;

public class TopicActivity extends BaseActivity implements TopicContract.View {

    /**
     * Intent extra key for the parcelable Topic; quickStartActivity writes it and onCreate reads
     * it back.
     */
    public static final String TOPIC = "topic";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_picture)
    AspectRatioImageView backdrop;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;

    /**
     * Topic from the launching intent; its guid drives every load and retry, its name sets the
     * titles and its cover fills the backdrop.
     */
    private Topic mTopic;

    /**
     * Supplies the view installed as the adapter's empty view, and switches that view between the
     * loading, empty and error states.
     */
    private BaseQuickAdapterHelper mHelper;
    private TopicAdapter mAdapter;
    private TopicContract.Presenter mPresenter;
    private View mLoadingView;
    private ShareBoxDialog mShareBoxDialog;

    /**
     * Copies only cover, name and guid from the block into a new Topic, which is all this screen
     * reads, and starts the activity with that Topic under TOPIC.
     */
    public static void quickStartActivity(Context context, HomepageBlock block) {
        Topic topic = new Topic();
        topic.setCover(block.getCover());
        topic.setName(block.getName());
        topic.setGuid(block.getGuid());
        Intent intent = new Intent();
        intent.setClass(context, TopicActivity.class);
        intent.putExtra(TOPIC, topic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The launching intent must carry a Topic under TOPIC, since the code below reads mTopic's
        // name and guid directly.
        mTopic = getIntent().getParcelableExtra(TOPIC);
        //appbar的高度为屏幕宽度的一半
        int height = (int) (DensityUtil.getScreenWidth(this) * 0.5f);
        // For a screen 1080 px wide the bar gets 540 px; the int cast truncates the float product,
        // so a 1081 px screen also gives 540.
        appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, height));

        getSupportActionBar().setTitle(mTopic.getName());
        collapsingToolbar.setTitle(mTopic.getName());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TopicAdapter();
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mHelper = new BaseQuickAdapterHelper(this);
        // While there is no data, the list area shows the helper's view, so the loading, empty and
        // error states appear in place of items.
        mAdapter.setEmptyView(mHelper.getView());
        recyclerView.setAdapter(mAdapter);
        // Routes by the raw server type code, the same codes TopicAdapter switches on; a tap on an
        // item with any other code does nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomepageTopic topic = mAdapter.getItem(position);
                switch (topic.getType()) {
                    case 100: //课程
                        CourseActivity.startActivity(TopicActivity.this, topic.getGuid());
                        break;
                    case 103: //文章
                        ArticleActivity.quickOpenActivity(TopicActivity.this, topic.getGuid());
                        break;
                    case 105: //问题
                        ScanQuestionActivity.quickJump(TopicActivity.this, topic.getGuid());
                        break;
                    case 106: //回答
                        ScanAnswerActivity.quickStart(TopicActivity.this, topic.getGuid());
                        break;
                }
            }
        });
        // Loads the cover into the header, with separate drawables for while loading, for a failed
        // load and for a null URL.
        GlideApp.with(backdrop).load(mTopic.getCover())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback).fitCenter().into(backdrop);
        mLoadingView = getLayoutInflater().inflate(R.layout.layout_loading_more, null);
        // The constructor calls setPresenter on this activity, and that call is what assigns
        // mPresenter, so it must run before the get call below.
        new TopicPresenter(this);
        // The loading state comes first; it is replaced by the data, the empty message or the
        // error when the presenter answers.
        mHelper.showLoadView();
        mPresenter.get(mTopic.getGuid());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_share) {
            showShareDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releasing the presenter here drops its view reference and cancels the running request, so a
     * late response no longer calls into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //很重要，我们的Presenter进行了解绑
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(TopicContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * setNewData runs even for a null or empty list, so earlier rows are replaced before the empty
     * message is shown.
     */
    @Override
    public void getSucceed(List<HomepageTopic> list) {
        hideProgressDialog();
        mAdapter.setNewData(list);
        if (list == null || list.isEmpty()) {
            mHelper.showEmpty("该专题下还没有数据");
        }
    }

    @Override
    public void getFailure(String message) {
        hideProgressDialog();
        // The retry button shows the loading state again and repeats the request with the same
        // topic guid; the result comes back through these same two callbacks.
        mHelper.showError(message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHelper.showLoadView();
                mPresenter.get(mTopic.getGuid());
            }
        });

    }

    /**
     * Shares the current topic in whichever way the dialog reports, with a progress dialog shown
     * from start until succeed; sharing happens only when mTopic is set.
     */
    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay shareWay) {
            if(mTopic != null) {
                shareWay.share(TopicActivity.this, new TopicShare(mTopic), new ShareWay.OnShareListener() {
                    @Override
                    public void start() {
                        showProgressDialog("分享中...");
                    }

                    @Override
                    public void succeed() {
                        hideProgressDialog();
                    }
                });
            }
        }
    };

    /**
     * Builds the dialog once and passes the listener on every show.
     */
    private void showShareDialog() {
        if (mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(this);
        }
        mShareBoxDialog.show(listener);
    }
}
