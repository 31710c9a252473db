/*
 * Shows one text lesson as a tabbed pager of five fragments, with the lesson given either as a
 * parcelled Lesson in the intent or as an id that the presenter loads. The presenter answers
 * through getLessonSucceed, getLessonFailure and navigationToLogin, which move the MultiModeView
 * between its progress, content, error and login states. getLessonSucceed calls setUp, which
 * rebuilds mFragments. The inner Adapter reads mFragments and mTitles by the same position, so the
 * two lists must line up. Catalog picks arrive through the shared LessonViewModel, and the share
 * menu item hands the loaded lesson to a ShareBoxDialog.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.textlesson;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.LessonShare;
import com.valtelin.birdcampus.model.viewmodel.LessonViewModel;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.course.comments.CommentFragment2;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonContract;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonPresenter;
import com.valtelin.birdcampus.ui.curriculum.lesson.material.LessonMaterialFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.question.QuestionFragment;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.ui.dialog.catalog.CourseCatalogDialog;
import com.valtelin.birdcampus.ui.exercise.exercises.exercises2.ExercisesFragmentNetScroll;
import com.valtelin.mylibrary.MultiModeView;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class TextLessonActivity extends BaseLoginActivity implements LessonContract.View {
    public static final String LESSON_ID = "lesson_id";
    public static final String TITLE     = "title";
    public static final String LESSON    = "lesson";

    /**
     * Uses the fragment's host activity both as the intent's context and to start the screen, so
     * the fragment must be attached when this is called or getActivity() returns null.
     */
    public static void quickStart(Fragment fragment, String lessonId, String title) {
        Intent intent = new Intent();
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(TITLE, title);
        intent.setClass(fragment.getActivity(), TextLessonActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public static void quickStart(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra(LESSON_ID, id);
        intent.setClass(context, TextLessonActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passing the whole Lesson lets onCreate show it at once without a network request. The
     * LESSON_ID extra is not set on this path.
     */
    public static void quickStart(Context context, Lesson lesson) {
        Intent intent = new Intent();
        intent.putExtra(LESSON, lesson);
        intent.setClass(context, TextLessonActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CourseCatalogDialog mCatalogDialog;
    private ShareBoxDialog mShareBoxDialog;

    /**
     * Filled only by setUp and read live by Adapter. Clearing and refilling it replaces all five
     * tabs.
     */
    private List<Fragment> mFragments = new LinkedList<>();
    /**
     * Replaced in onCreate by a fixed-size list from a string array. That array needs at least as
     * many entries as mFragments has, because getPageTitle indexes both lists with the same
     * position.
     */
    private List<String> mTitles      = new LinkedList<>();

    private String mLessonId;
    private Lesson mLesson;

    private LessonContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);//禁止截屏

        setContentView(R.layout.activity_text_lesson);

        mTitles = Arrays.asList(getResources().getStringArray(R.array.lessonTextIndicator));

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The presenter is not kept here. mPresenter is set only when setPresenter is called, and
        // every later mPresenter.getLesson call relies on that having happened.
        new LessonPresenter(this);

        mLessonId = getIntent().getStringExtra(LESSON_ID);

        mLesson = getIntent().getParcelableExtra(LESSON);

        multiStateView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A parcelled lesson is shown directly. Otherwise the progress state stays until the
        // presenter calls back with success, failure or a login request.
        if (mLesson != null) {
            getLessonSucceed(mLesson);
        } else {
            multiStateView.showProgress();
            mPresenter.getLesson(mLessonId);
        }

        // Catalog selections carry a lesson id. After recreation mCatalogDialog is null, so the
        // restored dialog is looked up by its tag, and dismissed only if present.
        ViewModelProviders.of(this)
                .get(LessonViewModel.class)
                .catalogSelect
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        if (mCatalogDialog == null) {
                            mCatalogDialog = (CourseCatalogDialog) getSupportFragmentManager().findFragmentByTag("catalogDialog");
                        }
                        if (mCatalogDialog != null) {
                            mCatalogDialog.dismissAllowingStateLoss();
                        }
                        // Picking the lesson already open only dismisses the dialog. Example: with
                        // mLessonId "a", a pick of "a" does nothing more, while a pick of "b"
                        // opens LessonActivity for "b".
                        if (!TextUtils.equals(s, mLessonId)) {
                            mCatalogDialog = null;
                            LessonActivity.quickStart(TextLessonActivity.this, s);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Once a lesson has loaded, leaving also opens its course screen before this activity
        // finishes. Before that, back behaves normally.
        if (mLesson != null) {
            CourseActivity.startActivity(this, mLesson.getCourse());
        }
        super.onBackPressed();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The target id comes from the parcelled lesson's guid when one is present, and from the
        // LESSON_ID extra otherwise.
        Lesson lesson = intent.getParcelableExtra(LESSON);
        String lessonId;
        if (lesson != null) {
            lessonId = lesson.getGuid();
        } else {
            lessonId = intent.getStringExtra(LESSON_ID);
        }

        // Reloads only for a new, non-empty id. Example: with mLessonId "a", an intent for "a" or
        // "" is ignored, while one for "b" stores "b" and then either shows the given lesson or
        // starts a fetch.
        if (!TextUtils.equals(lessonId, mLessonId) && !TextUtils.isEmpty(lessonId)) {
            mLessonId = lessonId;
            if (lesson != null) {
                getLessonSucceed(lesson);
            } else {
                multiStateView.showProgress();
                mPresenter.getLesson(lessonId);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lesson_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_catalog:
                showCatalogDialog();
                break;
            case R.id.menu_share:
                showShareDialog();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter after the base teardown, so its callbacks stop reaching this
        // view.
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(LessonContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getLessonSucceed(Lesson lesson) {
        mLesson = lesson;
        // Example: num 3 and name "Intro" give the toolbar title "3 Intro".
        String title = lesson.getNum() + " " + lesson.getName();
        getSupportActionBar().setTitle(title);

        hideProgressDialog();
        multiStateView.showContent();

        setUp(lesson);
    }


    private void setUp(Lesson lesson) {
        // Clearing first stops a reload from onNewIntent from appending a second set of tabs. A
        // fresh Adapter is then attached so the pager drops the old pages.
        mFragments.clear();
        // The order of the added pages sets the tab order. It must match the order of the titles
        // in R.array.lessonTextIndicator.
        mFragments.add(HtmlContentFragment.newInstance(lesson.getSummary()));
        mFragments.add(QuestionFragment.newInstance(lesson.getGuid(), lesson.isCanPlay()));
        mFragments.add(ExercisesFragmentNetScroll.newInstance(3, lesson.getGuid()));
        mFragments.add(CommentFragment2.newLessonInstance(lesson.getGuid(), lesson.isCanPlay()));
        mFragments.add(LessonMaterialFragment.newInstance(lesson.getGuid()));

        Adapter adapter = new Adapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void getLessonFailure(String error) {
        hideProgressDialog();
        // The retry button reloads whatever mLessonId holds at click time.
        multiStateView.showErrorState(error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                multiStateView.showProgress();
                mPresenter.getLesson(mLessonId);
            }
        });
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        // The click hands off to the base login flow. When that flow reports success, loginSucceed
        // reloads the lesson.
        multiStateView.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextLessonActivity.super.navigationToLogin();
            }
        });
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // A progress dialog is used here rather than the view's progress state, and
        // getLessonSucceed or getLessonFailure hides it again.
        showProgressDialog("加载中");
        mPresenter.getLesson(mLessonId);
    }

    /**
     * Inner (non-static) so it reads the activity's current mFragments and mTitles on every call
     * rather than keeping copies.
     */
    class Adapter extends FragmentStatePagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    private void showShareDialog() {
        // Created once and reused for every share tap, always with the same listener.
        if (mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(this);
        }
        mShareBoxDialog.show(listener);
    }


    private void showCatalogDialog() {
        // The catalog needs the loaded lesson's course, so the menu item does nothing until a
        // lesson has arrived.
        if (mLesson == null) {
            return;
        }
        mCatalogDialog = CourseCatalogDialog.newInstance(mLesson.getCourse(), mLessonId);
        Dialog dialog = mCatalogDialog.getDialog();
        if (dialog == null || !dialog.isShowing()) {
            // The "catalogDialog" tag is what the catalogSelect observer uses to find and dismiss
            // this dialog after the activity is recreated.
            mCatalogDialog.show(getSupportFragmentManager(), "catalogDialog");
        }
    }

    /**
     * Sharing goes ahead only once a lesson has loaded. The progress dialog opens when the share
     * starts and closes in succeed().
     */
    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay shareWay) {
            if (mLesson != null) {
                shareWay.share(TextLessonActivity.this, new LessonShare(mLesson), new ShareWay.OnShareListener() {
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
}
