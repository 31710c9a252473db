/*
 * Opens one article screen for a given article id and hosts the fragment that shows it. The three
 * static helpers each build an explicit intent that carries the id under ARTICLE_ID. One launches
 * from a fragment, one launches from a fragment and waits for a result, and one launches from a
 * context. onCreate reads that extra back and puts a new ArticleFragment2 built from it into the
 * fragment container. When the screen was started for a result, the fragment sets that result,
 * putting the favourite flag under ARTICLE_COLLECTION_RESULT.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;

public class ArticleActivity extends BaseActivity {

    /**
     * Intent extra key that the open helpers write and onCreate reads. ArticleFragment2 uses the
     * same string for the id it puts in the result intent.
     */
    public final static String ARTICLE_ID = "articleId";

    /**
     * Result extra key for the boolean favourite state of the article, which
     * ArticleFragment2.onBackPress writes when the article has loaded.
     */
    public final static String ARTICLE_COLLECTION_RESULT = "collect_result";

    /**
     * 从 Fragment 中打开 ArticleActivity
     *
     * @param fragment 所在Fragment
     * @param id       articleId
     */
    public static void quickOpenActivity(Fragment fragment, String id) {
        Intent intent = new Intent();
        intent.putExtra(ARTICLE_ID, id);
        intent.setClass(fragment.getActivity(), ArticleActivity.class);
        fragment.startActivity(intent);
    }

    /**
     * 从 Fragment 中打开 ArticleActivity
     *
     * @param fragment    所在Fragment
     * @param id          articleId
     * @param requestCode requestCode
     */
    public static void quickOpenActivity(Fragment fragment, String id, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(ARTICLE_ID, id);
        intent.setClass(fragment.getActivity(), ArticleActivity.class);
        // Because the fragment itself starts the activity, the result comes back to that
        // fragment's onActivityResult with this requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 从 Context 中打开 ArticleActivity
     *
     * @param context 所在Context
     * @param id      articleId
     */
    public static void quickOpenActivity(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra(ARTICLE_ID, id);
        intent.setClass(context, ArticleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);

        // This may be null if the intent carries no id, and the null is then passed straight into
        // the fragment's arguments.
        String articleId = getIntent().getStringExtra(ARTICLE_ID);

        // replace swaps out any fragment already in fragment_container, so only one article
        // fragment sits there after each onCreate.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, ArticleFragment2.newInstance(articleId))
                .commit();
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }
}
