/*
 * Global search screen that switches one container between a search-history list and a tabbed
 * result page, depending on the text field. Three inputs reach performSearch: the keyboard's
 * search action, a tapped history entry, and the query becoming empty. An empty key shows history.
 * Any other key hides the keyboard, shows the results and passes the key to the activity-scoped
 * SearchViewModel. onCreate makes sure both fragments exist before it attaches any listener that
 * can call performSearch.
 */
package com.valtelin.birdcampus.ui.bpublic.search;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.manger.manger.GlodeSearchManger;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryFragment;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryPresenter;

/**
 *    desc   : 全局搜索页面
 */

public class SearchActivity extends BaseActivity implements HistoryFragment.OnHistorySelectListener {

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    /**
     * Obtained through ViewModelProviders for this activity, so the same instance survives
     * configuration changes.
     */
    private SearchViewModel mSearchModel;
    private SearchResultFragment mResultFragment;
    private HistoryFragment mHistoryFragment;
    private InputMethodManager mInInputMethodManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mInInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        mSearchModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        // After a recreation the fragment manager has already restored both fragments, so they are
        // found by the tags used when they were added rather than built again.
        if (savedInstanceState != null) {
            mHistoryFragment = (HistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
            mResultFragment = (SearchResultFragment) getSupportFragmentManager().findFragmentByTag("result");
        }
        // New fragments are created and added only when either lookup fails, which is always the
        // case on a first launch.
        boolean addFragments = mHistoryFragment == null || mResultFragment == null;
        if (addFragments) {
            mHistoryFragment = new HistoryFragment();
            mResultFragment = new SearchResultFragment();
        }
        // Built on every creation, restored or not, so a restored history fragment is also paired
        // with a presenter; the instance is not kept in a field.
        new HistoryPresenter(mHistoryFragment,
                new GlodeSearchManger());

        // History starts visible and results hidden; both stay attached, and later switches use
        // show and hide rather than replace.
        if (addFragments) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mHistoryFragment, "history")
                    .add(R.id.fragment_container, mResultFragment, "result")
                    .hide(mResultFragment)
                    .show(mHistoryFragment)
                    .commit();
        }




        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the whole query goes back to the history list; non-empty edits do
                // nothing until the search key is pressed.
                if(TextUtils.isEmpty(s.toString())){
                    performSearch(null);
                }
            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false leaves other editor actions
                // to their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etInput.getText().toString();
                    performSearch(key);
                    return true;
                }

                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text already reaches the watcher above, which switches to history;
                // the next call repeats that switch before the keyboard is offered again.
                etInput.setText(null);
                performSearch(null);
                mInInputMethodManager.showSoftInput(etInput,InputMethodManager.SHOW_IMPLICIT);

            }
        });
    }

    /**
     * Called by HistoryFragment when an entry is picked: the keyword is put in the field with the
     * cursor at its end, then searched; an empty keyword leaves the field alone and keeps history
     * shown.
     */
    @Override
    public void history(String keyword) {
        if (!TextUtils.isEmpty(keyword)){
            etInput.setText(keyword);
            etInput.setSelection(keyword.length());
        }

        performSearch(keyword);
    }

    private void performSearch(String key){

        if (TextUtils.isEmpty(key)) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mResultFragment)
                    .show(mHistoryFragment)
                    .commit();
        } else{
            // The keyboard is dismissed through the focused view's window token before the result
            // page appears.
            mInInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            getSupportFragmentManager().beginTransaction()
                    .show(mResultFragment)
                    .hide(mHistoryFragment)
                    .commit();


            // The same key goes to the view model twice, first to search and then to history.
            mSearchModel.search(key);
            mSearchModel.history(key);
        }
    }
}
