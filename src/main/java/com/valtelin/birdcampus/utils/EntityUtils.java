package com.valtelin.birdcampus.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtelin.birdcampus.model.db.entity.BirdAliyunDownloadMediaInfo;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;

/**
 * Conversions between stored and served entities.
 */
public class EntityUtils {

    /**
     * A downloaded lesson as a playable video lesson that plays its local copy. It is built the
     * way the server's lessons are read (Gson), as Lesson has no setters for these fields.
     */
    public static Lesson lessonConvert(DownloadLesson downloadLesson) {
        JsonObject json = new JsonObject();
        json.addProperty("guid", downloadLesson.getLessonId());
        json.addProperty("name", downloadLesson.getLessonName());
        json.addProperty("course", downloadLesson.getCourseId());
        json.addProperty("courseName", downloadLesson.getCourseName());
        json.addProperty("share", downloadLesson.getShare());
        json.addProperty("canPlay", true);
        JsonObject type = new JsonObject();
        type.addProperty("value", "video");
        json.add("type", type);
        BirdAliyunDownloadMediaInfo info = downloadLesson.getAliyunDownloadMediaInfo();
        if (info != null) {
            json.addProperty("resource", info.getVid());
            json.addProperty("quality", info.getQuality());
            json.addProperty("localSource", info.getSavePath());
            json.addProperty("cover", info.getCoverUrl());
        }
        return new Gson().fromJson(json, Lesson.class);
    }
}
