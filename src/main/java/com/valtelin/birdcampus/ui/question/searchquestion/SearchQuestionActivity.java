/*
 * Drives a three-panel search screen. Text edits go to performSuggest, which shows history for
 * empty input, and otherwise shows the suggestion panel and sends a suggest request. The search
 * key, or a picked history or suggestion item, goes to performSearch, which hides the keyboard,
 * shows results and asks the view model to search and record history. The three fragments are
 * added once, found again by tag after recreation, and shown or hidden in single transactions, so
 * exactly one is visible.
 */
package com.valtelin.birdcampus.ui.question.searchquestion;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.manger.manger.QuestionSearchManger;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryFragment;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryPresenter;
import com.valtelin.birdcampus.ui.question.searchquestion.searchresult.SearchResultFragment;
import com.valtelin.birdcampus.ui.question.searchquestion.suggest.SearchSuggestFragment;
import com.valtelin.birdcampus.utils.HtmlUtils;

/**
 * Question search: history (type 3), suggestions while typing, and results (questions, subjects,
 * labels) stacked in one container, one shown at a time. Keywords reach them through the
 * activity's SearchViewModel.
 */
public class SearchQuestionActivity extends BaseActivity
        implements SearchSuggestFragment.OnKeywordSelectListener, HistoryFragment.OnHistorySelectListener {

    private EditText etInput;
    /**
     * Obtained from ViewModelProviders for this activity, so it survives rotation and is the same
     * instance any fragment gets when it asks for this activity's SearchViewModel.
     */
    private SearchViewModel mSearchModel;
    private InputMethodManager mInputMethodManager;
    private SearchSuggestFragment mSuggestFragment;
    private SearchResultFragment mResultFragment;
    private HistoryFragment mHistoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_question);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mSearchModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        etInput = findViewById(R.id.et_input);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher sees the empty text and shows history.
                etInput.setText("");
                mInputMethodManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // First creation adds all three fragments under fixed tags with history visible. After
        // recreation the manager restores them with their hidden state, so they are only looked up
        // again by tag.
        if (savedInstanceState == null) {
            mSuggestFragment = SearchSuggestFragment.newInstance();
            mResultFragment = SearchResultFragment.newInstance();
            mHistoryFragment = new HistoryFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mSuggestFragment, "suggest")
                    .add(R.id.fragment_container, mResultFragment, "result")
                    .add(R.id.fragment_container, mHistoryFragment, "history")
                    .hide(mSuggestFragment)
                    .hide(mResultFragment)
                    .commit();
        } else {
            mSuggestFragment = (SearchSuggestFragment) getSupportFragmentManager().findFragmentByTag("suggest");
            mResultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
            mHistoryFragment = (HistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
        }
        // A fresh presenter is built on every creation, including after restore, since the
        // restored HistoryFragment is a new instance.
        new HistoryPresenter(mHistoryFragment, new QuestionSearchManger());

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText calls from this class. Input is trimmed,
                // so "  ab " asks for suggestions for "ab", and spaces alone show history.
                performSuggest(s.toString().trim());
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves their default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(etInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
    }

    private void performSuggest(String keyword) {
        // Null is accepted here too, because performSearch passes null for an empty keyword.
        if (TextUtils.isEmpty(keyword)) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mSuggestFragment)
                    .hide(mResultFragment)
                    .show(mHistoryFragment).commit();
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(mResultFragment)
                .hide(mHistoryFragment)
                .show(mSuggestFragment).commit();
        // The panel switch comes first; the suggest fragment then gets the keyword through the
        // view model.
        mSearchModel.suggest(keyword);
    }

    /**
     * Shows the results for the keyword and saves it in the history; an empty one shows history.
     */
    private void performSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            performSuggest(null);
            return;
        }
        // Closes the keyboard opened for the input field, using the field's window token.
        mInputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        getSupportFragmentManager().beginTransaction()
                .hide(mSuggestFragment)
                .hide(mHistoryFragment)
                .show(mResultFragment).commit();
        // search feeds the results panel, then history stores the keyword; both go through the
        // shared view model.
        mSearchModel.search(keyword);
        mSearchModel.history(keyword);
    }

    /**
     * A suggestion was picked (its screen opens too); its plain title becomes the search.
     */
    @Override
    public void select(String key) {
        // From here on it follows the same path as a history pick, so the field shows the
        // converted text.
        history(HtmlUtils.getNoStrongLabel(key));
    }

    @Override
    public void history(String keyword) {
        // An empty keyword leaves the field as it is, and performSearch falls back to history.
        if (!TextUtils.isEmpty(keyword)) {
            // The watcher shows suggestions first; performSearch then switches to the results.
            etInput.setText(keyword);
            // Moves the cursor to the end of the inserted text, for example to position 4 after
            // "java".
            etInput.setSelection(keyword.length());
        }
        performSearch(keyword);
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
