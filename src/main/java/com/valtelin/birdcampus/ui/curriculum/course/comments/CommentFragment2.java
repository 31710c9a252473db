/*
 * Shows the comment list for a course or for a lesson, the choice coming from its arguments.
 * onCreate builds a CommentPresenter with the matching fetch and submit tasks. That presenter's
 * constructor hands itself back through setPresenter, so mPresenter is set before the view exists.
 * User actions go out to the presenter: swipe refresh, scrolling to the end, sending or deleting a
 * comment, and becoming visible. Results come back through the CommentContract.View callbacks,
 * which update the adapter, the footer helper and the page counter index. Reply counts changed on
 * other screens arrive as ReplyChangeEvent through EventBus while the view is alive.
 */
package com.valtelin.birdcampus.ui.curriculum.course.comments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.ReplyChangeEvent;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.task.tpublic.imp.CoureSubmitCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.DeleteCommentCourseTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.GetCourseCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.GetLessonCommentTask;
import com.valtelin.birdcampus.network.task.tpublic.imp.LessonSubmitCommentTask;
import com.valtelin.birdcampus.ui.adapter.CommentAdapter2;
import com.valtelin.birdcampus.ui.bpublic.reply.ReplyActivity;
import com.valtelin.birdcampus.ui.dialog.InputCommentDialog;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.BaseQuickAdapterHelper;
import com.valtelin.mylibrary.MyLoadMoreView;
import com.valtelin.mylibrary.OnRefreshChangeListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程详情页的评论页面
 */
public class CommentFragment2 extends BaseLazyFragment implements CommentContract.View, OnRefreshChangeListener {
    /**
     * These are the argument bundle keys; TYPE holds TYPE_COURSE or TYPE_LESSON, and that value
     * decides which tasks onCreate uses and which ReplyActivity entry point opens.
     */
    private static final String GUI = "gui";
    private static final String PERMISSION = "permission";
    private static final String TYPE = "type";
    /**
     * The same page size is sent by refresh and by every loadMore request.
     */
    private static final int PAGE_SIZE = 30;
    private static final int TYPE_COURSE = 1;
    private static final int TYPE_LESSON = 2;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    Unbinder unbinder;

    private CommentContract.Presenter mPresenter;
    private CommentAdapter2 mAdapter;
    private BaseQuickAdapterHelper mQuickAdapterHelper;
    private InputCommentDialog mInputTextMsgDialog;

    //课程或课时的guid
    private String guid;
    //是否有评论的权限
    private boolean permission = false;
    private int type;
    /**
     * This is the next page to request with loadMore. refreshSucceed sets it to 1 because refresh
     * always fetches page 0, and each successful load-more adds one. For example, after a refresh
     * the scroll-end request asks for page 1, and on success index becomes 2.
     */
    private int index = 0;

