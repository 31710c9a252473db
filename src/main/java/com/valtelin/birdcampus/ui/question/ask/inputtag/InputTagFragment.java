/*
 * Lets the user choose a tag for a question. It shows the title from the arguments, runs a
 * presenter search on each edit, lists the matches, and returns either a tapped match or the
 * trimmed typed text as the activity result. The presenter is created in onViewCreated and reaches
 * mPresenter only through setPresenter, so its constructor must call that before any text change.
 * Results come back through searchSucceed and searchFailure.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.question.ask.AskQuestionActivity;

import java.util.List;

/**
 * Tag entry of a new question, under its title. Matching tags are listed while typing; the picked
 * or typed tag goes back to the caller under AskQuestionActivity.INPUT_Q_TAG.
 */
public class InputTagFragment extends BaseFragment implements InputTagContract.View {

    /**
     * Arguments key shared by newIntance and onViewCreated.
     */
    private static final String Q_TITLE = "qTitle";

    private InputTagContract.Presenter mPresenter;
    private EditText etTag;
    private ArrayAdapter<String> mAdapter;

    /**
     * A null title is stored as is and later shows an empty title line.
     */
    public static InputTagFragment newIntance(String title) {
        InputTagFragment fragment = new InputTagFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Q_TITLE, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_tag, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new InputTagPresenter(this);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // etTag is assigned further down in this method, before any tap can reach this
                // listener.
                commit(etTag.getText().toString().trim());
            }
        });
        ((TextView) view.findViewById(R.id.tv_q_title))
                .setText(getArguments() == null ? null : getArguments().getString(Q_TITLE));

        // Starts empty; only searchSucceed fills it, and list taps read from it by position.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A suggestion is committed as listed, without the trim applied to typed text.
                commit(mAdapter.getItem(position));
            }
        });

        etTag = view.findViewById(R.id.et_tag);
        etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the newest text's matches are wanted.
                mPresenter.cancleTask();
                // Trimmed, so ' java ' and 'java' search the same.
                mPresenter.search(s.toString().trim());
            }
        });
    }

    /**
     * Rejects null or empty input with a toast and keeps the screen open; otherwise it sets
     * RESULT_OK with the tag and finishes. Typing '  ' and pressing OK gives '' after the trim, so
     * only the toast appears.
     */
    private void commit(String tag) {
        if (TextUtils.isEmpty(tag)) {
            showToast(getString(R.string.q_input_tag_empty));
            return;
        }
        Intent data = new Intent();
        data.putExtra(AskQuestionActivity.INPUT_Q_TAG, tag);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any running search is cancelled before the presenter is destroyed, as afterTextChanged
        // does before each new search.
        mPresenter.cancleTask();
        mPresenter.onDestroy();
    }

    @Override
    public void searchSucceed(List<String> result) {
        // Clearing then adding replaces the whole list; a null result leaves it empty.
        mAdapter.clear();
        if (result != null) {
            mAdapter.addAll(result);
        }
    }

    @Override
    public void searchFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void setPresenter(InputTagContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
