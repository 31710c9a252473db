/*
 * Binds article comments to list rows through BaseQuickAdapter, which holds the data and inflates
 * the comment row layout; convert fills one row per item.
 */
package com.valtelin.birdcampus.ui.blackboard.article;

import android.text.format.DateUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.ArticleComment;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;

import java.util.List;

public class CommentAdapter2 extends BaseQuickAdapter<ArticleComment, BaseViewHolder> {
    public CommentAdapter2() {
        super(R.layout.list_item_article_comment);
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    /**
     * Replaces the shown comments, but a null or empty result leaves the old ones on screen rather
     * than clearing them.
     */
    public void refresh(List<ArticleComment> comments) {
        if (comments != null && !comments.isEmpty()) {
            setNewData(comments);
        }
    }

    /**
     * Appends a page; a null or empty page adds nothing.
     */
    public void loadMore(List<ArticleComment> comments) {
        if (comments != null && !comments.isEmpty()) {
            addData(comments);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleComment item) {
        ValteLinImageLoader.displayCirclePortrait(((ImageView)helper.getView(R.id.iv_head_portrait)),item.getAuthor().getAvatar());
        helper.setText(R.id.tv_user_nickname,item.getAuthor().getNickname());
        helper.setText(R.id.tv_comment_content,item.getContent());
        // The comment date is shown relative to the current time, for example as a few minutes
        // ago.
        helper.setText(R.id.tv_comment_date, DateUtils.getRelativeTimeSpanString(item.getCommentDate()));
    }
}
