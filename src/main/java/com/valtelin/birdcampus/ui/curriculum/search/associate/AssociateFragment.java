/*
 * Shows keyword suggestions under the search box. It observes suggestLiveData on the
 * activity-scoped SearchViewModel. For each value it clears the list, cancels any running request
 * and asks SearchAssociateTask for up to 30 suggestions, which fill the adapter on success.
 * Tapping an entry hands the text to the host through OnKeywordSelectListener. The host must
 * implement that interface, or attaching throws.
 */
package com.valtelin.birdcampus.ui.curriculum.search.associate;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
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
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.curriculum.SearchAssociateTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.SearchAssociateTaskImp;

import java.util.List;

/**
 * 搜索联想框
 */
public class AssociateFragment extends BaseFragment {

    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private OnKeywordSelectListener mListener;
    private AssociateAdapter mAdapter;
    private ListView mListView;
    /**
     * A single task is reused for every query, so cancel() stops the request the previous
     * keystroke started.
     */
    private SearchAssociateTask mTask;

    public AssociateFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check fails fast when a host without the interface attaches. The message names
        // OnFragmentInteractionListener, but the type required is OnKeywordSelectListener.
        if (context instanceof OnKeywordSelectListener) {
            mListener = (OnKeywordSelectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new AssociateAdapter(getActivity().getLayoutInflater());
        if (mTask == null) {
            mTask = new SearchAssociateTaskImp();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curriculum_associate, container, false);
    }

    /**
     * This is implemented by CurriculumSearchActivity, whose select ignores empty text and starts
     * a search.
     */
    public interface OnKeywordSelectListener {
        void select(String keyword);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = (ListView) view.findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is null after onDetach, so a late click does nothing.
                if (mListener != null) {
                    mListener.select(mAdapter.getItem(position));
                }
            }
        });

        // The model comes from the activity, so values posted by CurriculumSearchActivity reach
        // this observer.
        SearchViewModel mSearchModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        mSearchModel.suggestLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                searchKey(s);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 查找关键词
     *
     * @param keyword
     */
    private void searchKey(String keyword) {
        // The list is cleared first, so old suggestions disappear even when the new keyword is
        // empty or the request fails.
        mAdapter.clear();
        task(keyword);
    }

    /**
     * 联想查询
     *
     * @param keyword
     */
    private void task(String keyword) {
        if (mTask == null) mTask = new SearchAssociateTaskImp();
        // The cancel comes before the empty check, so an empty keyword still stops the pending
        // request and leaves the list empty.
        mTask.cancel();
        if (TextUtils.isEmpty(keyword)) return;
        // 30 is the largest number of suggestions asked for.
        mTask.associate(keyword, 30, new OnResultListener<List<String>, NetworkError>() {

            @Override
            public void onSuccess(List<String> data) {
                // mListView is set only in onViewCreated, so a reply that arrives before the view
                // exists is dropped.
                if (mListView != null)
                    mAdapter.firstAdd(data);
            }

            // A failure is ignored, and the list stays empty after the earlier clear.
            @Override
            public void onFailure(NetworkError error) {

            }
        });
    }

}
