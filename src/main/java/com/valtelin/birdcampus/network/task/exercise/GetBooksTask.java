/*
 * Declares two ways to request the Book list filtered by type group, course and publisher; both
 * end with a Book list or a NetworkError for the listener.
 */
package com.valtelin.birdcampus.network.task.exercise;

import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetBooksTask extends BaseTask {

    /**
     * Takes the raw ids, which are passed on in this order, so callers need no entity objects.
     */
    void getBooks(int typeGroupId, int course,int publisherId, OnResultListener<List<Book>, NetworkError> listener);

    /**因为网络只需要 id 所有可以直接使用 id*/
    @Deprecated
    void getBooks(TypeGroup group, Course course, Publisher publisher, OnResultListener<List<Book>, NetworkError> listener);
}
