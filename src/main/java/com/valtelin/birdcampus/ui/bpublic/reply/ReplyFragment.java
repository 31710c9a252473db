/*
 * Shows the replies under one comment as a paged list headed by that comment, and lets the user
 * add, answer and delete replies. The comment and aid come from the arguments, onViewCreated
 * builds the list, and every network action goes to a ReplyContract.Presenter that setPresenter
 * must supply before any load or dialog action runs. Results return through the ReplyContract.View
 * callbacks. The index field counts pages already fetched and is shared by the refresh and
 * load-more paths. After count changes, the count goes to the hosting activity's listener and out
 * on the EventBus.
 */
package com.valtelin.birdcampus.ui.bpublic.reply;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.ReplyChangeEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.ui.dialog.InputCommentDialog;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 互动-回复fragment
 */
public class ReplyFragment extends BaseLoginFragment implements ReplyContract.View {

    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_edit_comment)
    TextView tvEditComment;
    @BindView(R.id.layout_edit_comment)
    FrameLayout layoutEditComment;
    /**
     * Holds the binding made in onCreateView; it is released in onDestroyView.
     */
    Unbinder unbinder;

    private static final String COMMENT = "comment";
    private static final String AID = "aid";
    private Comment mComment;
    private String aid;
    private ReplyContract.Presenter mPresenter;
    /**
     * Next page number to request: it starts at 0, so the first load-more asks for page 0, and
     * refresh resets it to 1 because refresh itself fetches page 0.
     */
    private int index;
    /**
     * Replies per page; a first page shorter than this triggers another load request in
     * refreshSucceed and loadMoreSucceed.
     */
    private static final int PAGE_SIZE = 30;
    private ReplyAdapter mAdapter;
    private HeadViewHelp headView;
    /**
     * Created on first use and then reused for every later opening; a successful submit clears its
     * text.
     */
    private InputCommentDialog mInputCommentDialog;

    /**
     * Packs the parent comment as a Parcelable and the aid string into the arguments, which
     * onCreate reads back under the same keys.
     */
    public static ReplyFragment newInstance(Comment comment,String aid) {
        
        Bundle args = new Bundle();
        ReplyFragment fragment = new ReplyFragment();
        args.putParcelable(COMMENT,comment);
        args.putString(AID,aid);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Set only when the hosting context implements the interface; otherwise it stays null and
     * sendChange reports nothing.
     */
    private OnReplyNumChangeListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnReplyNumChangeListener){
            mListener = (OnReplyNumChangeListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           mComment =  getArguments().getParcelable(COMMENT);
            aid = getArguments().getString(AID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reply, container, false);
        // Binding must happen here, before onViewCreated touches listView and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化刷新布局
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        // Swipe-to-refresh would reload page 0 through the presenter, but the layout is disabled
        // just below, so swiping does not start it while it stays disabled.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mComment.getId(),PAGE_SIZE);
            }
        });
        refreshLayout.setEnabled(false);
        //初始化适配器
        mAdapter = new ReplyAdapter(getActivity());
        listView.setAdapter(mAdapter);
        // Row actions: delete asks for confirmation first, the author tap opens that user's page,
        // and reply opens the input dialog aimed at that row's comment.
        mAdapter.setOnReplyClickListener(new ReplyAdapter.OnReplyClickListener() {
            @Override
            public void deleteComment(Comment comment) {
                ReplyFragment.this.deleteComment(comment);
            }

            @Override
            public void jumtoUser(Comment comment) {
                JumpActivityUtils.jumpToUser(getActivity(),comment.getAuthor());
            }

            @Override
            public void reply(Comment comment) {
                showInputDialog(comment);
            }
        });
        //加载更多
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests page number index; index only advances in loadMoreSucceed, so a failed
                // load retries the same page.
                mPresenter.loadMore(mComment.getId(),index,PAGE_SIZE);
            }
        });
        //添加评论内容头部view
        headView = new HeadViewHelp(getActivity(),mComment);
        // The header is added as non-selectable, so it takes list position 0 and shifts every
        // reply down by one.
        listView.addHeaderView(headView.getView(), null, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtract one for the header: tapping the first reply gives position 1, which
                // maps to adapter item 0.
                Comment item = mAdapter.getItem(position - 1);
                showInputDialog(item);
            }
        });
        
        // Starts the first load through the load-more listener, with index still 0.
        listView.executeMoreTask();
        // With no replies yet, the input dialog opens at once as a top-level reply to the comment.
        if (mComment.getReplyCount() == 0){
            showInputDialog(null);
        }
        
       
    }

    @Override
    public void navigationToLogin() {
        super.navigationToLogin();
        // The presenter calls this instead of a success or failure callback when login is needed,
        // so the progress dialog shown for submit or delete is closed here.
        hideProgressDialog();
    }

    /**
     * 刷新成功
     * @param list
     */
    @Override
    public void refreshSucceed(List<Comment> list) {
        // Refresh fetched page 0, so the next load-more must ask for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        mAdapter.refresh(list);
        listView.resetLoadMore();
        // A short first page, for example 12 of 30 replies, starts another load at once; an empty
        // answer to it then ends paging.
        if (mAdapter.getCount() < PAGE_SIZE) {
            listView.executeMoreTask();
        }
        // The header title is shown only while at least one reply is listed.
        if (mAdapter.isEmpty()){
            headView.hideTitle();
        }else {
            headView.showTitle();
        }
        sendChange();
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        showToast(message);
    }

    @Override
    public void loadMoreSucceed(List<Comment> list) {
        // Counts this page as fetched even when it came back empty.
        index++;
        mAdapter.loadMore(list);
        // A null or empty page means there are no more replies, so the load-more footer is hidden.
        if (list == null || list.isEmpty()){
            listView.loadFinishInVisible();
        }else {
            listView.loadSucceed();
            // index is 1 here only right after page 0 arrived; if that page held fewer than 30
            // replies another load starts and the count is reported, while later pages report no
            // count from here.
            if (index == 1 && mAdapter.getCount() < PAGE_SIZE){
                listView.executeMoreTask();
                sendChange();
            }
        }
        if (mAdapter.isEmpty()){
            headView.hideTitle();
        }else {
            headView.showTitle();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        listView.loadError(message);
    }

    /**
     * 提交成功
     * @param comment
     */
    @Override
    public void submitSucceed(Comment comment) {
        hideProgressDialog();
        // Adds the new reply to the list and clears the dialog text before reporting the new
        // count.
        mAdapter.submit(comment);
        mInputCommentDialog.clearInputContent();
        sendChange();
        if (!mAdapter.isEmpty()){
            headView.showTitle();
        }
    }

    /**
     * Sends the adapter's count both to the host listener and as a ReplyChangeEvent keyed by the
     * comment id; neither happens when no host listener is attached.
     */
    private void sendChange(){
        if (mListener!=null){
            mListener.change(mAdapter.getCount());
            EventBus.getDefault().post(new ReplyChangeEvent(mComment.getId(),mAdapter.getCount()));
        }
    }
    
    @Override
    public void submitFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    @Override
    public void setPresenter(ReplyContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter drops its view reference and cancels its tasks, so results arriving after
        // the view is gone are ignored.
        mPresenter.onDestroy();
    }

    @OnClick(R.id.tv_edit_comment)
    public void onViewClicked() {
        showInputDialog(null);
    }

    /**
     * A non-null comment prefills a "回复@nickname" prompt and makes the sent reply a child of that
     * comment; null makes a reply to mComment itself.
     */
    private void showInputDialog(Comment comment) {
        if (mInputCommentDialog == null){
            mInputCommentDialog = new InputCommentDialog(getActivity());
        }
        if (comment!=null){
            String text = "回复@"+comment.getAuthor().getNickname();
            mInputCommentDialog.show(text);
        }else {
            mInputCommentDialog.show();
        }
        
        // The listener is replaced on every opening, so the captured comment always matches the
        // most recent call.
        mInputCommentDialog.setOnTextSendListener(new InputCommentDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String content, boolean flag) {
                // Empty text sends nothing.
                if (!TextUtils.isEmpty(content)) {
                    Comment.Submit submit = new Comment.Submit();
                    submit.setAid(aid);
                    submit.setComment(mComment.getId());
                    // The user id is empty when nobody is logged in; the presenter then routes to
                    // login instead of submitting.
                    submit.setUserid(UserInfoStoreUtils.getUserId());
                    submit.setContent(content);
                    if (comment!=null){
                        submit.setParent(comment.getId());
                    }
                    mPresenter.submitComment(submit);
                }
            }
        });
    }

    /**
     * Implemented by the hosting activity to receive the reply count after each change.
     */
    public interface OnReplyNumChangeListener{
        void change(int num);
    }

    /**
     * 删除成功
     * @param eid
     */
    @Override
    public void deleteCommentSucceed(String eid) {
        hideProgressDialog();
        // Removes the row with that id, hides the title if it was the last reply, then reports the
        // new count.
        mAdapter.delete(eid);
        if (mAdapter.isEmpty()){
            headView.hideTitle();
        }
        sendChange();
    }

    @Override
    public void deleteFailure(String message) {
        hideProgressDialog();
        showToast(message);
    }

    /**
     * Only the positive button builds the Delete request, using the reply's id and the current
     * user id; the negative button just closes the dialog.
     */
    private void deleteComment(Comment comment) {
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确认删除评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Comment.Delete delete = new Comment.Delete();
                        delete.setEid(comment.getId());
                        delete.setUserid(UserInfoStoreUtils.getUserId());
                        mPresenter.deleteComment(delete);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();

    }
}
