/*
 * Posts a comment on a lesson through LessonApi and reports the new comment's id as a string, with
 * SingleTaskExecute running the request and notifying the listener.
 */
package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.LessonCommentTask;

/**
 * @Description:    课节评论任务
 */

public class LessonCommentTaskImp  extends SingleTaskExecute<LessonApi,String>  implements LessonCommentTask{


    public LessonCommentTaskImp() {
        // Tells the base class which API interface getService() serves.
        super(LessonApi.class);
    }

    @Override
    public void comment(String userId,String lessonId, String content, OnResultListener<String,NetworkError> listener) {
        Comment.Submit submit = new Comment.Submit();
        // The lesson id goes in the submission's aid field.
        submit.setAid(lessonId);
        submit.setContent(content);
        submit.setUserid(userId);
        // The API answers with the new comment; the task hands on its id.
        task(getService().comment(submit).map(r -> {
            // Code, status and message are copied unchanged, so only the payload type changes; a
            // reply without data maps to null data instead of throwing.
            BaseRespond<String> respond = new BaseRespond<>();
            respond.setCode(r.getCode());
            respond.setStatus(r.getStatus());
            respond.setMessage(r.getMessage());
            respond.setData(r.getData() == null ? null : r.getData().getId());
            return respond;
        }), listener);
    }

}
