/*
 * Loads a book's chapters through GetBookChapterTask and passes the outcome to the chapter view.
 * The constructor registers itself with the view through setPresenter. onDestroy drops the view
 * reference, and results that arrive after that find mView null and are ignored, so a request that
 * finishes late never reaches a destroyed screen.
 */
package com.valtelin.birdcampus.ui.exercise.chapter;

import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.exercise.GetBookChapterTask;
import com.valtelin.birdcampus.network.task.exercise.imp.GetBookChapterTaskImp;

import java.util.List;

public class BookChapterPresenter implements BookChapterContract.Presenter {

    private BookChapterContract.View mView;
    private GetBookChapterTask mTask;

    public BookChapterPresenter(BookChapterContract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
        mTask = new GetBookChapterTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void loadChapter(Book book) {
        mTask.get(book, new OnResultListener<List<Chapter>, NetworkError>() {
            @Override
            public void onSuccess(List<Chapter> result) {
                if (mView != null) {
                    mView.loadChapterSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError e) {
                if (mView != null) {
                    // Only the error's message text reaches the view.
                    mView.loadChapterFailure(e.getMessage());
                }
            }
        });
    }
}
