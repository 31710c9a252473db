/*
 * Declares the view and presenter sides of the book chapter screen. The presenter's loadChapter
 * fetches a book's chapters, and the view receives either the chapter list or a failure message.
 */
package com.valtelin.birdcampus.ui.exercise.chapter;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;

import java.util.List;

public interface BookChapterContract {

    interface View extends BaseView<Presenter> {

        void loadChapterSucceed(List<Chapter> chapters);

        void loadChapterFailure(String msg);

    }

    interface Presenter extends BasePresenter {

        void loadChapter(Book book);

    }

}
