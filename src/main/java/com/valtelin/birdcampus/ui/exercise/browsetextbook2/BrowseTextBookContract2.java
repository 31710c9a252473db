package com.valtelin.birdcampus.ui.exercise.browsetextbook2;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.entity.exercise.Book;

import java.util.List;

/**
 * Contract between the textbook browsing screen and its presenter.
 */
public interface BrowseTextBookContract2 {
    /**
     * The publisher may be null. The presenter then requests with publisher id -1.
     */
    interface Presenter extends BasePresenter {
        /**
         * 根据条件获取教科书
         * @param grade 年级
         * @param subject 科目
         * @param publisher 出版社
         */
        void getTextbook(int grade, Subject subject, Publisher publisher);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 获取教科书成功
         * @param books 获取到的教科书
         */
        void getTextbookSucceed(List<Book> books);

        /**
         * 获取教科书失败
         * @param error 错误信息
         */
        void getTextbookFailure(String error);
    }
}
