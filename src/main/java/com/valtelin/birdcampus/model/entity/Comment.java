/*
 * A comment with its author, text, date held in a long, reply count, nested replies of the same
 * type, and the author being replied to, passed between screens as a Parcelable. The nested Submit
 * and Delete classes are the bodies for posting and deleting a comment.
 */
package com.valtelin.birdcampus.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 评论（含回复）
 */
public class Comment implements Parcelable {

    private String id;
    private Author author;
    private String content;
    private long commentDate;
    private int replyCount;
    /**
     * Replies are Comments themselves, so writing and reading recurse through the same CREATOR.
     */
    private List<Comment> replies;
    private Author replyTo;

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

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public List<Comment> getReplies() {
        return replies;
    }

    public void setReplies(List<Comment> replies) {
        this.replies = replies;
    }

    public Author getReplyTo() {
        return replyTo;
    }

    /**
     * 提交评论的请求体
     */
    public static class Submit {

        private String aid;
        private String content;
        private String userid;
        private String comment;
        private String parent;

        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * In Submit only userid has a getter; the other fields are set and never read in this
         * class.
         */
        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }
    }

    /**
     * 删除评论的请求体
     */
    public static class Delete {

        private String eid;
        private String userid;

        /**
         * Delete likewise exposes eid for reading and userid only for setting.
         */
        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // The author is written with its class name, so reading it back needs a class loader that
        // knows Author.
        dest.writeParcelable(this.author, flags);
        dest.writeString(this.content);
        dest.writeLong(this.commentDate);
        dest.writeInt(this.replyCount);
        // A null list is written as a marker, and createTypedArrayList gives null back, so replies
        // may be null after unparcelling.
        dest.writeTypedList(this.replies);
        dest.writeParcelable(this.replyTo, flags);
    }

    public Comment() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other
     * misreads every field after the change.
     */
    protected Comment(Parcel in) {
        this.id = in.readString();
        this.author = in.readParcelable(Author.class.getClassLoader());
        this.content = in.readString();
        this.commentDate = in.readLong();
        this.replyCount = in.readInt();
        this.replies = in.createTypedArrayList(Comment.CREATOR);
        this.replyTo = in.readParcelable(Author.class.getClassLoader());
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {
            return new Comment(source);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };
}
