/*
 * Groups the downloaded lessons of one course into a single list row whose type depends on how
 * many lessons it holds. The group travels through a Parcel as course id, course name, then the
 * lesson list, and is read back in the same order. The lesson-level getters read only the first
 * lesson, which is what a single-lesson row shows; with no lessons they return null or zero.
 */
package com.valtelin.birdcampus.ui.curriculum.download.adpter;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valtelin.birdcampus.model.db.entity.DownloadLesson;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CompleteMultiItemEntity implements MultiItemEntity, Parcelable {

    public static final int TYPE_COURSE = 1;
    public static final int TYPE_LESSON = 2;


    private String courseId;
    private String courseName;
    private List<DownloadLesson> lessons = new LinkedList<>();

    public CompleteMultiItemEntity() {
    }

    protected CompleteMultiItemEntity(Parcel in) {
        courseId = in.readString();
        courseName = in.readString();
        // The parceled copy's list is an ArrayList, unlike the LinkedList a new instance starts
        // with; readList fills it in the order writeToParcel wrote it.
        lessons = new ArrayList<>();
        in.readList(lessons, DownloadLesson.class.getClassLoader());
    }

    @Override
    public int getItemType() {
        // Two or more lessons give a course row; one or zero give a lesson row. Because the type
        // is computed on each call, removing lessons from the shared list changes it.
        return lessons.size() > 1 ? TYPE_COURSE : TYPE_LESSON;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLessonName() {
        if (lessons.isEmpty()) {
            return null;
        }
        return lessons.get(0).getLessonName();
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public List<DownloadLesson> getLessons() {
        return lessons;
    }

    public void setLessons(List<DownloadLesson> lessons) {
        // Replaces the list reference, so later changes made through getLessons act on the
        // caller's list.
        this.lessons = lessons;
    }

    public int getLessonNum() {
        return lessons.size();
    }

    public int getLessonSize() {
        if (lessons.isEmpty()) {
            return 0;
        }
        // Size comes from the first lesson's download media info and is cast to int.
        return (int) lessons.get(0).getAliyunDownloadMediaInfo().getSize();
    }

    public String getQuality() {
        if (lessons.isEmpty()) {
            return null;
        }
        return lessons.get(0).getQuality();
    }


    public static final Creator<CompleteMultiItemEntity> CREATOR = new Creator<CompleteMultiItemEntity>() {
        @Override
        public CompleteMultiItemEntity createFromParcel(Parcel in) {
            return new CompleteMultiItemEntity(in);
        }

        @Override
        public CompleteMultiItemEntity[] newArray(int size) {
            return new CompleteMultiItemEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeList(lessons);
    }
}
