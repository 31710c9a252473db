/*
 * A comment's Author, its content text and its comment date as a long, exposed through getters
 * only and not Parcelable.
 */
package com.valtelin.birdcampus.model.entity.blackboard;

import com.valtelin.birdcampus.model.entity.Author;

public class ArticleComment {

    private Author author;
    private String content;
    private long commentDate;

    public Author getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public long getCommentDate() {
        return commentDate;
    }
}
