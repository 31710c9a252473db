/*
 * Declares the contract for a paged course list: the presenter fetches course items for a classify
 * and subject pair, and the view receives each refresh or load-more result, or a failure message.
 */
package com.valtelin.birdcampus.ui.curriculum.index.subjectcourse;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;

import java.util.List;

interface SubjectCourseContract {

    /**
     * Items requested per page; SubjectCourseFragment3 treats a shorter page as the last one.
     */
    int PAGE_SIZE = 30;

    interface Presenter extends BasePresenter{

        //课程刷新
        void refresh(int classifyId, int subjectId);
        //课程加载更多
        void loadMore(int classifyId, int subjectId, int currentPage);
        //绑定UI和presenter
        void attachView(View view);
        //释放,取消未完成任务，解除界面引用，一般用于界面销毁。
        void detach();

    }

    interface View extends BaseView<SubjectCourseContract.Presenter>{

        void refreshSucceed(List<CourseItem> courseItems);
        void refreshFailure(String message);

        void loadMoreSucceed(List<CourseItem> courseItems);
        void loadMoreFailure(String message);

    }
}
