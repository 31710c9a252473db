/*
 * Shows one video lesson and wires its player, tabs and side panels to a presenter. The lesson
 * arrives either as a Parcelable in the Intent or through mPresenter.getLesson. getLessonSucceed
 * then stores it in mLesson, mLessonId, mCourseId and mIsCanPlay, which the play, download,
 * catalog, share and fragment code all read later. Playback takes one of two paths. A non-empty
 * local source plays at once; otherwise the player waits until preparePlay fetches STS
 * credentials, and getPlayStsSucceed starts or refreshes the stream depending on the request code.
 * Orientation changes swap the layout through showLandscape and showPortrait.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.videolesson;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.valtelin.birdcampus.BaseLoginActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.share.ShareWay;
import com.valtelin.birdcampus.model.share.concrete.LessonShare;
import com.valtelin.birdcampus.model.viewmodel.LessonViewModel;
import com.valtelin.birdcampus.model.viewmodel.VideoLessonViewModel;
import com.valtelin.birdcampus.ui.bpublic.htmlcontent.HtmlContentFragment;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.course.comments.CommentFragment2;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonContract;
import com.valtelin.birdcampus.ui.curriculum.lesson.material.LessonMaterialFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.more.MoreFragment;
import com.valtelin.birdcampus.ui.curriculum.lesson.question.QuestionFragment;
import com.valtelin.birdcampus.ui.dialog.ShareBoxDialog;
import com.valtelin.birdcampus.ui.dialog.catalog.CourseCatalogDialog;
import com.valtelin.birdcampus.ui.dialog.download.LessonDownloadDialog;
import com.valtelin.birdcampus.ui.exercise.exercises.exercises2.ExercisesFragment2;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.utils.EntityUtils;
import com.valtelin.mylibrary.MultiModeView;
import com.valtelin.player.PlayLocalSource;
import com.valtelin.player.VideoPlayView;
import com.valtelin.player.VideoPlayer;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 详情视频类型界面
 */
