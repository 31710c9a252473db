package com.valtelin.birdcampus.network.task.curriculum.lesson;

import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.curriculum.lesson.LessonApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.imp.QuestionTaskImp;

/**
 * Asks a question on a lesson, with the same form as a normal question.
 */
public class LessonAskQuestionTaskImp
        extends SingleTaskExecute<LessonApi, Question>
        implements LessonAskQuestionTask {

    public LessonAskQuestionTaskImp() {
        super(LessonApi.class);
    }

    /**
     * The first argument is the lesson's id, as the callers pass it.
     */
    @Override
    public void ask(String lessonId, AskQuestion question, OnResultListener<Question, NetworkError> listener) {
        task(getService().ask(lessonId, QuestionTaskImp.parts(question)), listener);
    }
}
