/*
 * Builds a standalone header view for the comment being replied to. Avatar, nickname, content and
 * relative date are filled from the Comment at construction. The title line starts hidden and is
 * toggled later with showTitle and hideTitle, and getView returns the same inflated view each
 * time.
 */
package com.valtelin.birdcampus.ui.bpublic.reply;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Comment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;

/**
 * 显示回帖标题，没有的话隐藏
 */
public class HeadViewHelp {


    private TextView nickName;
    private TextView content;
    private TextView date;

    private TextView textView;
    private ImageView ivPor;
    private View mView;

    @SuppressLint("InflateParams")
    public HeadViewHelp(Context context, Comment comment) {
        // Inflated with no parent, which is why the lint warning is suppressed; the caller places
        // the returned view.
        mView = LayoutInflater.from(context).inflate(R.layout.headview_reply, null);
        ivPor = (ImageView) mView.findViewById(R.id.iv_head_portrait);
        nickName = (TextView) mView.findViewById(R.id.tv_user_nickname);
        content = (TextView) mView.findViewById(R.id.tv_comment_content);
        date = (TextView) mView.findViewById(R.id.tv_comment_date);
        textView = (TextView) mView.findViewById(R.id.tv_text);

        ValteLinImageLoader.displayCirclePortrait(ivPor, comment.getAuthor().getAvatar());
        nickName.setText(comment.getAuthor().getNickname());
        content.setText(comment.getContent());
        date.setText(DateUtils.getRelativeTimeSpanString(comment.getCommentDate()));
        textView.setVisibility(View.GONE);
        // The nickname is enabled only when the author is a teacher, the same rule the reply list
        // rows apply.
        if (comment.getAuthor().isTeacher()) {
            nickName.setEnabled(true);
        } else {
            nickName.setEnabled(false);
        }
    }

    public View getView() {
        return mView;
    }

    public void showTitle() {
        textView.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        textView.setVisibility(View.GONE);
    }

}
