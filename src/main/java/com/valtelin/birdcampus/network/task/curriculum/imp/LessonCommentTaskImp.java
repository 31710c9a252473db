package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.dto.CommentDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.LessonCommentTask;

/**
 * @Description:    课节评论任务
 */

public class LessonCommentTaskImp  extends SingleTaskExecute<LessonApi,String>  implements LessonCommentTask{


    public LessonCommentTaskImp() {
        super(LessonApi.class);
    }

    @Override
    public void comment(String userId,String lessonId, String content, OnResultListener<String,NetworkError> listener) {
        CommentDto dto = new CommentDto();
        dto.setContent(content);
        dto.setUserid(userId);
        task(getService().comment(lessonId, dto), listener);
    }

}
