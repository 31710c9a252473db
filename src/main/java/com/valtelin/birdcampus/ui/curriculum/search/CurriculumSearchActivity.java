/*
 * Runs the course search screen by stacking three fragments in one container and switching between
 * them with hide/show transactions. The history fragment shows while the input is empty, the
 * suggestion fragment shows while the user types, and the result fragment shows after a search.
 * Text edits go to performSuggest. The keyboard's search key, a tapped suggestion (select) and a
 * tapped history entry (history) all go to performSearch. performSearch hides the keyboard and
 * passes the keyword to the shared SearchViewModel, both for the query and for the history record.
 */
package com.valtelin.birdcampus.ui.curriculum.search;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.manger.manger.CourseSearchManger;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryFragment;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryPresenter;
import com.valtelin.birdcampus.ui.curriculum.search.associate.AssociateFragment;

public class CurriculumSearchActivity extends BaseActivity implements AssociateFragment.OnKeywordSelectListener, HistoryFragment.OnHistorySelectListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * The model is scoped to this activity, so the fragments that call
     * ViewModelProviders.of(getActivity()) get this same instance.
     */
    private SearchViewModel mSearchModel;
    private InputMethodManager mInInputMethodManager;
    private CurriculumResultFragment mResultFragment;
    private AssociateFragment mAssociateFragment;
    private HistoryFragment mHistoryFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curriculum_search);
        ButterKnife.bind(this);
        mInInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mSearchModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the text watcher, so performSuggest("") shows the
                // history fragment. performSearch(null) then commits the same history view again.
                etInput.setText("");
                performSearch(null);
                // The flag 1 equals InputMethodManager.SHOW_IMPLICIT.
                mInInputMethodManager.showSoftInput(etInput, 1);
            }
        });

        // On first creation the fragments are new. After recreation the fragment manager has
        // already restored them, so they are found by the tags used in the add transaction below,
        // and those tags must stay in step.
        if (savedInstanceState == null) {
            mAssociateFragment = new AssociateFragment();
            mResultFragment = new CurriculumResultFragment();
            mHistoryFragment = new HistoryFragment();
        } else {
            mAssociateFragment = (AssociateFragment) getSupportFragmentManager().findFragmentByTag("associate");
            mResultFragment = (CurriculumResultFragment) getSupportFragmentManager().findFragmentByTag("result");
            mHistoryFragment = (HistoryFragment) getSupportFragmentManager().findFragmentByTag("history");
        }
        // This runs on both branches, so a restored history fragment also gets a new presenter.
        // The presenter is not kept in a field.
        new HistoryPresenter(mHistoryFragment, new CourseSearchManger());
        // Adding only on first creation stops duplicate fragments after a restore, because the
        // restored ones keep their hidden or shown state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, mAssociateFragment, "associate")
                    .add(R.id.fragment_container, mResultFragment, "result")
                    .add(R.id.fragment_container, mHistoryFragment, "history")
                    .hide(mResultFragment)
                    .hide(mAssociateFragment)
                    .show(mHistoryFragment).commit();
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
                // This also fires on programmatic setText in select, history and the clear button,
                // not only on typing.
                performSuggest(s.toString());
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Any other action returns false, so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//回车键
                    String keyword = etInput.getText().toString();
                    performSearch(keyword);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void select(String keyword) {
        // An empty suggestion is ignored, and the screen stays as it is.
        if (TextUtils.isEmpty(keyword)) return;
        performSearch(keyword);
        // Setting the text fires the text watcher, so performSuggest runs with the same keyword
        // after the search. The selection puts the cursor after the last character.
        etInput.setText(keyword);
        etInput.setSelection(keyword.length());
    }

    /**
     * 开始联想
     *
     * @param keyword
     */
    private void performSuggest(String keyword) {
        // Empty input, for example after deleting the last character, returns the screen to the
        // history list and sends no suggestion query.
        if (TextUtils.isEmpty(keyword)) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mResultFragment)
                    .hide(mAssociateFragment)
                    .show(mHistoryFragment).commit();
            return;
        }
        // The suggestion fragment is shown on the first character; every change sends a new
        // suggestion query.
        if (!mAssociateFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mResultFragment)
                    .hide(mHistoryFragment)
                    .show(mAssociateFragment).commit();
        }
        //触发关联信息
        mSearchModel.suggest(keyword);
    }

    @Override
    public void history(String keyword) {
        // An empty history keyword leaves the input untouched. performSearch still runs and shows
        // the history list.
        if (!TextUtils.isEmpty(keyword)) {
            etInput.setText(keyword);
            etInput.setSelection(keyword.length());
        }
        performSearch(keyword);
    }

    /**
     * 开始搜索
     *
     * @param keyword
     */
    private void performSearch(String keyword) {
        // Null (from the clear button) and "" both return to history without starting a query.
        if (TextUtils.isEmpty(keyword)) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mAssociateFragment)
                    .hide(mResultFragment).show(mHistoryFragment).commit();
            return;
        }
        // The keyboard is hidden before the results are shown, so the list is not covered.
        mInInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        getSupportFragmentManager().beginTransaction()
                .hide(mAssociateFragment)
                .hide(mHistoryFragment)
                .show(mResultFragment).commit();
        // A search always records its keyword for history as well, whether it came from typing, a
        // suggestion or a history tap.
        mSearchModel.search(keyword);
        mSearchModel.history(keyword);
    }
}
