/*
 * Runs an article search screen: a text field sits above two fragments sharing one container, a
 * result list and a search history list, and only one of them is visible at a time. onCreate
 * either reuses both fragments found by tag or adds new ones, and gives each a presenter. It then
 * picks which fragment shows first from the intent's search word. Every edit, search-key press,
 * clear tap and history pick goes through performSearch. For an empty query that shows history;
 * otherwise it shows results and passes the query to the activity-scoped SearchViewModel, which
 * the result fragment observes.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import com.valtelin.birdcampus.model.db.manger.manger.ArticleSearchManger;
import com.valtelin.birdcampus.model.viewmodel.SearchViewModel;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryFragment;
import com.valtelin.birdcampus.ui.bpublic.history.HistoryPresenter;

public class SearchArticleActivity extends BaseActivity implements HistoryFragment.OnHistorySelectListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    public static final String SEARCH_WORD = "search_word";
    private static final String TAG_RESULT = "search_article_result";
    private static final String TAG_HISTORY = "search_article_history";
    private SearchArticleResultFragment mFragment;
    private InputMethodManager mInInputMethodManager;
    private HistoryFragment mHistoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Kept in a field because the delayed focus runnable, the clear button and performSearch
        // all use it.
        mInInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Scoped to this activity, so the result fragment gets this same instance through
        // getActivity(); that shared instance is how queries typed here reach it.
        mSearchModel = ViewModelProviders.of(this).get(SearchViewModel.class);

        FragmentManager manager = getSupportFragmentManager();
        mFragment = (SearchArticleResultFragment) manager.findFragmentByTag(TAG_RESULT);
        mHistoryFragment = (HistoryFragment) manager.findFragmentByTag(TAG_HISTORY);
        // Counts as restored only when both tagged fragments exist; if either is missing, both are
        // replaced with new instances and added again.
        boolean restored = mFragment != null && mHistoryFragment != null;
        if (!restored) {
            mFragment = new SearchArticleResultFragment();
            mHistoryFragment = new HistoryFragment();
        }
        // Runs on every onCreate, including after restoration, because each presenter constructor
        // hands itself to its fragment through setPresenter, and a recreated fragment would
        // otherwise hold no presenter.
        new SearchArticlePresenter(mFragment);
        new HistoryPresenter(mHistoryFragment, new ArticleSearchManger());

        // Null when the activity is started without this extra; TextUtils.isEmpty treats null and
        // "" alike, so both lead to the history branch.
        String searchWord = getIntent().getStringExtra(SEARCH_WORD);

        FragmentTransaction transaction = manager.beginTransaction();
        if (!restored) {
            transaction.add(R.id.fragment_container, mFragment, TAG_RESULT)
                    .add(R.id.fragment_container, mHistoryFragment, TAG_HISTORY);
        }
        if (restored) {
            // Restored fragments keep their arguments and their shown or hidden state.
        } else if (!TextUtils.isEmpty(searchWord)) {
            // Both fragments get the same bundle; the result fragment reads KEY_WORD in onCreate
            // and searches with it once its view exists.
            Bundle bundle = new Bundle();
            bundle.putString(SearchArticleResultFragment.KEY_WORD, searchWord);
            bundle.putString("key_word", searchWord);
            mFragment.setArguments(bundle);
            mHistoryFragment.setArguments(bundle);

            // The TextWatcher is only added further down, so this setText does not trigger
            // performSearch; the selection puts the cursor after the word.
            etInput.setText(searchWord);
            etInput.setSelection(searchWord.length());


            transaction.show(mFragment).hide(mHistoryFragment);
        } else {
            transaction.hide(mFragment).show(mHistoryFragment);
            // Without a word, history is shown and the keyboard is raised 100 ms later rather than
            // directly, so focus is requested after onCreate has returned.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mInInputMethodManager != null) {
                        etInput.requestFocus();
                        mInInputMethodManager.showSoftInput(etInput, 0);
                    }
                }
            }, 100);
        }
        // In the restored case this transaction holds no operations at all.
        transaction.commitAllowingStateLoss();

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the IME search action is consumed, returning true; other actions return false
            // and keep their default handling.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 修改回车键功能
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyWord = etInput.getText().toString();
                    if (TextUtils.isEmpty(keyWord)) {
                        showToast("搜索关键字还没输入");
                    } else {
                        performSearch(keyWord);
                    }
                    return true;
                }
                return false;
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the field fires the watcher with "", and performSearch(null) takes the
                // same empty branch, so history is shown either way.
                etInput.setText("");
                performSearch(null);
                mInInputMethodManager.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including setText from history(), runs a search, so results follow
                // the field as the user types.
                performSearch(s.toString());
            }
        });
    }

    /**
     * An empty or null query shows history; any other query hides the keyboard, shows results, and
     * passes the query to the view model's search and history methods. commit() is used here,
     * unlike the commitAllowingStateLoss in onCreate.
     */
    private void performSearch(String query) {
        if (TextUtils.isEmpty(query)) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mFragment)
                    .show(mHistoryFragment).commit();
        } else {
            //隐藏键盘
            mInInputMethodManager.hideSoftInputFromWindow(etInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            getSupportFragmentManager().beginTransaction()
                    .show(mFragment)
                    .hide(mHistoryFragment).commit();
            mSearchModel.search(query);
            mSearchModel.history(query);
        }
    }

    /**
     * Assigned in onCreate before any listener that reads it is registered.
     */
    private SearchViewModel mSearchModel;

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    /**
     * Callback from HistoryFragment. A non-empty keyword is written into the field, and that
     * setText already triggers a search through the watcher; an empty keyword leaves the field as
     * it is and only shows history.
     */
    @Override
    public void history(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            etInput.setText(keyword);
            etInput.setSelection(keyword.length());
        }
        performSearch(keyword);
    }
}
