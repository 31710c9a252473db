/*
 * Declares the contract for posting a user's comment on a lesson; the listener gets a String or a
 * NetworkError.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;

/**
 * @Description:   课节评论任务
 */

public interface LessonCommentTask extends BaseTask{
    void comment(String userId, String lessonId, String content, OnResultListener<String,NetworkError> listener);
}
