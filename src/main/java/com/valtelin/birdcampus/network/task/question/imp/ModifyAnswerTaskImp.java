/*
 * Sends an edited answer to the server as a multipart form. Four text fields carry userId, eid,
 * content and fragmentId, plus one "files" part for each local image referenced in the HTML
 * content. The request runs on the io scheduler and its result arrives on the Android main thread.
 * Success passes the returned string to the listener; failure becomes a NetworkError. mDisposable
 * keeps the latest subscription for cancel().
 */
package com.valtelin.birdcampus.network.task.question.imp;

import com.valtelin.birdcampus.network.ExceptionHandle;
import com.valtelin.birdcampus.network.GetRetrofit;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.qa.AnswerApi;
import com.valtelin.birdcampus.network.respond.BaseRespond;
import com.valtelin.birdcampus.network.task.question.ModifyAnswerTask;
import com.valtelin.birdcampus.utils.HtmlUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifyAnswerTaskImp implements ModifyAnswerTask {

    private AnswerApi mApi;
    private Disposable mDisposable;

    public ModifyAnswerTaskImp() {
        mApi = GetRetrofit.getHttpsRetrofit().create(AnswerApi.class);
    }

    @Override
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void modify(String userId, String eid, String content, String fragmentId, final OnResultListener<String, NetworkError> onResultListener) {

        // FORM makes the body multipart/form-data, which matches the form-data Content-Disposition
        // headers built for each part below.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The keys are the field names sent to the server, and eid is sent as qid. A HashMap has
        // no fixed iteration order, so the text parts may appear in any order.
        Map<String, String> object = new HashMap<>();

        object.put("userid", userId);
        object.put("qid", eid);
        object.put("content", content);
        object.put("guid", fragmentId);

        for (String headerKey : object.keySet()) {
            String headerValue = object.get(headerKey);
            Headers partHeaders = Headers.of("Content-Disposition", "form-data; name=\"" + headerKey + "\"");
            // A null media type means these text parts carry no Content-Type header.
            builder.addPart(partHeaders, RequestBody.create(null, headerValue));
        }

        // 如果图片集里面有本地图片则添加图片，添加图片属于文件上传
        List<String> imageSrcList = HtmlUtils.getModifyHtmlImageSrcList(content);
        Iterator<String> iterator = imageSrcList.iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().startsWith("file:///")) {
                iterator.remove();
            }
        }
        // With no local image sources left, the body holds only the four text parts.
        if (!imageSrcList.isEmpty()) {
            List<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < imageSrcList.size(); i++) {
                imagePaths.add(imageSrcList.get(i).replace("file:///", ""));
            }
            for (int i = 0; i < imagePaths.size(); i++) {
                String file = imagePaths.get(i);
                builder.addFormDataPart("files", file,
                        RequestBody.create(MediaType.parse(guessMimeType(file)), new File(file)));
            }

        }

        mApi.modifyAnswer(builder.build().parts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseRespond<String>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseRespond<String> respond) {
                        if (respond.isSuccessdful()) {
                            onResultListener.onSuccess(respond.getData());
                        } else {
                            // This failure path carries the response status as well as the code
                            // and message.
                            onResultListener.onFailure(new NetworkError(respond.getCode(), respond.getMessage(), respond.getStatus()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onResultListener.onFailure(ExceptionHandle.handleException(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Looks up a content type through the JDK file name map, after URL-encoding the path. UTF-8 is
     * always supported by the JVM, so the catch is not reached in practice. A null result for an
     * unrecognised name falls back to application/octet-stream.
     */
    private String guessMimeType(String path) {

        FileNameMap fileNameMap = URLConnection.getFileNameMap();

        String contentTypeFor = null;

        try {
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {

            contentTypeFor = "application/octet-stream";

        }
        return contentTypeFor;
    }
}
