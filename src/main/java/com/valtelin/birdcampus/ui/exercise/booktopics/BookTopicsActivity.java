/*
 * Screen that shows the topics of one book. quickStart packs the book into the intent. onCreate
 * sets up the toolbar, closes the screen when no book arrived, and otherwise adds a
 * BookTopicsFragment for that book. The options menu has a more-courses entry that opens
 * BookMoreCoursesActivity with the same book.
 */
package com.valtelin.birdcampus.ui.exercise.booktopics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.ui.exercise.booktopics.morecourses.BookMoreCoursesActivity;

public class BookTopicsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Book mBook;

    public static String BOOK = "book";

    /**
     * Starts this screen for the given book, which travels as a parcelable extra under BOOK.
     */
    public static void quickStart(Context context, Book book) {

        Intent intent = new Intent();
        intent.putExtra(BOOK, book);
        intent.setClass(context, BookTopicsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_topics);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("专题");
        // The toolbar's navigation button closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mBook = getIntent().getParcelableExtra(BOOK);
        // With no book there is nothing to show, so the screen finishes before any fragment is
        // added.
        if (mBook == null) {
            finish();
        } else if (savedInstanceState == null) {

            // The fragment is added only on a fresh start; after recreation the fragment manager
            // restores the existing one, and adding it again would stack a second copy.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, BookTopicsFragment.newInstance(mBook)).commit();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.book_topics, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After starting the more-courses screen the case runs into default, and the super
            // call still runs, so this method does not report the item as handled itself.
            case R.id.btn_more_course:
                BookMoreCoursesActivity.quickStart(this,mBook);
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
