/*
 * Shows the user's messages in a pull-to-refresh paging list and forwards list actions to a
 * MessagePresenter, whose results come back through the MessageContract.View methods here. The
 * adapter and state helper are built in onCreate and outlive each view, so a recreated view reuses
 * already loaded rows and only fetches when the adapter is empty. The presenter is destroyed and
 * dropped with each view and rebuilt in onViewCreated. pageIndex holds the next page to request: 1
 * after a refresh of page 0, then one more after each successful load.
 */
package com.valtelin.birdcampus.ui.user.msg.message;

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
import com.valtelin.birdcampus.ui.mycenter.msg.message.MessageAdapter;

public class MsgFragment extends BaseLoginFragment implements MessageContract.View {

    private static final int PAGE_SIZE = 30;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    Unbinder unbinder;

    private MessageContract.Presenter mPresenter;
    private MessageAdapter mAdapter;
    private MultiStateHelper mMultiStateHelper;
    private int pageIndex;

    public MsgFragment() {
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement OnMessageNumberListener leaves the listener null,
            // which loginSucceed checks.
            onMessageNumberListener = (OnMessageNumberListener) context;
        } catch (ClassCastException e) {
            // the host does not listen for message counts
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter, so mPresenter is set without an
        // assignment here.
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
        // onDestroyView nulls mPresenter, so a view recreated from the back stack needs a fresh
        // presenter; on first creation the one from onCreate already exists.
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
                // The dialog is closed by markReadSucceed, markReadFailure or navigationToLogin.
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
        // Rows kept from an earlier view are shown as they are; only an empty adapter triggers the
        // first-page load.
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
        // Cancels pending tasks and detaches the view so late callbacks do nothing here.
        mPresenter.onDestroy();
        mPresenter = null;
    }

    @Override
    protected void loginSucceed() {
        super.loginSucceed();
        // After logging in, the list is loaded if nothing is shown yet, and the host gets the
        // stored unread count.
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
        this.mPresenter = presenter;
    }

    @Override
    public void refreshSucceed(List<Message> messages) {
        MessageService.startActionFoo(getActivity());
        // The refresh fetched page 0, so the next load-more asks for page 1.
        pageIndex = 1;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();
        mAdapter.refresh(messages);
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showEmpty("没有消息");
        } else {
            mMultiStateHelper.showContent();
            // A short first page, e.g. 12 rows with PAGE_SIZE 30, has listView.executeMoreTask()
            // called straight away.
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshFailure(String msg) {
        refreshLayout.setRefreshing(false);
        // With rows already on screen, a failed refresh only stops the spinner and keeps the old
        // list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Message> messages) {
        // Incremented even for an empty page; a null or empty result marks the end of the list.
        pageIndex++;
        mAdapter.loadMore(messages);
        if (messages == null || messages.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String msg) {
        listView.loadError(msg);
    }

    @Override
    public void markReadSucceed(int position, Message message) {
        hideProgressDialog();
        // Updates the row in the adapter before MessageHandle acts on the message.
        mAdapter.markRead(listView, position);
        MessageHandle.action(this, message);
    }

    @Override
    public void markReadFailure(String msg) {
        hideProgressDialog();
        showToast(msg);
    }


    @Override
    public void navigationToLogin() {
        refreshLayout.setRefreshing(false);
        hideProgressDialog();
        mMultiStateHelper.showLoginState(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the base class version explicitly; an unqualified call would re-enter this
                // override and just show the login state again.
                MsgFragment.super.navigationToLogin();
            }
        });
    }

    private OnMessageNumberListener onMessageNumberListener;

    public interface OnMessageNumberListener {
        void number(int msgNumber);
    }
}
