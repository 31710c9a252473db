/*
 * Fetches the books for a grade group, course and publisher and passes the outcome to the view.
 * The constructor links both ends by calling the view's setPresenter. Each loadBooks call starts a
 * request whose success or failure is forwarded only while a view is attached. onDestroy detaches
 * the view and cancels the book request.
 */
package com.valtelin.birdcampus.ui.exercise.book;

import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetPublishersTask;
import com.valtelin.birdcampus.network.task.dic.GetPublishersTaskImp;
import com.valtelin.birdcampus.network.task.exercise.GetBooksTask;
import com.valtelin.birdcampus.network.task.exercise.imp.GetBooksTaskImp;

import java.util.List;

@Deprecated
public class TextBookPresenter implements TextBookContract.Presenter {

    private TextBookContract.View mView;
    private GetPublishersTask mPublishersTask;
    private GetBooksTask mGetBooksTask;


    public TextBookPresenter(TextBookContract.View view) {
        mView = view;
        mView.setPresenter(this);
        mPublishersTask = new GetPublishersTaskImp();
        mGetBooksTask = new GetBooksTaskImp();
    }

    @Override
    public void onDestroy() {
        mView = null;

        // mView is cleared first, so a callback that still arrives after the cancel is dropped by
        // the null checks.
        mGetBooksTask.cancel();
    }


    @Override
    public void loadBooks(TypeGroup typeGroup, Course course, Publisher publisher) {
        mGetBooksTask.getBooks(typeGroup, course, publisher, new OnResultListener<List<Book>, NetworkError>() {
            @Override
            public void onSuccess(List<Book> result) {
                if (mView != null) {
                    mView.loadBooksSucceed(result);
                }
            }

            @Override
            public void onFailure(NetworkError error) {

                if (mView != null) {
                    // Only the error's message text reaches the view.
                    mView.loadBookFailure(error.getMessage());
                }
            }
        });
    }
}
