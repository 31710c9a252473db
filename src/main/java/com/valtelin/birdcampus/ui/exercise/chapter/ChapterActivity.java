/*
 * Hosts a BookChapterFragment for the book in the BOOK extra. The book's name is the toolbar
 * title, and a back arrow closes the screen.
 */
package com.valtelin.birdcampus.ui.exercise.chapter;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;

/**
 * Chapters of one textbook; the book comes in the BOOK extra.
 */
public class ChapterActivity extends BaseActivity {

    public static final String BOOK = "book";

    @Override
    protected boolean isOpenActivityDurationTrack() {
        // Returning false turns this BaseActivity option off for this screen.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        // The extra is required, because its name is read at once for the title.
        Book book = getIntent().getParcelableExtra(BOOK);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(book.getName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // This also runs after a re-creation, so any restored fragment is replaced by a new one
        // built from the same extra.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, BookChapterFragment.newInstance(book))
                .commit();
    }
}
