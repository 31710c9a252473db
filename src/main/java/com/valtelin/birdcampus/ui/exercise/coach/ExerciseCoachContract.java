/*
 * Pairs a view and a presenter for fetching the answer to a single exercise question: the view
 * asks through getAnswer and is answered through getAnswerSucceed or getAnswerFailure.
 */
package com.valtelin.birdcampus.ui.exercise.coach;

import com.valtelin.birdcampus.BasePresenter;
import com.valtelin.birdcampus.BaseView;
import com.valtelin.birdcampus.model.entity.exercise.EQuestion;
import com.valtelin.birdcampus.model.entity.exercise.EQuestionAnswer;

public interface ExerciseCoachContract {

    interface View extends BaseView<Presenter> {

        void getAnswerSucceed(EQuestionAnswer answer);

        void getAnswerFailure(String msg);

    }


    interface Presenter extends BasePresenter {

        void getAnswer(EQuestion eQuestion);

    }
}
