/*
 * Shows a screen with a fixed title and the book's name as subtitle, plus a back arrow that closes
 * it. quickStart packs the Book as a Parcelable extra, and onCreate reads it back.
 */
package com.valtelin.birdcampus.ui.exercise.booktopics.morecourses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;

/**
 * More courses of one book, opened from the book topics screen; the book comes in the BOOK extra.
 */
public class BookMoreCoursesActivity extends BaseActivity {

    /**
     * Extra key shared by quickStart and onCreate; a caller that builds its own Intent must use
     * it.
     */
    public static final String BOOK = "book";

    public static void quickStart(Context context, Book book) {
        Intent intent = new Intent();
        intent.putExtra(BOOK, book);
        intent.setClass(context, BookMoreCoursesActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_more_courses);
        // The extra must be present, because the subtitle line below uses it straight away.
        Book book = getIntent().getParcelableExtra(BOOK);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("更多课程");
        getSupportActionBar().setSubtitle(book.getName());
        // The navigation icon only closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
