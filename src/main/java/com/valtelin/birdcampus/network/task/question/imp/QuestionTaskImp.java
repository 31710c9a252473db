package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.QuestionApi;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.question.QuestionTask;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Asks a question as a multipart form: its text fields, one "tags" part per tag and one "files"
 * part per picture.
 */
public class QuestionTaskImp
        extends SingleTaskExecute<QuestionApi, Question>
        implements QuestionTask {

    public QuestionTaskImp() {
        super(QuestionApi.class);
    }

    @Override
    public void ask(AskQuestion question, OnResultListener<Question, NetworkError> listener) {
        task(getService().ask(parts(question)), listener);
    }

    /**
     * The form of a question; fields left null are not sent.
     */
    public static List<MultipartBody.Part> parts(AskQuestion question) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        addText(builder, "userid", question.getUserid());
        addText(builder, "title", question.getTitle());
        addText(builder, "content", question.getContent());
        addText(builder, "source", String.valueOf(question.getSource()));
        if (question.getTags() != null) {
            for (String tag : question.getTags()) {
                addText(builder, "tags", tag);
            }
        }
        if (question.getFiles() != null) {
            for (String path : question.getFiles()) {
                addFile(builder, "files", path);
            }
        }
        return builder.build().parts();
    }

    static void addText(MultipartBody.Builder builder, String name, String value) {
        if (value != null) {
            builder.addFormDataPart(name, value);
        }
    }

    /**
     * A file part named by the file's path, typed from its name.
     */
    public static void addFile(MultipartBody.Builder builder, String name, String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        builder.addFormDataPart(name, path, RequestBody.create(
                MediaType.parse(type == null ? "application/octet-stream" : type), new File(path)));
    }
}
