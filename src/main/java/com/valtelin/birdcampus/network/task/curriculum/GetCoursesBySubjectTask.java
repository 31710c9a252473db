/*
 * Contract for loading a page of CourseItem entries for a subject, with a Builder that shares one
 * GetCoursesBySubjectTaskImp2 instance through a weak reference.
 */
package com.valtelin.birdcampus.network.task.curriculum;

import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;
import com.valtelin.birdcampus.network.task.curriculum.imp.GetCoursesBySubjectTaskImp2;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * GetCoursesBySubjectTask
 *
 * 根据科目获取相应的课程信息
 */
public interface GetCoursesBySubjectTask extends BaseTask {

    void get(int subjectid, int page, int pageSize, int order, OnResultListener<List<CourseItem>, NetworkError> listener);

    class Builder {

        static WeakReference<GetCoursesBySubjectTask> object;

        public static GetCoursesBySubjectTask getTask() {
            // object is null before the first call, and its get() returns null once the instance
            // has been collected; either way a new one is created and cached.
            GetCoursesBySubjectTask task = object == null ? null : object.get();
            if (task == null) {
                task = new GetCoursesBySubjectTaskImp2();
                object = new WeakReference<GetCoursesBySubjectTask>(task);
            }
            return task;
        }
    }
}
