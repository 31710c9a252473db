/*
 * Lists the questions that carry one tag, loading them page by page through SearchQByTagTask into
 * a TagQuestionAdapter shown in a paging list. newInstance stores the tag in the arguments.
 * onViewCreated reads the tag back, sets the toolbar title, wires item clicks and load-more, then
 * shows progress and requests page 0. The MultiStateHelper switches between progress, content,
 * empty and error states, and onDestroyView cancels the task before unbinding the views.
 */
package com.valtelin.birdcampus.ui.question.tagquestion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.SearchQByTagTask;
import com.valtelin.birdcampus.network.task.question.imp.SearchQByTagTaskImp;
import com.valtelin.birdcampus.ui.question.adapter.TagQuestionAdapter;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.paging.PagingListView;

import java.util.List;

public class TagQuestionFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.listView)
    PagingListView listView;
    Unbinder unbinder;
    /**
     * Page number sent with the next search; it grows only in onSuccess, so a failed request is
     * retried with the same page.
     */
    private int index = 0;
    private final int PAGE_SIZE = 30;
    private MultiStateHelper multiStateHelper;
    private String tag;
    private TagQuestionAdapter mAdapter;
    private SearchQByTagTask mTask;

    public static TagQuestionFragment newInstance(String tag) {
        TagQuestionFragment fragment = new TagQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TagQuestionActivity.QUESTION_TAG, tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tag_question, container, false);
        // Binding and installing the toolbar as the support action bar must happen here, before
        // onViewCreated calls getSupportActionBar to set the title.
        unbinder = ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        multiStateHelper = new MultiStateHelper(multiStateView);
        Bundle bundle = getArguments();
        tag = bundle.getString(TagQuestionActivity.QUESTION_TAG);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("#" + tag + "#");

        mAdapter = new TagQuestionAdapter(getContext(),tag);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Question question = mAdapter.getItem(i);
                ScanQuestionActivity.quickJump(TagQuestionFragment.this,question.getGuid());
            }
        });
        listView.setLoaderMoreListener(new PagingListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                networkTask();
            }
        });
        mTask = new SearchQByTagTaskImp();
        // Page 0 matches the fresh adapter created above, so a recreated view does not resume from
        // an older index.
        index = 0;
        multiStateHelper.showProgress();
        networkTask();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The task is cancelled before unbinding because its callbacks write to the adapter, the
        // list and the state views.
        mTask.cancel();
        unbinder.unbind();
    }

    private void networkTask() {
        mTask.search(tag, index, PAGE_SIZE, new OnResultListener<List<Question>, NetworkError>() {
            @Override
            public void onSuccess(List<Question> questions) {
                index++;
                mAdapter.addQuestions(questions);
                // Content is shown first so that an empty result can replace it with the empty
                // state just below.
                multiStateHelper.showContent();
                if (questions == null || questions.isEmpty()) {
                    if (mAdapter.isEmpty()) {
                        multiStateHelper.showEmpty("没有#" + tag + "#相关的问题");
                    }
                    listView.loadFinish("全部加载完成");
                } else {
                    // After a non-empty page, a total still under PAGE_SIZE triggers the list's
                    // more-task right away. For example, a first page of 12 gives 12 < 30, so the
                    // next page is requested without waiting for a scroll.
                    if (mAdapter.getCount() < PAGE_SIZE) {
                        listView.executeMoreTask();
                    }
                    listView.loadSucceed();
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                // The full-screen error with a retry button only replaces an empty list; when
                // pages are already shown, only the list footer reports the error through
                // loadError.
                if (mAdapter.isEmpty()) {
                    multiStateHelper.showErrorState(e.getMessage(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            multiStateHelper.showProgress();
                            networkTask();
                        }
                    });
                }
                listView.loadError(e.getMessage());
            }
        });
    }
}
