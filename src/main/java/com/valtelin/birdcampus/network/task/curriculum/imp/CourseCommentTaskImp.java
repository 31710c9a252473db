package com.valtelin.birdcampus.network.task.curriculum.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.course.CourseApi;
import com.valtelin.birdcampus.network.dto.CommentDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.curriculum.CourseCommentTask;

/**
 * @Description:    课程评论任务
 */

public class CourseCommentTaskImp extends SingleTaskExecute<CourseApi,String> implements CourseCommentTask{


    public CourseCommentTaskImp() {
        super(CourseApi.class);
    }

    @Override
    public void comment(String userId, String courseId, String content,OnResultListener<String,NetworkError> listener) {
        CommentDto dto = new CommentDto();
        dto.setContent(content);
        dto.setUserid(userId);
        task(getService().comment(courseId, dto), listener);
    }
}
