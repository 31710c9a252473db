/*
 * Declares a fetch of a Book's chapters, delivered to the listener as a Chapter list or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.exercise;

import com.valtelin.birdcampus.model.entity.exercise.Book;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

import java.util.List;

public interface GetBookChapterTask extends BaseTask {

    void get(Book book, OnResultListener<List<Chapter>, NetworkError> listener);
}
