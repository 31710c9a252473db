/*
 * Two-tab message screen: a message page (MsgFragment) and a notification page (NotifyFragment)
 * are shown in a ViewPager under a scrolling tab indicator. The mark-all-read button is visible
 * only while the stored unread count is positive. Its visibility is set on creation and again on
 * every UnreadMsgEvent received through EventBus between registration in onCreate and
 * unregistration in onDestroy. Tapping it calls MarkAllReadTask for the current user. On success
 * MessageService is started, the unread count is zeroed when the server returns true, and, if the
 * view still exists, the message page is told to mark its items read.
 */
package com.valtelin.birdcampus.ui.user.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.UnreadMsgEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.msg.MarkAllReadTask;
import com.valtelin.birdcampus.network.task.user.msg.MarkAllReadTaskImp;
import com.valtelin.birdcampus.service.MessageService;
import com.valtelin.birdcampus.ui.user.msg.message.MsgFragment;
import com.valtelin.birdcampus.ui.mycenter.msg.notify.NotifyFragment;
import com.valtelin.birdcampus.widget.MessageDrawableBar;
import com.valtelin.birdcampus.widget.MessageTransitionTextListener;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView moretabIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_readAll)
    Button btnReadAll;

    private IndicatorViewPager indicatorViewPager;
    /**
     * Parallel lists by page index: index 0 is the message page and index 1 the notification page.
     * The size of mNames drives getCount.
     */
    private List<Fragment> mFragments = new ArrayList<>(2);
    private List<String> mNames = new ArrayList<>(2);
    private MarkAllReadTask mMarkAllReadTask;
    private MsgFragment mMsgFragment;

    /**
     * Titles are filled in the constructor, so they already exist when the adapter asks for tab
     * views.
     */
    public MessageActivity() {
        mNames.add("消息");
        mNames.add("通知");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // 隐藏title
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mMsgFragment = new MsgFragment();
        // getFragments may be null, hence the guard; if several restored MsgFragment instances are
        // found, the last one wins.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            // The pager reuses restored pages, so keep the restored message page instead.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MsgFragment) {
                    mMsgFragment = (MsgFragment) fragment;
                }
            }
        }
        // mMsgFragment must be the instance the pager actually displays, because markAllReadTask
        // later calls markAllRead on it.
        mFragments.add(mMsgFragment);
        mFragments.add(new NotifyFragment());

        moretabIndicator.setScrollBar(new MessageDrawableBar(this));
        moretabIndicator.setOnTransitionListener(new MessageTransitionTextListener());
        indicatorViewPager = new IndicatorViewPager(moretabIndicator, viewPager);
        indicatorViewPager.setAdapter(new OrderPageAdapter(getSupportFragmentManager()));
        showOrHideMark();
        // Registered after the first showOrHideMark, so later count changes arrive as
        // UnreadMsgEvent.
        EventBus.getDefault().register(this);
    }

    //根据是否有未读数，来显示全部已读按钮
    private void showOrHideMark() {
        int number = UserInfoStoreUtils.getUnreadMsgNum(this);
        // A count of zero or below hides the button; INVISIBLE keeps its space in the layout.
        if (number <= 0) {
            btnReadAll.setVisibility(View.INVISIBLE);
        } else {
            btnReadAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a mark request still in flight when the screen closes.
        if (mMarkAllReadTask != null) {
            mMarkAllReadTask.cancel();
        }
        //重新更新未读消息提示
        MessageService.startActionFoo(this);
        // Balances the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes button visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadMsgEvent(UnreadMsgEvent event) {
        showOrHideMark();
    }

    @OnClick(R.id.btn_readAll)
    public void onViewClicked() {
        markAllReadTask();
    }

    private void markAllReadTask() {
        showProgressDialog("稍等...");
        // Created on the first tap and reused for later taps; this same instance is the one
        // cancelled in onDestroy.
        if (mMarkAllReadTask == null) {
            mMarkAllReadTask = new MarkAllReadTaskImp();
        }
        mMarkAllReadTask.mark(UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean resultInfo) {
                //重置未读消息事件
                MessageService.startActionFoo(App.getContext());
                // 更新当前用户未读数量
                if (resultInfo) {
                    // The count is zeroed only when the server result is true; the service is
                    // started either way.
                    UserInfoStoreUtils.updateUnreadMsgNum(App.getContext(), 0);
                }
                //判断页面是否已经销毁
                if (btnReadAll == null) {
                    return;
                }
                hideProgressDialog();
                // Updates the message page's own list so it matches the server state without a
                // reload.
                mMsgFragment.markAllRead();
                showOrHideMark();
            }

            @Override
            public void onFailure(NetworkError failure) {
                //判断页面是否已经销毁
                if (btnReadAll == null) {
                    return;
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Supplies tab views and pages to IndicatorViewPager from mNames and mFragments.
     */
    private class OrderPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public OrderPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the title index in range: with two names, position 2 would map back
            // to "消息".
            textView.setText(mNames.get(position % mNames.size()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Positions come from getCount, which is the size of mNames; both lists hold two
            // entries, so the index stays valid.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mNames.size();
        }
    }
}
