/*
 * Hosts the app's main screen as a four-tab FragmentTabHost (home, courses, questions, my center)
 * and wires the start-up work around it. onCreate builds the tabs through getTabView, which
 * records each tab's icon view. It then has the presenter check for an upgrade, shows the stored
 * unread-message count and subscribes to EventBus, so later UnreadMsgEvent posts repaint the
 * fourth tab's icon. It also starts the message service, asks the hotfix manager for a new patch,
 * requests storage permission when it is missing and resumes downloads on Wi-Fi; onDestroy
 * unsubscribes and stops the downloads. The presenter calls back into upgrade to show the update
 * dialog.
 */
package com.valtelin.birdcampus;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.busevent.UnreadMsgEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.tool.Upgrade;
import com.valtelin.birdcampus.model.lesson.DownloadLessonProvider;
import com.valtelin.birdcampus.service.MessageService;
import com.valtelin.birdcampus.service.UpdateService;
import com.valtelin.birdcampus.ui.curriculum.index.CurriculumIndexFragment;
import com.valtelin.birdcampus.ui.homepage.b.b2.HomepageFragmentB2;
import com.valtelin.birdcampus.ui.main.MainContract;
import com.valtelin.birdcampus.ui.main.MainPresenter;
import com.valtelin.birdcampus.ui.mycenter.MyCenterFragment;
import com.valtelin.birdcampus.ui.question.index.QuestionFragment;
import com.valtelin.birdcampus.utils.AndroidUtils;
import com.valtelin.birdcampus.utils.DoubleClickExitHelper;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.taobao.sophix.SophixManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity2 extends BaseActivity implements MainContract.View {

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;

    private MainContract.Presenter mPresenter;

    private DoubleClickExitHelper mExitHelper;

    /**
     * Holds five drawables for four tabs: indexes 0–3 are the normal icons, and index 4 is the
     * alternate icon the fourth tab shows while unread messages exist.
     */
    private int mTabImages[] = {R.drawable.main_tab__homepage1, R.drawable.main_tab_course1,
            R.drawable.main_tab_community1, R.drawable.main_tab_person1, R.drawable.main_tab_person_msg};
    /**
     * getTabView fills this as each tab is created; showUnreadMsgCount reads slot 3, so it works
     * only after the fourth tab has been added.
     */
    private ImageView[] mTabImageViews = new ImageView[4];

    public static final int REQUEST_CODE_PERMISSIO = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);

        mExitHelper = new DoubleClickExitHelper(this);
        // setup must come before any addTab; R.id.content is the container that receives the tab
        // fragments.
        tabhost.setup(this, getSupportFragmentManager(), R.id.content);
        // 1 首页
        tabhost.addTab(tabhost.newTabSpec("0").setIndicator(getTabView(0)), HomepageFragmentB2.class,
                null);
        // 2 课程
        tabhost.addTab(tabhost.newTabSpec("2").setIndicator(getTabView(1)), CurriculumIndexFragment.class,
                null);
        // 3 问题
        tabhost.addTab(tabhost.newTabSpec("1").setIndicator(getTabView(2)), QuestionFragment.class,
                null);
        // 4 我的
        tabhost.addTab(tabhost.newTabSpec("3").setIndicator(getTabView(3)), MyCenterFragment.class,
                null);

        // mPresenter is assigned only through setPresenter, so the presenter has to register
        // itself with this view before checkUpgrade on the next line runs.
        new MainPresenter(this);
        mPresenter.checkUpgrade();
        // This runs after all four tabs exist, since it writes to the image view captured for tab
        // index 3.
        showUnreadMsgCount(UserInfoStoreUtils.getUnreadMsgNum(this));
        EventBus.getDefault().register(this);

        // 开启消息服务
        MessageService.startActionFoo(this);

        //立即加载一次补丁
        SophixManager.getInstance().queryAndLoadNewPatch();

        // If either permission is missing, one request asks for both; a denial ends up in
        // grantPermissionsFailure with REQUEST_CODE_PERMISSIO.
        if (!AndroidUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) || !AndroidUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestAppPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSIO);
        }

        // Queued lesson downloads resume only when the device is on Wi-Fi and the user's Wi-Fi
        // download setting is on; onDestroy stops them all either way.
        if (DownloadLessonProvider.isWifi(this) && UserSettingUtils.isWifiDownload(this)) {
            DownloadLessonProvider.getInstance(this).startAllDownload();
        }
    }

    @Override
    protected void grantPermissionsFailure(int requestCode) {
        super.grantPermissionsFailure(requestCode);

        if (requestCode == REQUEST_CODE_PERMISSIO) {
            showToast("由于没有存储权限，将影响某些功能的使用");
        }
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is routed entirely to the exit helper and super.onBackPressed is never called, so
        // leaving the screen depends on that helper.
        mExitHelper.evnet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onCreate; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);

        DownloadLessonProvider.getInstance(this).stopAllDownload();
    }

    /**
     * Events are delivered on the main thread because the handler changes an ImageView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadMsgEvent(UnreadMsgEvent event) {
        showUnreadMsgCount(event.number);
    }

    /**
     * Inflates one tab indicator, sets its icon from mTabImages[index] and stores the ImageView in
     * mTabImageViews[index]; index must be 0–3, or the store overflows the four-slot array.
     */
    private View getTabView(int index) {
        View inflate = getLayoutInflater().inflate(R.layout.tab_content_1, null);
        ImageView ivIcon = (ImageView) inflate.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(mTabImages[index]);
        mTabImageViews[index] = ivIcon;
        return inflate;
    }

    @Override
    public void setPresenter(MainContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void upgrade(final Upgrade result) {

        // The dialog offers three choices: open the app market, cancel, or start UpdateService
        // with the download address in the "URL" extra.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("升级提醒")
                .setMessage(result.getInfo())
                .setNeutralButton("去应用市场更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JumpActivityUtils.jumpToMarket(MainActivity2.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("升级", new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Intent intent = new Intent();
                        intent.setClass(MainActivity2.this, UpdateService.class);
                        intent.putExtra("URL", result.getUrl());
                        startService(intent);
                    }
                }).create();

        // Only taps outside the dialog are ignored; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);//设置点击屏幕Dialog不消失
        dialog.show();
    }

    /**
     * A count of zero or below restores the normal icon; for example, 3 switches tab 3 to
     * mTabImages[4], and a later event with 0 switches it back.
     */
    public void showUnreadMsgCount(int unreadMsgNum) {

        if (unreadMsgNum <= 0) {
            mTabImageViews[3].setImageResource(mTabImages[3]);
        } else {
            mTabImageViews[3].setImageResource(mTabImages[4]);
        }
    }
}
