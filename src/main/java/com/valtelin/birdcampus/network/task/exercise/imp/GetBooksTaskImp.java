/*
 * Implements both book-list overloads over ExerciseApi. Each ends by building one getBooks service
 * call and handing it with the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.exercise.imp;

import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.exercise.ExerciseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.exercise.GetBooksTask;

import java.util.List;

public class GetBooksTaskImp extends SingleTaskExecute<ExerciseApi, List<Book>> implements GetBooksTask {
    public GetBooksTaskImp() {
        super(ExerciseApi.class);
    }

    @Override
    public void getBooks(int typeGroupId, int course, int publisherId, OnResultListener<List<Book>, NetworkError> listener) {
        // Ids are forwarded unchanged and in order: type group, course, publisher.
        task(getService().getBooks(typeGroupId, course, publisherId), listener);
    }

    @Deprecated
    @Override
    public void getBooks(TypeGroup group, Course course, Publisher publisher, OnResultListener<List<Book>, NetworkError> listener) {
        // Unwraps each entity to its id and reuses the same service call. Any null argument throws
        // NullPointerException before a request is built.
        task(getService().getBooks(group.getId(), course.getId(), publisher.getId()), listener);
    }
}
