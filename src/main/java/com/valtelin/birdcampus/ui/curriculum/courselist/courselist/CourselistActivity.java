/*
 * Shows one course list: a header with cover, name, author, course count and summary, a list of
 * its courses, a favourite toggle and a share menu. onCreate binds the views, builds the presenter
 * (which hands itself back through setPresenter), sets up the adapter and requests the list while
 * a progress state is shown. The presenter's callbacks fill the views and store the loaded list in
 * mCourselist, whose presence gates the collect toggle and sharing. A collect or uncollect tap
 * opens a progress dialog, and each success, failure or login callback closes it again.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.courselist;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.model.picture.GaussImage;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.CourselistShare;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseItemAdapter2;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.widget.AppBarStateChangeListener;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.mylibrary.widget.AspectRatioFamLayout;

@Deprecated
public class CourselistActivity extends BaseLoginActivity implements CourselistContract.View {

    /**
     * Intent extra key for the course-list id; quickStart writes it and onCreate reads it.
     */
    public static final String COURSEFORMS = "courseForms";

    @BindView(R.id.iv_picture)
    AspectRatioImageView ivPicture;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.layout_collect)
    AspectRatioFamLayout layoutCollect;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    private CourseItemAdapter2 mAdapter;
    /**
     * Null until getCourselistSucceed receives a non-null list. Its favourite flag decides whether
     * a tap collects or uncollects.
     */
    private Courselist mCourselist;
    /**
     * Assigned by setPresenter during the presenter's constructor, not directly in this class.
     */
    private CourselistContract.Presenter mPresenter;
    private ShareBoxDialog mShareBoxDialog;

    public static void quickStart(Context context, String guid) {
        Intent intent = new Intent();
        intent.setClass(context, CourselistActivity.class);
        intent.putExtra(COURSEFORMS, guid);
        context.startActivity(intent);
    }

    /**
     * Read once from the intent and reused for the first load, for retries, and for collect and
     * uncollect.
     */
    private String courseformId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_forms);
        // Must run before any bound field is used below.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        courseformId = getIntent().getStringExtra(COURSEFORMS);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar title is enabled only when the header is fully collapsed; in every
                // other state the expanded header shows the name in tvName.
                if (state == State.COLLAPSED) {
                    collapsingToolbar.setTitleEnabled(true);
                } else {
                    collapsingToolbar.setTitleEnabled(false);
                }
            }
        });

        // The constructor calls setPresenter(this), so mPresenter is set by this line and must be
        // set before the request made further down.
        new CoruselistPresenter(this);

        // The processed logo acts as the initial background. Once the cover has loaded, a
        // processed cover replaces the app bar background but not the coordinator's.
        GaussImage.handle(getResources().getDrawable(R.mipmap.logo), new GaussImage.OnGaussResultListener() {
            @Override
            public void succeed(Drawable drawable) {
                appbar.setBackground(drawable);
                coordinatorLayout.setBackground(drawable);
            }
        });

        mAdapter = new CourseItemAdapter2();
        // Load-more is turned off because the whole item list arrives in one call to setNewData.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the tapped course, using the guid of the adapter item at that position.
                CourseActivity.startActivity(CourselistActivity.this, mAdapter.getItem(position).getGuid());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        multiStateView.showProgress();
        mPresenter.getCourselist(courseformId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter cancel its tasks and drop this view, so no later result reaches the
        // destroyed screen.
        mPresenter.onDestroy();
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

    @Override
    public void navigationToLogin() {
        // Closes any collect progress dialog before the base class moves to the login screen.
        hideProgressDialog();
        super.navigationToLogin();
    }

    /**
     * The parameter shadows the field, hence the this. prefix. A null list gives an empty state
     * with a fixed message.
     */
    @Override
    public void getCourselistSucceed(Courselist mCourselist) {
        this.mCourselist = mCourselist;
        hideProgressDialog();
        if (mCourselist != null) {
            multiStateView.showContent();
            Author author = mCourselist.getAuthor();
            if (author != null) {
                ValteLinImageLoader.displayCirclePortrait(ivPortrait, author.getAvatar());
                tvNickname.setText(author.getNickname());
            }
            // Loading into a SimpleTarget hands the drawable to this code, so it can be set on
            // ivPicture and also passed to GaussImage for the app bar background.
            GlideApp.with(ivPicture)
                    .load(mCourselist.getCover())

                    .placeholder(R.drawable.image_placeholder)
                    .fallback(R.drawable.image_fallback)
                    .error(R.drawable.image_error)

                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivPicture.setImageDrawable(resource);
                            GaussImage.handle(resource, new GaussImage.OnGaussResultListener() {
                                @Override
                                public void succeed(Drawable drawable) {
                                    // The blur result comes back through a callback, so the field
                                    // is checked before it is used.
                                    if (appbar != null) {
                                        appbar.setBackground(drawable);
                                    }
                                }
                            });
                        }
                    });
            if (mCourselist.isFavorite()) {
                cbCollect.setChecked(true);
            } else {
                cbCollect.setChecked(false);
            }
            collapsingToolbar.setTitle(mCourselist.getName());
            tvName.setText(mCourselist.getName());
            tvDes.setText(mCourselist.getSummary());
            // The course_num string resource is formatted with the list's course count.
            tvNum.setText(getResources().getString(R.string.course_num, mCourselist.getCount()));

            // Replaces any items already in the adapter with the loaded list.
            mAdapter.setNewData(mCourselist.getItems());

        } else {
            multiStateView.showEmpty("课单已被删除");
        }
    }

    @Override
    public void getCourselistFailure(String message) {
        hideProgressDialog();
        // The retry action shows the progress state again and repeats the request with the same
        // id.
        multiStateView.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.showProgress();
                mPresenter.getCourselist(courseformId);
            }
        });
    }

    @Override
    public void collectSucceed() {
        hideProgressDialog();
        // Updating the local flag makes the next tap choose uncollect. The checkbox changes only
        // here, after the presenter confirms, and not when it is tapped.
        if (mCourselist != null) {
            mCourselist.setFavorite(true);
            cbCollect.setChecked(true);
        }
    }

    @Override
    public void collectFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void unCollectFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void unCollectSucceed() {
        hideProgressDialog();
        if (mCourselist != null) {
            mCourselist.setFavorite(false);
            cbCollect.setChecked(false);
        }
    }

    @Override
    public void setPresenter(CourselistContract.Presenter presenter) {
        mPresenter = presenter;
    }

    private void showShareDialog() {
        // The dialog is created on first use and reused after that.
        if (mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(this);
        }
        // Sharing needs a loaded list; before that the menu item does nothing.
        if (mCourselist != null) {
            mShareBoxDialog.show(listener);
        }
    }

    /**
     * Builds the share content from the current list and shows a progress dialog from start until
     * succeed. The listener shown here has no failure callback.
     */
    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay way) {
            if (mCourselist != null) {
                way.share(CourselistActivity.this, new CourselistShare(mCourselist), new ShareWay.OnShareListener() {
                    @Override
                    public void start() {
                        showProgressDialog("分享中....");
                    }

                    @Override
                    public void succeed() {
                        hideProgressDialog();
                    }
                });
            }
        }
    };

    @OnClick(R.id.layout_collect)
    public void onViewClicked() {
        if (mCourselist != null) {
            // The current favourite flag picks the action. The progress dialog opened here is
            // closed by whichever view callback the presenter invokes.
            if (mCourselist.isFavorite()) {
                showProgressDialog("取消收藏中....");
                mPresenter.unCollect(courseformId);
            } else {
                showProgressDialog("收藏中...");
                mPresenter.collect(courseformId);
            }
        }
    }
}
