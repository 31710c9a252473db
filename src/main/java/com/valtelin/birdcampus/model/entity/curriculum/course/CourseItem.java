/*
 * Holds one course as a list row: its id, text, counts, price, subject, grade and teachers, read
 * through getters only. Nothing shown here changes these fields once they are set. getTeacherText
 * is the one derived value, joining the teachers' nicknames into a single display string.
 */
package com.valtelin.birdcampus.model.entity.curriculum.course;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Price;
import com.valtelin.birdcampus.model.entity.Subject;

import java.util.List;

/**
 * 课程列表项
 */
public class CourseItem {

    private String guid;
    private String name;
    private String cover;
    private String brief;
    private String summary;
    private String reason;
    private int count;
    private int buyCount;
    private Price price;
    private Subject course;
    private Grade grade;
    private List<Author> authors;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getBrief() {
        return brief;
    }

    public String getSummary() {
        return summary;
    }

    public String getReason() {
        return reason;
    }

    public int getCount() {
        return count;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public Price getPrice() {
        return price;
    }

    public Subject getCourse() {
        return course;
    }

    public Grade getGrade() {
        return grade;
    }

    public List<Author> getAuthors() {
        return authors;
    }

    /**
     * Returns "" when authors is null or empty; otherwise it joins the nicknames in list order
     * with "、", so nicknames X and Y give "X、Y". The separator is added only once the builder
     * already holds text, so none comes before the first name.
     */
    public String getTeacherText() {
        if (authors == null || authors.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Author t : authors) {
            if (sb.length() > 0) {
                sb.append("、");
            }
            sb.append(t.getNickname());
        }
        return sb.toString();
    }
}
