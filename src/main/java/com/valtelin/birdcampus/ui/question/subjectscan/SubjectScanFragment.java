/*
 * Shows one subject found by a query string: a header with the subject's details, a follow toggle,
 * and a paged list of its questions. onCreate builds the presenter, which hands itself back
 * through setPresenter, so mPresenter is set before onViewCreated uses it. onViewCreated wires the
 * views and asks the presenter for the subject and its first page together; the presenter answers
 * with getSubjectSucceed first, which supplies mSubjectId for later load-more and follow calls.
 * When the view is destroyed, the last known follow state is posted on EventBus so other screens
 * can update.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseLoginFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.SubjectFollowEvent;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.ui.adapter.QuestionAdapter;
import com.valtelin.birdcampus.ui.question.subjectscan.headview.SubjectHeadView;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class SubjectScanFragment extends BaseLoginFragment implements SubjectScanContract.View {
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    PagingListView listView;
    @BindView(R.id.btn_confirm)
    ToggleButton btnConfirm;
    @BindView(R.id.layout_attention)
    FrameLayout layoutAttention;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Page size for the first fetch and for each load-more; refreshQuestionSucceed also uses it to
     * decide whether a short first page should pull more straight away.
     */
    public static final int PAGE_SIZE = 30;

    /**
     * 查询的话题标签
     */
    public String mQuery;

    private SubjectHeadView mSubjectHeadView;
    private QuestionAdapter mAdapter;
    Unbinder unbinder;
    private SubjectScanContract.Presenter mPresenter;
    private MultiStateHelper mMultiStateHelper;

    private String mSubjectId;
    private Subject mSubject;

    /**
     * Start index passed to loadMoreQuestion: refreshQuestionSucceed sets it to 1 and each
     * successful load-more adds one, e.g. refresh gives 1, the first load-more requests 1 and then
     * sets 2.
     */
    private int index = 0;

    public static SubjectScanFragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString(SubjectScanActivity.QUERY_SUBJECT_LABEL, query);
        SubjectScanFragment fragment = new SubjectScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter(this), so mPresenter is assigned here
        // without keeping the returned object.
        new SubjectScanPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subject_scan, container, false);
        // Released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // With no arguments mQuery stays null and is still sent to getSubject.
        if (getArguments() != null) {
            mQuery = getArguments().getString(SubjectScanActivity.QUERY_SUBJECT_LABEL);
        }

        // Kept hidden until getSubjectSucceed makes it visible, so follow() cannot run before
        // mSubject and mSubjectId are set.
        layoutAttention.setVisibility(View.INVISIBLE);
        ColorStateList colorStates = getResources().getColorStateList(R.color.check_text_color_3);
        btnConfirm.setTextColor(colorStates);

        mMultiStateHelper = new MultiStateHelper(multiStateView);

        refreshLayout.setColorSchemeResources(R.color.theme_color, R.color.theme_color, R.color.theme_color, R.color.theme_color);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the subject and the first page of questions through
                // getSubject.
                mPresenter.getSubject(mQuery, PAGE_SIZE);
            }
        });
        mAdapter = new QuestionAdapter(getActivity());
        listView.setAdapter(mAdapter);
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the subject id from getSubjectSucceed, not mQuery, plus the page counter
                // kept in index.
                mPresenter.loadMoreQuestion(mSubjectId, index, PAGE_SIZE);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header view occupies list position 0, so position - 1 is the adapter index.
                JumpActivityUtils.jumpToQuestionScan(SubjectScanFragment.this, mAdapter.getItem(position - 1));
            }
        });

        // 顶部
        mSubjectHeadView = new SubjectHeadView(getActivity(), listView);
        // Header added as not selectable.
        listView.addHeaderView(mSubjectHeadView.getView(), null, false);

        // The progress state stays until getSubjectSucceed shows content or getSubjectFailure
        // shows the error state.
        mMultiStateHelper.showProgress();
        mPresenter.getSubject(mQuery, PAGE_SIZE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter drops its view reference here, so callbacks arriving after this are
        // ignored.
        mPresenter.onDestroy();
        unbinder.unbind();
        // mSubject is null if the subject never loaded, in which case no event is posted.
        if (mSubject != null) {
            EventBus.getDefault().post(new SubjectFollowEvent(mSubjectId, mSubject.isIsFollow()));
        }
    }

    @OnClick(R.id.layout_attention)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_attention:
                follow();
                break;
        }
    }

    private void follow() {
        // A checked button means the subject is currently followed, so a tap asks for the
        // opposite.
        if (btnConfirm.isChecked()) {
            mPresenter.unFollowSubject(mSubjectId);
        } else {
            mPresenter.followSubject(mSubjectId);
        }
    }

    @Override
    public void setPresenter(SubjectScanContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getSubjectSucceed(Subject subject) {
        refreshLayout.setRefreshing(false);
        mSubject = subject;
        mSubjectId = subject.getGuid();
        mMultiStateHelper.showContent();
        mSubjectHeadView.setSubject(subject);
        layoutAttention.setVisibility(View.VISIBLE);
        btnConfirm.setChecked(mSubject.isIsFollow());
    }

    @Override
    public void getSubjectFailure(String error) {
        refreshLayout.setRefreshing(false);
        // The error state appears only if no subject has loaded yet; a failed pull-to-refresh
        // after a success keeps the old content.
        if (mSubject == null) {
            mMultiStateHelper.showErrorState(error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMultiStateHelper.showProgress();
                    // Paging is reset before retrying so the list starts fresh.
                    listView.resetLoadMore();
                    mPresenter.getSubject(mQuery, PAGE_SIZE);
                }
            });
        }
    }

    @Override
    public void navigationToLogin() {
        hideProgressDialog();
        super.navigationToLogin();
    }

    @Override
    public void followSucceed() {
        hideProgressDialog();
        // Updating mSubject as well as the button keeps the state posted in onDestroyView in step.
        mSubject.setIsFollow(true);
        btnConfirm.setChecked(true);
    }

    @Override
    public void followFailure(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    public void unFollowSucceed() {
        hideProgressDialog();
        mSubject.setIsFollow(false);
        btnConfirm.setChecked(false);
    }

    @Override
    public void unFollowFailure(String error) {
        hideProgressDialog();
        showToast(error);
    }

    @Override
    public void refreshQuestionSucceed(List<Question> questions) {
        // The first page came from start 0, so the next load-more starts at 1.
        index = 1;
        listView.resetLoadMore();
        mAdapter.refresh(questions);
        listView.setCheckFillScreen(true);

        // An empty first page ends paging with a message; a non-empty page shorter than PAGE_SIZE,
        // e.g. 12 of 30, triggers a load-more at once.
        if (mAdapter.isEmpty()) {
            listView.setCheckFillScreen(false);
            listView.loadFinish("该话题下还没有问题");
        } else {
            if (mAdapter.getCount() < PAGE_SIZE) {
                listView.executeMoreTask();
            }
        }
    }

    @Override
    public void refreshQuestionFailure(String error) {
        listView.loadError(error);
    }

    @Override
    public void loadMoreQuestionSucceed(List<Question> questions) {
        // index advances even when the returned page is empty.
        index++;
        mAdapter.loadMore(questions);
        // A null or empty page means nothing is left, so paging is marked finished.
        if (questions != null && !questions.isEmpty()) {
            listView.loadSucceed();
        } else {
            listView.loadFinish("全部加载完成");
        }
    }

    @Override
    public void loadMoreQuestionFailure(String error) {
        listView.loadError(error);
    }
}
