/*
 * Pairs a view and a presenter that load one piece of content by id, with the result delivered to
 * the view as text or an error message.
 */
package com.valtelin.birdcampus.ui.bpublic.htmlcontent;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;

public interface HtmlContentContract {

    interface View extends BaseView<Presenter> {

        void getContentSucceed(String Content);

        void getContentFailure(String message);

    }

    interface Presenter extends BasePresenter {

        void attach(View view);

        void getContent(String aid);
    }
}
