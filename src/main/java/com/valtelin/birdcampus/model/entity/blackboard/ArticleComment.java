package com.valtelin.birdcampus.model.entity.blackboard;

import com.valtelin.birdcampus.model.entity.Author;

public class ArticleComment {

    private String id;
    private Author author;
    private String content;
    private long commentDate;

    public String getId() {
        return id;
    }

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
