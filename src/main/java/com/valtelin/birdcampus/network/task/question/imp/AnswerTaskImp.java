package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.AnswerTask;
import com.valtelin.birdcampus.utils.HtmlUtils;

import okhttp3.MultipartBody;

/**
 * Answers a question as a multipart form, like ModifyAnswerTaskImp: the text fields, and each
 * local picture (file:/// in the HTML) as a "files" part named by its path. On success the
 * listener gets the new answer's id.
 */
public class AnswerTaskImp
        extends SingleTaskExecute<AnswerApi, String>
        implements AnswerTask {
    private static final String LOCAL = "file:///";

    public AnswerTaskImp() {
        super(AnswerApi.class);
    }

    @Override
    public void answer(String userId, String questionId, String content, OnResultListener<String, NetworkError> listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        QuestionTaskImp.addText(builder, "userid", userId);
        QuestionTaskImp.addText(builder, "qid", questionId);
        QuestionTaskImp.addText(builder, "content", content);
        for (String src : HtmlUtils.getModifyHtmlImageSrcList(content)) {
            if (src.startsWith(LOCAL)) {
                QuestionTaskImp.addFile(builder, "files", src.replace(LOCAL, ""));
            }
        }
        task(getService().answer(builder.build().parts()), listener);
    }
}
