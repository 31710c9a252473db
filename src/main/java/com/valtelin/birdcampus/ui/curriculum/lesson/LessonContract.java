/*
 * Declares the lesson-loading contract. A presenter fetches a lesson by id, and a view receives
 * the lesson, an error message or a request to go to login. The video variants also request
 * playback credentials.
 */
package com.valtelin.birdcampus.ui.curriculum.lesson;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.Sts;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;

public interface LessonContract {

    interface Presenter extends BasePresenter {

        public void getLesson(String lessonId);

    }

    interface View extends BaseView<Presenter> {

        void getLessonSucceed(Lesson lesson);

        void getLessonFailure(String message);

        void navigationToLogin();

    }


    interface VideoLessonPresenter extends Presenter {

        /**
         * Both result callbacks take the same int code as the request, so a view can match a reply
         * to its call.
         */
        void getPlaySts(String vid, int code);

    }

    interface VideoLessonView extends View {

        void getPlayStsSucceed(Sts sts, int code);

        void getPlayStsFailure(String message, int code);

    }

}
