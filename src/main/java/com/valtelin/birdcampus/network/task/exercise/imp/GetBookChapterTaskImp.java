/*
 * Implements the chapter fetch over ExerciseApi. It reduces the book to its id, builds the
 * getChapter call and passes that call with the listener to the inherited task method.
 */
package com.valtelin.birdcampus.network.task.exercise.imp;

import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.exercise.ExerciseApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.exercise.GetBookChapterTask;

import java.util.List;

public class GetBookChapterTaskImp extends SingleTaskExecute<ExerciseApi, List<Chapter>> implements GetBookChapterTask {

    public GetBookChapterTaskImp() {
        super(ExerciseApi.class);
    }

    @Override
    public void get(Book book, OnResultListener<List<Chapter>, NetworkError> listener) {
        // Only the id is sent. A null book throws NullPointerException here, before the listener
        // is involved.
        task(getService().getChapter(book.getId()), listener);
    }
}
