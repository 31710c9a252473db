/*
 * Shows a lesson's comments as a paged, pull-to-refresh list and lets permitted users post new
 * ones. newInstance stores the arguments and onCreate reads them, where the presenter is also
 * built; its constructor hands itself back through setPresenter. Each time the view is created,
 * the fragment reattaches the presenter, wires up the list, dialog and EventBus listeners, and
 * loads the first page if the adapter is still empty. The presenter answers through the callbacks
 * below, which keep the shared page counter index, the adapter and the multi-state view in step.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson.comments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.ReplyChangeEvent;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.ui.adapter.CommentAdapter;
import com.valtelin.birdcampus.ui.bpublic.reply.ReplyActivity;
import com.valtelin.birdcampus.ui.dialog.InputCommentDialog;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 在线课程评论列表
 *
 */
@Deprecated
public class CommentFragment extends BaseLoginFragment implements CommentContract.View {

    private static final String LESSON_iD = "courseId";
    private static final String PERMISSION = "permission";
    /**
     * Page size for every request, and also the threshold under which a first page counts as short
     * and one more page is fetched at once.
     */
    private static final int PAGE_SIZE = 20;
    Unbinder unbinder;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    private MultiStateHelper mMultiStateHelper;
    private CommentAdapter mAdapter;
    private InputCommentDialog mInputTextMsgDialog;
    private CommentContract.Presenter mPresenter;
    private String mLessonId;
    private boolean permission = false;
    /**
     * Next page number to request on load more. It is set to 1 after a refresh because refresh
     * fetches page 0, and only a non-empty extra page advances it.
     */
    private int index = 0;

    /**
     * Puts the lesson guid and its playable flag in the arguments so both survive fragment
     * recreation.
     */
    public static CommentFragment newInstance(Lesson lesson) {
        Bundle args = new Bundle();
        args.putString(LESSON_iD, lesson.getGuid());
        args.putBoolean(PERMISSION,lesson.isCanPlay());
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CommentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLessonId = getArguments().getString(LESSON_iD);
        permission = getArguments().getBoolean(PERMISSION, false);

        // The adapter lives as long as the fragment, not its view, so rows kept here are reused
        // after the view is rebuilt.
        if (mAdapter == null) {
            mAdapter = new CommentAdapter(getActivity().getLayoutInflater());
        }

        // The helper is made before any view exists; multiStateView is handed to it in
        // onViewCreated.
        if (multiStateView == null) {
            mMultiStateHelper = new MultiStateHelper();
        }
        // 创建Presenter对象
        if (mPresenter == null) {
            // No assignment is needed here: the presenter's constructor calls setPresenter, which
            // stores it in mPresenter.
            new CommentPresenter(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lesson_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebinds the presenter to this view, since onDestroyView cleared its view reference
        // through onDestroy.
        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mLessonId, PAGE_SIZE);
            }
        });

        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Passes the current page number. For example, right after a refresh index is 1,
                // so the second page is requested.
                mPresenter.loadMore(mLessonId, index, PAGE_SIZE);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Comment comment = mAdapter.getItem(position);
                ReplyActivity.quickLessonStart(CommentFragment.this, comment, mLessonId);
            }
        });


        // Only when the lesson can be played is the button that opens the comment dialog shown.
        if (permission) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }


        // Skips the initial load when the adapter kept comments from an earlier view of this
        // fragment.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(mLessonId, PAGE_SIZE);
        }

        // Registered once per view and unregistered in onDestroyView, so reply counts update only
        // while the list is shown.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Makes the presenter cancel its tasks and drop its view reference, so late results are
        // not delivered to an unbound view.
        mPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked() {
        // The dialog is created once and reused. Its send action forwards only the text to the
        // presenter, which checks login and empty input.
        if (mInputTextMsgDialog == null) {
            mInputTextMsgDialog = new InputCommentDialog(getActivity());
            mInputTextMsgDialog.setOnTextSendListener(
                    new InputCommentDialog.OnTextSendListener() {
                        @Override
                        public void onTextSend(String inputContent, boolean inputPicture) {
                            mPresenter.comment(mLessonId, inputContent);
                        }
                    });
        }

        mInputTextMsgDialog.show();
    }

    // ===============================================================
    // Presenter callback methods.
    // ===============================================================

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void navigationTologin() {
        super.navigationToLogin();
    }

    @Override
    public void refreshSucceed(List<Comment> comments) {
        // Refresh loaded page 0, so the next load more asks for page 1.
        index = 1;
        refreshLayout.setRefreshing(false);
        listView.resetLoadMore();
        mAdapter.refresh(comments);
        if (comments.isEmpty()) {
            mMultiStateHelper.showEmpty("暂无评论");
        } else {
            mMultiStateHelper.showContent();
            // when the number of comments is less than the page size,
            // trigger load more once manually.
            if (mAdapter.getCount() < PAGE_SIZE) {
                // Example: a first page of 7 comments is under 20, so page 1 is requested at once,
                // and an empty reply there ends paging.
                listView.executeMoreTask();
            }

        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // When rows are already shown, a failed refresh only stops the spinner and keeps them; the
        // error screen with a retry button appears only for an empty list.
        if (mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(mLessonId, PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Comment> comments) {
        mAdapter.loadMore(comments);
        // An empty page ends paging without advancing index, while a non-empty page moves index
        // on, for example from 1 to 2.
        if (comments.isEmpty()) {
            listView.loadFinish("全部加载完成");
        } else {
            index++;
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        listView.loadError(message);
    }

    /**
     * 评论完成
     *
     * @param comment
     */
    @Override
    public void commentSucceed(Comment comment) {
        hideProgressDialog();
        mInputTextMsgDialog.clearInputContent();
        mInputTextMsgDialog.dismiss();
        // The new comment appears at the top at once, and showing content replaces a possible
        // empty state. The refresh below then reloads from page 0 and resets index.
        mAdapter.addFirst(comment);
        listView.smoothScrollToPosition(0);
        showToast("评论成功");
        mMultiStateHelper.showContent();
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(mLessonId, PAGE_SIZE);

    }

    @Override
    public void commentFailure(String message) {
        // Closes the progress dialog that the presenter opened before submitting.
        hideProgressDialog();
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replyChange(ReplyChangeEvent replyChangeEvent) {
        // Runs on the main thread because it changes adapter data; the event carries a comment
        // uuid and its new reply count.
        mAdapter.changeReplyNum(replyChangeEvent.uuid, replyChangeEvent.num);
    }
}
