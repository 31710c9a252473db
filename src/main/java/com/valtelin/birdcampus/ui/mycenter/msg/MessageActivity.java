/*
 * Shows two pages, messages and notifications, in a ViewPager with a scrolling tab indicator, plus
 * a "read all" button that is visible only while the stored unread count is positive. The activity
 * registers with EventBus so that each UnreadMsgEvent refreshes the button. Clicking the button
 * runs MarkAllReadTask; on success it resets the stored count, tells MsgFragment, and checks the
 * button again. onDestroy cancels the task, starts MessageService and unregisters from EventBus.
 */
package com.valtelin.birdcampus.ui.mycenter.msg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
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
import com.valtelin.birdcampus.ui.mycenter.msg.message.MsgFragment;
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
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView moretabIndicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.btn_readAll)
    TextView btnReadAll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Kept in the same order as mNames: index 0 is messages and 1 is notifications.
     * getFragmentForPage reads it by page position.
     */
    private List<Fragment> mFragments = new ArrayList<>(2);
    private List<String> mNames = new ArrayList<>(2);
    private IndicatorViewPager indicatorViewPager;
    private MsgFragment mMsgFragment;//消息页

    private MarkAllReadTask mMarkAllReadTask;

    /**
     * The tab names are added in the constructor, so they exist before onCreate builds the
     * adapter.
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
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mMsgFragment = new MsgFragment();
        // If several MsgFragment instances are restored, the last one found wins. If none is
        // found, the new instance created above is kept.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            // The pager reuses restored pages, so keep the restored message page instead.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MsgFragment) {
                    mMsgFragment = (MsgFragment) fragment;
                }
            }
        }

        mFragments.add(mMsgFragment);
        mFragments.add(new NotifyFragment());

        moretabIndicator.setScrollBar(new MessageDrawableBar(this));
        moretabIndicator.setOnTransitionListener(new MessageTransitionTextListener());
        indicatorViewPager = new IndicatorViewPager(moretabIndicator, viewPager);
        indicatorViewPager.setAdapter(new OrderPageAdapter(getSupportFragmentManager()));

        showOrHideMark();
        // Registration comes after the views are bound, because the subscriber changes btnReadAll.
        EventBus.getDefault().register(this);
    }

    //显示或隐藏 全部已读 按钮.
    private void showOrHideMark() {
        // A count of 0 or below hides the button; INVISIBLE keeps its space in the layout.
        if(UserInfoStoreUtils.getUnreadMsgNum(this)<=0){
            btnReadAll.setVisibility(View.INVISIBLE);
        }else {
            btnReadAll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网络请求.
        if (mMarkAllReadTask != null) {
            mMarkAllReadTask.cancel();
        }
        //启动消息服务
        MessageService.startActionFoo(this);
        //取消监听
        EventBus.getDefault().unregister(this);
    }

    //监听未读消息被阅读的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadMsgEvent(UnreadMsgEvent event) {
        //显示或隐藏 点击全部已读.
        showOrHideMark();
    }

    /**
     * 点击全部已读
     */
    @OnClick(R.id.btn_readAll)
    public void onViewClicked() {
        markAllReadTask();
    }

    //全部已读
    private void markAllReadTask() {
        showProgressDialog("稍等...");
        // The task is created on the first click and reused after that. onDestroy cancels it only
        // if it was ever created.
        if (mMarkAllReadTask == null) {
            mMarkAllReadTask = new MarkAllReadTaskImp();
        }
        mMarkAllReadTask.mark(UserInfoStoreUtils.getUserId(), new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                //启动消息服务
                MessageService.startActionFoo(App.getContext());
                //重置数量.
                if (aBoolean) {
                    // The count is reset only when the server returns true. Otherwise the stored
                    // count stays, and showOrHideMark keeps the button visible.
                    UserInfoStoreUtils.updateUnreadMsgNum(App.getContext(), 0);
                }

                // A null btnReadAll means the bindings have been cleared. In that case the dialog,
                // fragment and button are left alone, while the count and the service, which use
                // the application context, are still updated.
                if (btnReadAll != null) {
                    hideProgressDialog();
                    //通知mMsgFragment
                    mMsgFragment.markAllRead();
                    //是否显示"已读"
                    showOrHideMark();
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                // On failure the button stays visible and the count is unchanged, so the user can
                // try again.
                if (btnReadAll != null) {
                    hideProgressDialog();
                }
            }
        });
    }

    private class OrderPageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public OrderPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return mNames.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The modulo keeps the index in range; for example, position 3 with two names maps to
            // index 1.
            textView.setText(mNames.get(position % mNames.size()));
           textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // There is no modulo here, so position must be 0 or 1, which getCount guarantees.
            return mFragments.get(position);
        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

    }
}
