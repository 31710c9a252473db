/*
 * Shows the logged-in user's messages in a swipe-to-refresh, paging list, with a multi-state view
 * for the loading, empty, error and login screens. It creates a MessagePresenter, forwards
 * pull-to-refresh, load-more and row clicks to it, and applies the presenter's callbacks to the
 * MessageAdapter and the state view. The adapter outlives the view, so a recreated view shows the
 * kept rows without reloading. The presenter is destroyed with the view and rebuilt in
 * onViewCreated.
 */
package com.valtelin.birdcampus.ui.mycenter.msg.message;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.MessageHandle;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.service.MessageService;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

/**
 * 消息列表Fragment
 */

public class MsgFragment extends BaseLoginFragment implements MessageContract.View {

    private static final int PAGE_SIZE = 30;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    private MessageContract.Presenter mPresenter;
    private MessageAdapter mAdapter;
    private MultiStateHelper mMultiStateHelper;
    /**
     * Index of the next page for loadMore. It is set to 1 after a refresh, which always loads page
     * 0, and incremented after each successful load-more; for example, a refresh followed by two
     * loads leaves it at 3.
     */
    private int pageIndex;

    private OnMessageNumberListener onMessageNumberListener;

    public interface OnMessageNumberListener {
        void number(int messageNumber);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnMessageNumberListener leaves the listener null, and
        // loginSucceed checks for that before reporting the unread count.
        try {
            onMessageNumberListener = (OnMessageNumberListener) context;
        } catch (ClassCastException e) {
            // 宿主未实现监听时忽略
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter constructor calls setPresenter on this fragment, so mPresenter is set
        // without keeping the result here.
        new MessagePresenter(this);
        mAdapter = new MessageAdapter(getActivity(), getActivity().getLayoutInflater());
        mMultiStateHelper = new MultiStateHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onDestroyView destroys and clears the presenter, so a view that is created again needs a
        // new one here.
        if (mPresenter == null) {
            new MessagePresenter(this);
        }

        mMultiStateHelper.setMultiStateView(multiStateView);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog stays up until markReadSucceed, markReadFailure or navigationToLogin
                // hides it.
                showProgressDialog("处理中中...");
                mPresenter.markRead(position, mAdapter.getItem(position));
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(PAGE_SIZE);
            }
        });

        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(pageIndex, PAGE_SIZE);
            }
        });

        // Loads only when there is nothing to show. Rows kept from an earlier view are shown as
        // they are.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        } else {
            mMultiStateHelper.showContent();
        }

    }

    public void markAllRead() {
        mAdapter.marlAllRead();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cancels pending requests and detaches the view, so late network results do not touch
        // views that have been unbound.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(PAGE_SIZE);
        }

        if (onMessageNumberListener != null) {
            onMessageNumberListener.number(UserInfoStoreUtils.getUnreadMsgNum(getContext()));
        }
    }

    @Override
    public void setPresenter(MessageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Message> messageList) {
        MessageService.startActionFoo(getActivity());
        pageIndex = 1;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();

        // An empty result leaves the adapter's current rows unchanged, so the empty state appears
        // only when there were no rows before.
        mAdapter.refresh(messageList);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有消息");
        } else {
            mMultiStateHelper.showContent();
            // When the first page came back shorter than PAGE_SIZE, the list's load-more task is
            // started right away.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String errMessage) {
        refreshLayout.setRefreshing(false);
        // If rows are already on screen, a failed refresh only stops the spinner. The error state
        // with its retry action replaces the list only when the list is empty.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(errMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Message> messageList) {
        // pageIndex advances even when the page is empty, and an empty page marks the list as
        // fully loaded.
        pageIndex++;

        mAdapter.loadMore(messageList);
        if (messageList != null && !messageList.isEmpty()) {
            listView.loadSucceed();
        } else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void loadMoreFailure(String errMessage) {
        listView.loadError(errMessage);
    }

    @Override
    public void markReadSucceed(int position, Message message) {
        hideProgressDialog();
        // The row's unread mark is cleared before MessageHandle acts on the message.
        mAdapter.markRead(listView, position);
        MessageHandle.action(this, message);
    }

    @Override
    public void markReadFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void navigationToLogin() {
        refreshLayout.setRefreshing(false);
        hideProgressDialog();
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click runs the base fragment's own navigationToLogin, not this override,
                // which only shows the login state.
                MsgFragment.super.navigationToLogin();
            }
        });
    }
}