    /**
     * 新建课时CommentFragment实例
     *
     * @param guid
     * @return
     */
    public static CommentFragment2 newLessonInstance(String guid, boolean permission) {
        // The guid, permission and type go into the arguments bundle so onCreate can read them
        // back. getArguments() is only non-null when the fragment is built through one of these
        // factories.
        Bundle bundle = new Bundle();
        bundle.putString(GUI, guid);
        bundle.putBoolean(PERMISSION, permission);
        bundle.putInt(TYPE, TYPE_LESSON);
        CommentFragment2 fragment2 = new CommentFragment2();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    /**
     * 新建课程CommentFragment实例
     *
     * @param guid
     * @return
     */
    public static CommentFragment2 newCourseInstance(String guid, boolean permission) {
        Bundle bundle = new Bundle();
        bundle.putString(GUI, guid);
        bundle.putBoolean(PERMISSION, permission);
        bundle.putInt(TYPE, TYPE_COURSE);
        CommentFragment2 fragment2 = new CommentFragment2();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        guid = getArguments().getString(GUI);
        permission = getArguments().getBoolean(PERMISSION, false);
        type = getArguments().getInt(TYPE);
        if (type == TYPE_COURSE) {
            // The new presenter is not stored here. Its constructor calls setPresenter(this),
            // which fills mPresenter. The course and lesson branches differ only in the fetch and
            // submit tasks.
            new CommentPresenter
                    (this, new GetCourseCommentTask(), new CoureSubmitCommentTask(), new DeleteCommentCourseTask());
        } else {
            new CommentPresenter(this, new GetLessonCommentTask(), new LessonSubmitCommentTask(), new DeleteCommentCourseTask());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_comment2, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The helper must exist before onViewCreated, which adds its view as the list footer and
        // shows loading, empty and error states through it.
        mQuickAdapterHelper = new BaseQuickAdapterHelper(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // attach points the presenter at this view again. onDestroyView clears the presenter's
        // view through onDestroy, while the presenter itself lives as long as the fragment.
        // Without this call, a recreated view would get no callbacks.
        mPresenter.attach(this);
        refreshLayout.setColorSchemeColors(getResources().getColor
                (R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(guid, PAGE_SIZE);
            }
        });
        // The comment entry is shown only with permission. Even then, the presenter still checks
        // login and empty text, and maps server refusals to a message.
        if (permission) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommentAdapter2();
        mAdapter.setLoadMoreView(new MyLoadMoreView());
        mAdapter.addFooterView(mQuickAdapterHelper.getView());
        // The listener reads index each time a request fires, so it always asks for the page after
        // the last one loaded.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMore(guid, index, PAGE_SIZE);
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Tapping either reply label opens the reply screen, just like tapping the row
                    // itself below. The course path passes the activity and the lesson path passes
                    // this fragment.
                    case R.id.tv_reply_1:
                    case R.id.tv_reply_2:
                        if (type == TYPE_COURSE) {
                            ReplyActivity.quickCourseStart(getActivity(), mAdapter.getItem(position), guid);
                        } else {
                            ReplyActivity.quickLessonStart(CommentFragment2.this, mAdapter.getItem(position), guid);
                        }

                        break;
                    case R.id.btn_delete:
                        deleteComment(mAdapter.getItem(position));
                        break;
                    // Tapping the avatar or the nickname opens the comment author's profile.
                    case R.id.iv_head_portrait:
                    case R.id.tv_user_nickname:
                        JumpActivityUtils.jumpToUser(getActivity(), mAdapter.getItem(position).getAuthor());
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == TYPE_COURSE) {
                    ReplyActivity.quickCourseStart(getActivity(), mAdapter.getItem(position), guid);
                } else {
                    ReplyActivity.quickLessonStart(CommentFragment2.this, mAdapter.getItem(position), guid);
                }

            }
        });
        recyclerView.setAdapter(mAdapter);
        // Registering here and unregistering in onDestroyView keeps one registration per view
        // lifetime. EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the views are unbound. Callbacks that arrive later then
        // find a null view in the presenter and are dropped instead of touching cleared fields.
        mPresenter.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当fragment的状态发生改变时
     *
     * @param show true是重新显示 false是隐藏
     */
    @Override
    protected void onFragmentVisibleChange(boolean show) {
        super.onFragmentVisibleChange(show);
        // Each time the page becomes visible, it shows the loading state and reloads page 0.
        // Hiding triggers nothing.
        if (show) {
            mQuickAdapterHelper.showLoadView();
            mPresenter.refresh(guid, PAGE_SIZE);
        }
    }

    /**
     * EventBus 评论数目更改
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyChange(ReplyChangeEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the adapter can be changed
        // directly.
        mAdapter.changeReplyNum(event.uuid, event.num);
    }


    @OnClick(R.id.tv_comment)
    public void onViewClicked() {
        // The input dialog is created once and reused, so its send listener is set only once.
        // commentSucceed relies on this field being non-null, which holds because a comment can
        // only be sent from this dialog.
        if (mInputTextMsgDialog == null) {
            mInputTextMsgDialog = new InputCommentDialog(getActivity());
            mInputTextMsgDialog.setOnTextSendListener(new InputCommentDialog.OnTextSendListener() {

                @Override
                public void onTextSend(String msg, boolean tb) {
                    //点击发送按钮后，回调此方法
                    mPresenter.comment(guid, msg);
                }
            });
        }
        mInputTextMsgDialog.show();
    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void navigationToLogin() {
        super.navigationToLogin();
    }

    @Override
    public void refreshSucceed(List<Comment> comments) {
        refreshLayout.setRefreshing(false);
        // Page 0 is now loaded, so the next load-more asks for page 1. This also throws away any
        // higher page count from before the refresh.
        index = 1;
        isFirstLoad = false;
        mAdapter.refresh(comments);
        // Calling loadMoreComplete resets the adapter's load-more state after the list is
        // replaced, so scrolling to the end can request again.
        mAdapter.loadMoreComplete();
        if (mAdapter.isEmpty()) {
            mQuickAdapterHelper.showEmpty("没有评论");
        } else {
            mQuickAdapterHelper.hide();
        }
    }

    @Override
    public void refreshFailure(String errorMessage) {
        refreshLayout.setRefreshing(false);
        // The error view with its retry click appears only when nothing is listed. If comments are
        // already shown, a failed refresh just stops the spinner and keeps them.
        if (mAdapter.isEmpty()) {
            mQuickAdapterHelper.showError(errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mQuickAdapterHelper.showLoadView();
                    mPresenter.refresh(guid, PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Comment> comments) {
        // index goes up even when the page comes back empty. In that case loadMoreEnd stops
        // further requests, so the extra count is not used until a refresh resets it.
        index++;
        mAdapter.loadMore(comments);
        if (comments == null || comments.isEmpty()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void loadMoreFailure(String errorMessage) {
        // index is not changed on failure, so a retry from the adapter asks for the same page
        // again.
        mAdapter.loadMoreFail();
    }

    @Override
    public void commentSucceed(Comment comment) {
        hideProgressDialog();
        mInputTextMsgDialog.clearInputContent();
        mInputTextMsgDialog.dismiss();
        // The new comment is put at the top and shown at once. Then a full refresh reloads page 0
        // from the server, and its success resets index to 1 and replaces the list.
        mAdapter.addFirst(comment);
        recyclerView.getLayoutManager().scrollToPosition(0);
        showToast("评论成功");
        mQuickAdapterHelper.hide();
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(guid, PAGE_SIZE);
    }

    @Override
    public void commentFailure(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }

    @Override
    public void openRefresh() {
        // openRefresh and closeRefresh come from OnRefreshChangeListener and may be called while
        // the view is not bound, when refreshLayout is null, so they do nothing then.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(true);
        }
    }

    @Override
    public void closeRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }


    @Override
    public void deleteCommentSucceed(Comment comment) {
        hideProgressDialog();
        // The row is removed by id, not by position. If that leaves the list empty, the empty
        // state is shown.
        mAdapter.delete(comment.getId());
        if (mAdapter.isEmpty()) {
            mQuickAdapterHelper.showEmpty("没有评论");
        }
    }

    @Override
    public void deleteCommentFailure(String errorMessage) {
        hideProgressDialog();
        showToast(errorMessage);
    }

    /**
     * 再次确认删除
     *
     * @param comment
     */
    private void deleteComment(final Comment comment) {
        // Only the positive button sends the delete; cancel just closes the dialog. The progress
        // dialog appears only after confirmation, inside the presenter.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确认删除评论？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteComment(comment);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
}
