/*
 * Loads textbooks through a single GetBooksTask and passes the outcome to the view. Each request
 * first cancels whatever the task is running, then starts a new fetch. onDestroy clears the view
 * and cancels the task, and both result callbacks skip delivery once the view is null.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook2;

import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.exercise.GetBooksTask;
import com.valtelin.birdcampus.network.task.exercise.imp.GetBooksTaskImp;

import java.util.List;

public class BrowseTextBookPresenter2 implements BrowseTextBookContract2.Presenter {

    private BrowseTextBookContract2.View mView;
    private GetBooksTask mGetBooksTask;

    /**
     * Registers itself with the view immediately, so the view gets its presenter during
     * construction.
     */
    public BrowseTextBookPresenter2(BrowseTextBookContract2.View view) {
        mView = view;
        mView.setPresenter(this);
        mGetBooksTask = new GetBooksTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;
        mGetBooksTask.cancel();
    }

    @Override
    public void getTextbook(int grade, Subject subject, Publisher publisher) {
        // -1 stands for "any publisher" when none is chosen. The fragment also treats id -1 as no
        // publisher.
        int publisherId = publisher == null ? -1 : publisher.getId();

        mGetBooksTask.cancel();
        // subject must be non-null, because its id is read here. The fragment only calls this
        // after checking both grade and subject.
        mGetBooksTask.getBooks(grade, subject.getId(), publisherId, new OnResultListener<List<Book>, NetworkError>() {
            @Override
            public void onSuccess(List<Book> value) {
                // mView is null after onDestroy, so results arriving later are dropped.
                if(mView != null) {
                    mView.getTextbookSucceed(value);
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if(mView != null) {
                    mView.getTextbookFailure(error.getMessage());
                }
            }
        });
    }
}
