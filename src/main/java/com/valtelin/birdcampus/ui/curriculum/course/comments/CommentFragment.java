/*
 * Shows a paged list of comments for one course, with pull-to-refresh and load-more, and lets the
 * user post a comment when the permission flag is set. newInstance stores the course id and that
 * flag as arguments. onCreate reads them and builds the adapter, the state helper and a
 * CommentPresenter, and onViewCreated wires the views and starts the first refresh. The presenter
 * answers through the refresh, load-more and comment callbacks, which update the adapter, the
 * state view and the page counter index.
 */
package com.valtelin.birdcampus.ui.curriculum.course.comments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseCommentAdapter;
import com.valtelin.birdcampus.ui.dialog.InputCommentDialog;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class CommentFragment extends BaseLoginFragment implements CommentContract.View {

    private static final String COURSE_iD="courseId";
    private static final String PERMISSION="permission";
    private static final int PAGE_SIZE=20;
    private String mCourseId;
    private boolean permission=false;
    private CommentContract.Presenter mPresenter;
    private CourseCommentAdapter mAdapter;
    /**
     * Page number passed to loadMore. It is set to 1 after each successful refresh and raised by
     * one after each non-empty page, e.g. a refresh followed by two pages with items leaves it at
     * 3.
     */
    private int index=0;
    private MultiStateHelper mMultiStateHelper;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    Unbinder unbinder;
    private InputCommentDialog mInputTextMsgDialog;

    /**
     * isBuy becomes the permission flag, which decides whether the comment button is shown.
     */
    public static CommentFragment newInstance(String courseId,boolean isBuy){
        Bundle bundle=new Bundle();
        bundle.putString(COURSE_iD,courseId);
        bundle.putBoolean(PERMISSION,isBuy);
        CommentFragment fragment=new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourseId=getArguments().getString(COURSE_iD);
        permission=getArguments().getBoolean(PERMISSION,false);

        // The adapter and the helper are created once per fragment instance and outlive view
        // recreation, so a rebuilt view can show comments already loaded without fetching them
        // again.
        if(mAdapter==null)
            mAdapter=new CourseCommentAdapter(getActivity().getLayoutInflater());

        if(mMultiStateHelper==null)
            mMultiStateHelper=new MultiStateHelper();

        // The new presenter is not stored here. mPresenter is assigned only in setPresenter, and
        // onViewCreated calls mPresenter, so setPresenter must have run by then.
        if(mPresenter==null)
            new CommentPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_comment, container, false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter.attach(this);
        mMultiStateHelper.setMultiStateView(multiStateView);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color), getResources().getColor(R.color.theme_color),
                getResources().getColor(R.color.theme_color));

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.refresh(mCourseId,PAGE_SIZE);
            }
        });

        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mPresenter.loadMore(mCourseId,index,PAGE_SIZE);
            }
        });

        // The comment button appears only for users with permission.
        if(permission)
            tvComment.setVisibility(View.VISIBLE);
        else
            tvComment.setVisibility(View.GONE);


        // Fetches only when the list is empty and the state view is not in state 2. Comments kept
        // from an earlier view are shown as they are.
        if(mAdapter.isEmpty()&& multiStateView.getViewState()!=2) {
            mMultiStateHelper.showProgress();
            mPresenter.refresh(mCourseId,PAGE_SIZE);
        }

        if(!mAdapter.isEmpty())
            mMultiStateHelper.showContent();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before ButterKnife clears the bound views.
        mPresenter.onDestroy();
        unbinder.unbind();
    }

    @OnClick(R.id.tv_comment)
    public void onViewClicked() {
        // The dialog is built on the first click and reused afterwards, so its listener is
        // registered once. The second argument of onTextSend is ignored.
        if(mInputTextMsgDialog==null){
            mInputTextMsgDialog=new InputCommentDialog(getActivity());
            mInputTextMsgDialog.setmOnTextSendListener(new InputCommentDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg, boolean tanmuOpen) {
                    mPresenter.comment(mCourseId,msg);
                }
            });
        }
        mInputTextMsgDialog.show();

    }

    @Override
    public void setPresenter(CommentContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void navigationTologin() {
        super.navigationToLogin();
    }

    @Override
    public void refreshSucceed(List<Comment> comments) {
        refreshLayout.setRefreshing(false);
        // Refresh loads the first page without an index, so the next load-more asks for index 1.
        index=1;

        mAdapter.refresh(comments);
        listView.resetLoadMore();
        if(comments.isEmpty())
            mMultiStateHelper.showEmpty("暂无评论");
        else {
            mMultiStateHelper.showContent();
            // A short first page triggers a load-more at once. For example, 12 comments (fewer
            // than 20) lead to a request for index 1, and an empty reply there ends paging through
            // loadFinish.
            if(mAdapter.getCount()<PAGE_SIZE)
                listView.executeMoreTask();
        }
    }

    @Override
    public void refreshFailure(String message) {
        refreshLayout.setRefreshing(false);
        // When comments are already shown, a failed refresh only stops the spinner. The error view
        // with its retry action appears only for an empty list.
        if(mAdapter.isEmpty()) {
            mMultiStateHelper.showErrorState(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    mPresenter.refresh(mCourseId,PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void loadMoreSucceed(List<Comment> comments) {
        mAdapter.loadMore(comments);
        // An empty page means there are no more comments. index advances only when a page had
        // items, so a later load-more after a failure asks for the same index.
        if(comments.isEmpty())
            listView.loadFinish("全部加载完成");
        else {
            index++;
            listView.loadSucceed();
        }
    }

    @Override
    public void loadMoreFailure(String message) {
        listView.loadError(message);
    }

    @Override
    public void commentSucceed(Comment comment) {
        hideProgressDialog();
        // Clearing the input leaves the reused dialog empty for the next comment.
        mInputTextMsgDialog.clearInputContent();

        // The new comment appears at the top at once. The refresh that follows reloads the list
        // from the first page and resets index.
        mAdapter.addFirst(comment);
        listView.smoothScrollToPosition(0);
        showToast("评论成功");
        mMultiStateHelper.showContent();
        refreshLayout.setRefreshing(true);
        mPresenter.refresh(mCourseId,PAGE_SIZE);

    }

    @Override
    public void commentFailure(String message) {
        hideProgressDialog();
        showToast(message);

    }
}