public class VideoContentActivity extends BaseLoginActivity
        implements LessonContract.VideoLessonView{
    public static final String LOCAL_SOURCE = "local_source";
    /**
     * TITLE, LESSON_ID, LESSON and COURSE_ID are the Intent extra keys read in onCreate and
     * onNewIntent; LESSON carries a Parcelable Lesson, the rest carry strings.
     */
    public static final String TITLE = "title";
    public static final String LESSON_ID = "lesson_id";
    public static final String LESSON = "lesson";
    public static final String COURSE_ID = "course_id";

    /**
     * The same view is also held as mVideoPlayer, and playback control goes through that
     * reference.
     */
    @BindView(R.id.video_content)
    VideoPlayView videoPlayView;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(android.R.id.tabs)
    TabLayout tab;

    @BindView(R.id.multiStateView)
    MultiModeView multiStateView;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.iv_closed)
    TextView ivClosed;

    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    /**
     * Panel visible only in landscape; hide() and show() toggle it with the player controls, and
     * showPortrait sets it back to GONE.
     */
    @BindView(R.id.layout_landscape)
    FrameLayout layoutLandscape;

    /**
     * Holds the single fragment chosen from listView; showLandscape overwrites its layout params
     * with LinearLayout params.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * These three fields are copied from the Lesson in getLessonSucceed; until then mCourseId may
     * come from the COURSE_ID extra and mLessonId from LESSON_ID.
     */
    private String mLessonId;
    private String mCourseId;
    /**
     * Gates showDownLoadDialog and is passed to the question and comment fragments built by
     * getFragment.
     */
    private boolean mIsCanPlay;

    private ShareBoxDialog mShareBoxDialog;
    private Lesson mLesson;

    private LessonContract.VideoLessonPresenter mPresenter;

    /**
     * Assigned in onCreate right after ButterKnife.bind; before that videoPlayView is still null.
     */
    private VideoPlayer mVideoPlayer;

    /**
     * Set by showCatalogDialog and cleared by getLessonSucceed, so the catalogSelect observer may
     * have to find the dialog by its tag.
     */
    private CourseCatalogDialog mCatalogDialog;

    private ListAdapter mAdapter;

    /**
     * Passed to getPlaySts and handed back as the code in getPlayStsSucceed, where
     * AUTH_REQUEST_PLAY starts playback and AUTH_REQUEST_PLAY_REFRESH only refreshes the source.
     */
    public static final int AUTH_REQUEST_PLAY = 111;//播放鉴权
    public static final int AUTH_REQUEST_PLAY_REFRESH = 1111;//播放鉴权刷新
    public static final int AUTH_REQUEST_DOWNLOAD = 112;//下载鉴权

    /**
     * -1 means no listView row is selected; tapping the selected row again brings it back to -1.
     */
    private int mSelectPosition = -1;

    /**
     * Last fragment built by getFragment; it is what the close button and the toggle remove from
     * the container.
     */
    private Fragment mCurrentFragment;

    /**
     * Pages of the ViewPager; setUp clears and refills this list, and VideoAdapter reads it live.
     */
    private List<Fragment> mFragments = new LinkedList<>();
    /**
     * Replaced in onCreate by a fixed-size list from a string array; getPageTitle indexes it by
     * page position, so the array needs at least as many entries as mFragments (five).
     */
    private List<String> mTitles = new LinkedList<>();

    /**
     * Request code for the storage permission request made at the end of onCreate.
     */
    public static final int REQUEST_CODE_PERMISSIO = 23;

    public VideoContentActivity() {
    }

    /**
     * fragment.getActivity() supplies both the Intent's context and the startActivity call, so the
     * fragment must be attached.
     */
    public static void quickStart(Fragment fragment, String id){
        Intent intent = new Intent();
        intent.putExtra(LESSON_ID, id);
        intent.setClass(fragment.getActivity(), VideoContentActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public static void quickStart(Fragment fragment, String id, String title){
        Intent intent = new Intent();
        intent.putExtra(LESSON_ID, id);
        intent.putExtra(TITLE, title);
        intent.setClass(fragment.getActivity(), VideoContentActivity.class);
        fragment.getActivity().startActivity(intent);
    }

    public static void quickStart(Context context, String id){
        Intent intent = new Intent();
        intent.putExtra(LESSON_ID, id);
        intent.setClass(context, VideoContentActivity.class);
        context.startActivity(intent);

    }

    /**
     * A Lesson passed here is shown without a server fetch, because onCreate hands it straight to
     * getLessonSucceed.
     */
    public static void quickStart(Context context, Lesson lesson){
        Intent intent = new Intent();
        intent.setClass(context, VideoContentActivity.class);
        intent.putExtra(LESSON, lesson);
        context.startActivity(intent);

    }

    public static void quickStart(Context context, DownloadLesson lesson){
        Intent intent = new Intent();
        intent.setClass(context, VideoContentActivity.class);
        // The downloaded record is converted by EntityUtils.lessonConvert, so onCreate takes the
        // same parcelable path as quickStart(Context, Lesson).
        intent.putExtra(LESSON, EntityUtils.lessonConvert(lesson));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend under the status bar, which is why the toolbar gets a
        // top margin below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mTitles = Arrays.asList(getResources().getStringArray(R.array.lessonIndicator));
        setContentView(R.layout.activity_video_content);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Only valid after ButterKnife.bind has filled videoPlayView.
        mVideoPlayer = videoPlayView;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            onBackPressed();
            }
        });

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        // Half the status bar height; showPortrait sets the same value and showLandscape sets it
        // to 0.
        params.topMargin = DensityUtil.getStatusBarHeight(VideoContentActivity.this) /2;
        toolbar.setLayoutParams(params);

        // mPresenter is assigned only in setPresenter, so every mPresenter call below depends on
        // setPresenter having run by then.
        new LessonVideoPresenter(this);

        String title = getIntent().getStringExtra(TITLE);
        // Fallback title only; getLessonSucceed later replaces it with the lesson's number and
        // name.
        if(TextUtils.isEmpty(title)){
            getSupportActionBar().setTitle("课时");
        }else{
            getSupportActionBar().setTitle(title);
        }

        multiStateView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoContentActivity.this.finish();
            }
        });//设置没有网络状态下的返回，针对listView 只有一个item;

        // The player starts in its prepare state, so nothing plays until preparePlay requests
        // credentials or a local source is set.
        mVideoPlayer.showPreparePlay();

        //播放器播放事件
        videoPlayView.setOnVideoPlayListener(new VideoPlayView.OnVideoPlayListener(){

            // STS needs a course id, so an empty mCourseId goes straight to getPlayStsFailure,
            // which hides the progress dialog and shows the message as a toast.
            @Override
            public void preparePlay() {
                //鉴权
                showProgressDialog("请稍等");
                if(!TextUtils.isEmpty(mCourseId)){
                    mPresenter.getPlaySts(mCourseId, AUTH_REQUEST_PLAY);
                }else{
                    getPlayStsFailure("播放凭证获取失败",AUTH_REQUEST_PLAY);
                }

            }

            // Only requests the opposite orientation; the layout itself is changed in
            // onConfigurationChanged.
            @Override
            public void changeScreen() {
            //全屏切换
                //判断是否为横屏
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    //切换为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }else{
                    //切换为横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                }
            }

            // The landscape overlay is touched only in landscape, so in portrait it stays GONE as
            // showPortrait left it.
            @Override
            public void hide() {
                getSupportActionBar().hide();
                getWindow().getDecorView().setSystemUiVisibility(View.INVISIBLE);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    layoutLandscape.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void show() {
                getSupportActionBar().show();
                getWindow().getDecorView().setSystemUiVisibility(View.VISIBLE);
                if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    layoutLandscape.setVisibility(View.VISIBLE);
                }
            }

            // Without a course id this does nothing.
            @Override
            public void buy() {
                if(!TextUtils.isEmpty(mCourseId)){
                    CourseActivity.startActivityJoin(VideoContentActivity.this, mCourseId);
                }
            }

            // Uses the refresh code, so getPlayStsSucceed calls refreshContentSource instead of
            // restarting playback.
            @Override
            public void relieve() {
                //获取播放凭证
                showProgressDialog("获取播放凭证中...");
                mPresenter.getPlaySts(mCourseId, AUTH_REQUEST_PLAY_REFRESH);
            }
        });

        // GONE until showLandscape makes it visible.
        layoutLandscape.setVisibility(View.GONE);
        mAdapter = new ListAdapter(getLayoutInflater());
        // mCurrentFragment has not been assigned yet at this point, so this condition is true here
        // and the content panel starts INVISIBLE.
        if(mAdapter.getSelectPosition() == -1 || mCurrentFragment == null){
            layoutContent.setVisibility(View.INVISIBLE);
        }else{
            layoutContent.setVisibility(View.VISIBLE);

        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Tapping the selected row again removes mCurrentFragment, hides the panel and
                // resets the adapter. Any other row builds a fresh fragment and replaces the
                // container's content.
                if(mSelectPosition == i){
                    mSelectPosition = -1;
                    getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
                    layoutContent.setVisibility(View.INVISIBLE);
                    mAdapter.recover();
                }else{
                    mSelectPosition = i;
                    layoutContent.setVisibility(View.VISIBLE);
                    mAdapter.setSelectPosition(i);

                    // getFragment creates a new instance on every selection, so a fragment's state
                    // is not kept between selections.
                    final Fragment fragment = getFragment(i);

                    if(fragment != null) {
                        getSupportFragmentManager().beginTransaction()
                                .replace(R.id.fragment_container, fragment)
                                .runOnCommit(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.setUserVisibleHint(true);
                                    }
                                }).commit();
                    }else{
                        // Reached only when getFragment has nothing to return, which happens for
                        // an unmapped position while mCurrentFragment is null.
                        layoutContent.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Closing removes the shown fragment if there is one and clears the adapter selection.
        // mSelectPosition goes back to -1 as well.
        ivClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCurrentFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commit();
                }
                mAdapter.setSelectPosition(-1);
                mSelectPosition = -1;
                layoutContent.setVisibility(View.INVISIBLE);
            }
        });

        // A parcelable lesson wins over LESSON_ID. mCourseId is read from the Intent first, but
        // getLessonSucceed replaces it with lesson.getCourse(). With neither extra the activity
        // finishes.
        Lesson lesson = getIntent().getParcelableExtra(LESSON);
        mCourseId = getIntent().getStringExtra(COURSE_ID);
        if(lesson != null){
            getLessonSucceed(lesson);
        }else{
            mLessonId = getIntent().getStringExtra(LESSON_ID);
            if(TextUtils.isEmpty(mLessonId)){
                finish();
            }else{
                multiStateView.showProgress();
                mPresenter.getLesson(mLessonId);
            }
        }

        //播放下载视频
        ViewModelProviders.of(this).get(VideoLessonViewModel.class).playDownloadLesson
                .observe(this, new Observer<DownloadLesson>() {
                    @Override
                    public void onChanged(@Nullable DownloadLesson downloadLesson) {
                        mLesson.setQuality(downloadLesson.getQuality());
                        mLesson.setLocalSource(downloadLesson.getAliyunDownloadMediaInfo().getSavePath());
                        getLessonSucceed(mLesson);
                    }
                });

       // Picking the current lesson only closes the catalog. Picking another one opens it through
       // LessonActivity. After recreation mCatalogDialog is null, so the restored dialog is looked
       // up by its tag.
       ViewModelProviders.of(this).get(LessonViewModel.class).catalogSelect
               .observe(this, new Observer<String>() {
                   @Override
                   public void onChanged(@Nullable String id) {
                       if(mCatalogDialog == null) {
                           mCatalogDialog = (CourseCatalogDialog) getSupportFragmentManager().findFragmentByTag("catalogDialog");
                       }
                       if(mCatalogDialog != null) {
                           mCatalogDialog.dismissAllowingStateLoss();
                       }
                       if(!TextUtils.equals(id,mLessonId)) {
                           mCatalogDialog = null;
                           LessonActivity.quickStart(VideoContentActivity.this, id);
                       }
                   }
               });

       // Missing either storage permission triggers a request for both; grantPermissionsFailure
       // reports a refusal.
       if(!AndroidUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
               ||!AndroidUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
           requestAppPermissions(new String[]{
           Manifest.permission.READ_EXTERNAL_STORAGE,
           Manifest.permission.WRITE_EXTERNAL_STORAGE
           }, REQUEST_CODE_PERMISSIO);
       }

    }

    @Override
    protected void grantPermissionsFailure(int requestCode) {
        super.grantPermissionsFailure(requestCode);
        // Only warns the user; the activity stays open and playback still works.
        showPermissionsAlertDialog("没有开启存储权限，视频将无法缓存和下载");

    }

    @Override
    protected void grantPermissionsSucceed(int requestCode) {
        super.grantPermissionsSucceed(requestCode);

    }

    /**
     * A new Intent for the lesson already shown is ignored, and an empty id is ignored too.
     * Otherwise the player is reset before the new lesson is shown or fetched. COURSE_ID is not
     * read from the new Intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Lesson lesson = intent.getParcelableExtra(LESSON);
        String id;
        if(lesson == null){
            id = intent.getStringExtra(LESSON_ID);
        }else{
            id = lesson.getGuid();
        }

        if(!TextUtils.equals(id, mLessonId)) {
            if(!TextUtils.isEmpty(id)) {
                mVideoPlayer.reset();
                if(lesson != null){
                    getLessonSucceed(lesson);
                }else{
                    //多状态 显示加载数据
                    multiStateView.showProgress();
                    //获取服务器数据
                    mPresenter.getLesson(id);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lesson_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_share:
                showShareDialog();
                break;
            case R.id.menu_download:
                showDownLoadDialog();
                break;
            case R.id.menu_catalog:
                showCatalogDialog();
                break;
        }
        // Returns true even for items not matched above, so those are never passed to the
        // superclass.
        return true;
    }

    /**
     * Handles the layout side of orientation changes, including those requested by changeScreen
     * and onBackPressed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            //横屏
            showLandscape();
        }else{
            //竖屏
            showPortrait();
        }
    }

    /**
     * Restores the portrait layout: half-status-bar toolbar margin, a fixed video height from
     * dimens, FLAG_FULLSCREEN cleared, and the landscape panel GONE.
     */
    private void showPortrait(){
        WindowManager.LayoutParams attr = getWindow().getAttributes();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = DensityUtil.getStatusBarHeight(VideoContentActivity.this) /2;
        toolbar.setLayoutParams(params);

        //改变视频尺寸
        ViewGroup.LayoutParams params1 = videoPlayView.getLayoutParams();
        params1.height = getResources().getDimensionPixelSize(R.dimen.portrait_video_height);
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayView.setLayoutParams(params1);

        // Clears only FLAG_FULLSCREEN; FLAG_LAYOUT_NO_LIMITS, added in onCreate and showLandscape,
        // stays set.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);

        layoutLandscape.setVisibility(View.GONE);
    }

    /**
     * Switches to fullscreen. The video fills the window, the toolbar sits at the very top, and
     * the fragment container becomes the side panel inside layoutLandscape.
     */
    private void showLandscape(){
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        //隐藏状态栏
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //改变toolbar上边距
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
        params.topMargin = 0;
        toolbar.setLayoutParams(params);

        ViewGroup.LayoutParams params1 = videoPlayView.getLayoutParams();
        params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        videoPlayView.setLayoutParams(params1);

        // Width comes from DensityUtil.screenHeight and height matches the parent; the
        // LinearLayout params type requires the container's parent to be a LinearLayout.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(DensityUtil.screenHeight(this),
                ViewGroup.LayoutParams.MATCH_PARENT);
        fragmentContainer.setLayoutParams(params2);


        layoutLandscape.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //播放器恢复
        mVideoPlayer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //播放器暂停
        mVideoPlayer.onPause();

    }

    /**
     * In landscape, Back only returns to portrait. In portrait it opens the lesson's course page,
     * when a lesson is loaded, and then leaves through the default Back handling.
     */
    @Override
    public void onBackPressed() {
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            //切换为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else {
            if(mLesson != null) {
                CourseActivity.startActivity(this, mLesson.getCourse());
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released before the player.
        mPresenter.onDestroy();
        mVideoPlayer.onDestroy();
    }


    @Override
    public void setPresenter(LessonContract.Presenter presenter) {
        // The cast requires a VideoLessonPresenter; any other Presenter throws ClassCastException
        // here.
        mPresenter = (LessonContract.VideoLessonPresenter) presenter;
    }

    @Override
    public void getLessonSucceed(Lesson lesson) {
        // Cleared so a later catalog selection finds the shown dialog by tag, not through a stale
        // reference.
        mCatalogDialog = null;
        hideProgressDialog();
        multiStateView.showContent();
        mLesson = lesson;
        mLessonId = lesson.getGuid();
        mIsCanPlay = lesson.isCanPlay();
        mCourseId = lesson.getCourse();
        String number = lesson.getNum();
        String title;
        // Builds the title from number and name: number "3" and name "Intro" give "3.Intro", and
        // an empty number gives just "Intro".
        if(TextUtils.isEmpty(number)){
            title = lesson.getName();
        }else{
            title = number + "." + lesson.getName();
        }
        getSupportActionBar().setTitle(title);
       // A local path plays at once from the file. Otherwise only the configured head and tail
       // URLs are set, and playback waits for preparePlay to fetch credentials.
       if(!TextUtils.isEmpty(lesson.getLocalSource())){
           PlayLocalSource source = new PlayLocalSource();
           source.setLocalSource(lesson.getLocalSource(), lesson.getCover(), lesson.getName());
           source.setVid(lesson.getResource());
           source.setQuality(lesson.getQuality());
           mVideoPlayer.setContentSource(source);
           mVideoPlayer.startVideoPlay();
       }else {
            Lesson.VideoConfig config = lesson.getConfig();
            if(config != null) {
                mVideoPlayer.setTitleUrl(config.getHead());
                mVideoPlayer.setEndUrl(config.getTail());
            }
           mVideoPlayer.showPreparePlay();
       }
       setUp(lesson);
    }

    /**
     * Builds five tabs for the lesson and chooses the layout. Playable lessons follow the current
     * orientation; others show the buy/join state in the portrait layout.
     */
    private void setUp(Lesson lesson){
        // Cleared before refilling, so repeated calls (from onNewIntent or the download observer)
        // do not add duplicate pages.
        mFragments.clear();
        VideoAdapter adapter = new VideoAdapter(getSupportFragmentManager());
        mFragments.add(HtmlContentFragment.newInstance(lesson.getSummary()));
        mFragments.add(QuestionFragment.newInstance(lesson.getGuid(), lesson.isCanPlay()));
        mFragments.add(ExercisesFragment2.newLazyInstance(3, lesson.getGuid()));
        mFragments.add(CommentFragment2.newLessonInstance(lesson.getGuid(), lesson.isCanPlay()));
        mFragments.add(LessonMaterialFragment.newInstance(lesson.getGuid()));
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        // A limit of 6 is above the five pages, so every page stays created once the pager has
        // loaded it.
        viewPager.setOffscreenPageLimit(6);
        if(lesson.isCanPlay()) {
            if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                showLandscape();
            }else{
                showPortrait();
            }
            mVideoPlayer.showPreparePlay();
        }else{
            mVideoPlayer.showNoBuyAnJoin();
            showPortrait();
        }
    }

    /**
     * Builds an Aliyun STS source from the returned credentials and mLesson's resource id, with
     * quality fixed to "LD". Any code other than the two play codes only hides the progress
     * dialog.
     */
    @Override
    public void getPlayStsSucceed(Sts sts, int code) {
        hideProgressDialog();
        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setAcId(sts.getAccessKeyId());
        aliyunVidSts.setAkSceret(sts.getAccessKeySecret());
        aliyunVidSts.setSecurityToken(sts.getSecretToken());
        aliyunVidSts.setVid(mLesson.getResource());
        aliyunVidSts.setQuality("LD");
        if(code == AUTH_REQUEST_PLAY) {
            mVideoPlayer.setContentSource(aliyunVidSts);
            mVideoPlayer.startVideoPlay();
        }else if(code == AUTH_REQUEST_PLAY_REFRESH){
            mVideoPlayer.refreshContentSource(aliyunVidSts);
        }
    }

    @Override
    public void getPlayStsFailure(String message, int code) {
        hideProgressDialog();
        showToast(message);
    }

    /**
     * Retry fetches by mLessonId again, the id set from the Intent, onNewIntent or the last loaded
     * lesson.
     */
    @Override
    public void getLessonFailure(String message) {
        hideProgressDialog();
        multiStateView.showErrorState(message, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示数据加载
                multiStateView.showProgress();
                //获取数据
                mPresenter.getLesson(mLessonId);
            }
        });
    }

    /**
     * Shows a login prompt in the multi-state view instead of navigating at once; tapping it runs
     * the superclass's login navigation.
     */
    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        multiStateView.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoContentActivity.super.navigationToLogin();
            }
        });
    }

    /**
     * After login the lesson is fetched again by mLessonId, behind a progress dialog.
     */
    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        //加载数据
        showProgressDialog("加载中");
        mPresenter.getLesson(mLessonId);
    }

    /**
     * The dialog is created once and reused; its clicks go to the listener field below.
     */
    private void showShareDialog(){
        if(mShareBoxDialog == null) {
            mShareBoxDialog = new ShareBoxDialog(this);
        }
        mShareBoxDialog.show(listener);
    }

    private void showDownLoadDialog(){
        // A lesson that cannot be played cannot be downloaded; only a toast is shown.
        if(!mIsCanPlay){
            showToast("你还没有购买此课程");
            return;
        }
        LessonDownloadDialog dialog = LessonDownloadDialog.newInstance(mLesson);
        dialog.show(getSupportFragmentManager(), "download");
    }

    private void showCatalogDialog(){
        // Created fresh on each menu tap. The "catalogDialog" tag is what the catalogSelect
        // observer searches for after recreation.
        mCatalogDialog = CourseCatalogDialog.newInstance(mCourseId, mLessonId);
        Dialog dialog = mCatalogDialog.getDialog();
        if(dialog == null || !dialog.isShowing()) {
            mCatalogDialog.show(getSupportFragmentManager(), "catalogDialog");
        }
    }

    /**
     * Maps a listView row to a new fragment and stores it in mCurrentFragment. Row 2 uses
     * ExercisesFragment2.newInstance and row 4 uses MoreFragment, unlike the pager pages. An
     * unmapped row returns whatever mCurrentFragment already held.
     */
    private Fragment getFragment(int position){
            switch (position){
                case 0:
                    mCurrentFragment = HtmlContentFragment.newInstance(mLesson.getSummary());
                    break;
                case 1:
                    mCurrentFragment = QuestionFragment.newInstance(mLessonId,mIsCanPlay);
                    break;
                case 2:
                    mCurrentFragment = ExercisesFragment2.newInstance(3, mLessonId);
                    break;
                case 3:
                    mCurrentFragment = CommentFragment2.newLessonInstance(mLessonId, mIsCanPlay);
                    break;
                case 4:
                    mCurrentFragment = MoreFragment.newInstance(mLessonId);
                    break;
                default:
                    break;
            }
            return mCurrentFragment;
    }

    /**
     * 分享
     */
    private ShareBoxDialog.OnShareClickListener listener = new ShareBoxDialog.OnShareClickListener() {
        @Override
        public void share(ShareWay way) {
            if(mLesson != null){
                way.share(VideoContentActivity.this, new LessonShare(mLesson),
                        new ShareWay.OnShareListener(){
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
     * Pages and titles come from the activity's mFragments and mTitles by position, so setUp must
     * fill mFragments before calling setAdapter.
     */
    class VideoAdapter extends FragmentStatePagerAdapter {

        public VideoAdapter(FragmentManager manager){
            super(manager);
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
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

}
