/*
 * Lists live search suggestions for keywords published through an activity-scoped SearchViewModel.
 * Each new keyword clears the list and requests up to PAGE_SIZE suggestions from SearchTask. A
 * successful response replaces the adapter data, while a failure leaves the list empty. Tapping a
 * row reports its title to the host activity, which must implement OnKeywordSelectListener, and
 * then opens the question, topic or tag screen that matches the row's type. The ask button passes
 * the latest keyword to AskQuestionActivity, and any pending request is cancelled when the view is
 * destroyed.
 */
package com.valtelin.birdcampus.ui.question.searchquestion.suggest;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.SearchSuggest;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.question.SearchTask;
import com.valtelin.birdcampus.network.task.question.imp.SearchTaskImp;
import com.valtelin.birdcampus.ui.question.ask.AskQuestionActivity;
import com.valtelin.birdcampus.utils.HtmlUtils;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

import java.util.List;

public class SearchSuggestFragment extends BaseFragment {
    private ListView listView;
    private SearchSuggestAdapter mAdapter;
    private SearchTask mTask;
    /**
     * Latest keyword received from the view model; it can be empty, or null if no keyword has
     * arrived yet. It is sent to the ask screen as the prefilled title.
     */
    private String keyWord;

    /**
     * Number of suggestions asked for in each search request.
     */
    private final int PAGE_SIZE = 130;


    private OnKeywordSelectListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host context implements the listener.
        if (context instanceof OnKeywordSelectListener) {
            mListener = (OnKeywordSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public SearchSuggestFragment() {

    }

    public static SearchSuggestFragment newInstance() {
        return new SearchSuggestFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_suggest, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new task is created for each view and cancelled in onDestroyView.
        mTask = new SearchTaskImp();

        mAdapter = new SearchSuggestAdapter(getActivity());
        listView = view.findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SearchSuggest searchSuggest = mAdapter.getItem(i);
                if (mListener != null)
                    mListener.select(searchSuggest.getTitle());
                // These are the same type strings the adapter labels. A row of any other type only
                // notifies the listener. The question screen is opened from this fragment, while
                // the topic and tag screens are opened from the activity.
                if (TextUtils.equals("question", searchSuggest.getType())) {
                    // 问题
                    JumpActivityUtils.jumpToQuestionScan(SearchSuggestFragment.this, searchSuggest.getGuid());
                } else if (TextUtils.equals("huati", searchSuggest.getType())) {
                    // 话题
                    JumpActivityUtils.jumpToSubjectScan(getActivity(), searchSuggest.getGuid());
                } else if (TextUtils.equals("tag", searchSuggest.getType())) {
                    // 标签
                    JumpActivityUtils.jumpToTagQuestion(getActivity(), HtmlUtils.getNoStrongLabel(searchSuggest.getTitle()));
                }
            }
        });

        view.findViewById(R.id.btn_go_ask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到提问
                Intent intent = new Intent();
                // keyWord is null here if no keyword has been observed yet.
                intent.putExtra("inputQTitle", keyWord);
                intent.setClass(getActivity(), AskQuestionActivity.class);
                startActivity(intent);
            }
        });

        // The ViewModel is scoped to the activity, so this fragment sees keywords posted by any
        // other part of that activity through the same instance. Observing with this fragment's
        // lifecycle delivers changes only while the fragment is active.
        SearchViewModel searchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        searchViewModel.suggestLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                searchKey(s);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a pending search from delivering results to an adapter whose list is
        // gone.
        mTask.cancel();
    }

    private void searchKey(String key) {
        // The keyword is saved before the empty check, so clearing the search also clears what the
        // ask button sends.
        keyWord = key;
        // An empty or null keyword just empties the list and makes no request.
        if (TextUtils.isEmpty(key)) {
            mAdapter.clear();
        } else {
            task(key);
        }
    }

    /**
     * 请求网络数据
     */
    private void task(String key) {
        // Stale suggestions are dropped as soon as a new request starts; if the request fails, the
        // list stays empty.
        mAdapter.clear();
        mTask.search(key, PAGE_SIZE, new OnResultListener<List<SearchSuggest>, NetworkError>() {
            @Override
            public void onSuccess(List<SearchSuggest> data) {
                mAdapter.setData(data);
            }

            @Override
            public void onFailure(NetworkError networkError) {
            }
        });
    }

    /**
     * Implemented by the host activity and called with the title of the tapped suggestion.
     */
    public interface OnKeywordSelectListener {
        void select(String key);
    }
}
