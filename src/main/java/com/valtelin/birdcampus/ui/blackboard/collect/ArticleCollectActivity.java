/*
 * Makes the toolbar the action bar, with its navigation button closing the activity. It puts an
 * ArticleCollectsFragment in fragment_container unless one is there already. On every creation it
 * builds an ArticleCollectsPresenter for that fragment.
 */
package com.valtelin.birdcampus.ui.blackboard.collect;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

/**
 * The user's collected articles: hosts ArticleCollectsFragment under a toolbar.
 */
public class ArticleCollectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_collect);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // After recreation the fragment manager has already restored the earlier fragment, so it
        // is reused and no second copy is added.
        ArticleCollectsFragment fragment = (ArticleCollectsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = ArticleCollectsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
        // Built on every onCreate, for a restored fragment too. This class keeps no reference to
        // it.
        new ArticleCollectsPresenter(fragment);
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
