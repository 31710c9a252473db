/*
 * Declares the contract for loading books, and is marked deprecated. The presenter's loadBooks
 * takes a type group, a course and a publisher as its filter, and the view receives either the
 * book list or a failure message.
 */
package com.valtelin.birdcampus.ui.exercise.book;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Course;

import java.util.List;

/**
 * 教材 契约类
 */
@Deprecated
public interface TextBookContract {
    interface View extends BaseView<Presenter> {
        void loadBooksSucceed(List<Book> data);

        void loadBookFailure(String msg);
    }

    interface Presenter extends BasePresenter {
         void loadBooks(TypeGroup typeGroup, Course course, Publisher publisher);
    }
}
