/*
 * Collects the title of a new question and prefills it from the arguments. While the text is not
 * blank it asks the presenter for similar questions, shows their titles, and on a tap opens the
 * chosen question by guid. Confirming with a non-blank trimmed title returns it as RESULT_OK and
 * finishes. mPresenter is set only through setPresenter, which the presenter's constructor must
 * call, and results arrive through associte.
 */
package com.valtelin.birdcampus.ui.question.ask.inputtitle;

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

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.AskAssociate;
import com.valtelin.birdcampus.ui.question.ask.AskQuestionActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Title entry of a new question. While typing, questions with similar titles are listed (a tap
 * opens one); the confirmed title goes back to the caller under AskQuestionActivity.INPUT_Q_TITLE.
 */
public class InputQTitleFragment extends BaseFragment implements QInputTitleContract.View {

    /**
     * Arguments key written by newInstance and read in onViewCreated.
     */
    private static final String Q_TITLE = "qTitle";

    private QInputTitleContract.Presenter mPresenter;
    private EditText etTitle;
    private ArrayAdapter<String> mAdapter;
    /**
     * Kept parallel to mAdapter: row i shows the title of mAssociates.get(i), so a tap at position
     * i opens that entry's guid.
     */
    private final List<AskAssociate> mAssociates = new ArrayList<>();

    public static InputQTitleFragment newInstance(String qTitle) {
        InputQTitleFragment fragment = new InputQTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Q_TITLE, qTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_input_qtitle, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new QInputTitlePresenter(this);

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
                commit();
            }
        });

        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = view.findViewById(R.id.listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into mAssociates, which relies on associte filling both
                // lists in the same order.
                JumpActivityUtils.jumpToQuestionScan(InputQTitleFragment.this,
                        mAssociates.get(position).getGuid());
            }
        });

        etTitle = view.findViewById(R.id.et_title);
        // The cursor is put after a prefilled title, so 'How to' leaves it at index 6.
        String title = getArguments() == null ? null : getArguments().getString(Q_TITLE);
        if (!TextUtils.isEmpty(title)) {
            etTitle.setText(title);
            etTitle.setSelection(title.length());
        }
        // Added after the prefill, so setting the initial text starts no lookup; only later edits
        // do.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                // Blank text clears the suggestions here without a presenter call, so a stale list
                // does not stay under an empty field.
                if (TextUtils.isEmpty(keyword)) {
                    associte(null);
                } else {
                    mPresenter.associate(keyword);
                }
            }
        });
    }

    /**
     * Trims before checking, so a title of only spaces shows the empty-title toast and the screen
     * stays open.
     */
    private void commit() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.q_input_title_empty));
            return;
        }
        Intent data = new Intent();
        data.putExtra(AskQuestionActivity.INPUT_Q_TITLE, title);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
    }

    @Override
    public void associte(List<AskAssociate> associates) {
        // Both lists are cleared together, and a null argument leaves them empty, keeping
        // positions aligned.
        mAssociates.clear();
        mAdapter.clear();
        if (associates != null) {
            mAssociates.addAll(associates);
            // Titles are added in the order of mAssociates, one per entry, so row i and
            // mAssociates.get(i) match.
            for (AskAssociate associate : associates) {
                mAdapter.add(associate.getTitle());
            }
        }
    }

    @Override
    public void setPresenter(QInputTitleContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
