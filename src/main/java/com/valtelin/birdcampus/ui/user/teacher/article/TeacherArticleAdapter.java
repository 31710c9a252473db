/*
 * Binds article rows for the teacher list on top of BaseQuickAdapter, using holders whose views
 * are wired by ButterKnife. refresh replaces the whole data set and loadMore appends a page, and
 * both are followed by a full redraw. convert fills each row with the title and the comment and
 * visit counts, then picks one of three picture layouts from the number of thumbnails.
 */
package com.valtelin.birdcampus.ui.user.teacher.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

/**
 * 老师发布文章的适配器
 */

public class TeacherArticleAdapter extends BaseQuickAdapter<Article, TeacherArticleAdapter.ViewHolder> {

    public TeacherArticleAdapter() {
        super(R.layout.list_item_article_teacher);
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public void refresh(List<Article> articles) {
        setNewData(articles);
        notifyDataSetChanged();
    }

    public void loadMore(List<Article> data) {
        // An empty or null page adds nothing, which leaves the fragment to mark the end of
        // loading.
        if (data == null || data.isEmpty()) {
            return;
        }

        addData(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder helper, Article article) {
        helper.articleTitle.setText(article.getTitle());
        // Rows with zero visits hide the reading count. The text is still set below, so a recycled
        // row shows the right number once it is visible again.
        if (article.getVisit() == 0) {
            helper.tvReadingNum.setVisibility(View.GONE);
        } else {
            helper.tvReadingNum.setVisibility(View.VISIBLE);
        }
        helper.tvCommentNum.setText(helper.itemView.getResources().getString(R.string.text_article_comments, article.getCommentCount()));
        helper.tvReadingNum.setText(helper.itemView.getResources().getString(R.string.text_article_visit, article.getVisit()));

        List<String> thumbnail = article.getThumbnail();
        // No thumbnails hides both picture views, exactly one uses the single image, and two or
        // more go to the grid layout; for example, three URLs fill the grid.
        if (thumbnail == null || thumbnail.isEmpty()) {
            helper.average.setVisibility(View.GONE);
            helper.ivPicture.setVisibility(View.GONE);
        } else if (thumbnail.size() == 1) {
            helper.average.setVisibility(View.GONE);
            helper.ivPicture.setVisibility(View.VISIBLE);
            String url = thumbnail.get(0);
            // A blank sole URL hides the single image as well.
            if (TextUtils.isEmpty(url)) {
                helper.ivPicture.setVisibility(View.GONE);
            } else {
                // Clearing first stops a recycled row from showing the image requested for its
                // previous article.
                GlideApp.with(helper.ivPicture).clear(helper.ivPicture);
                GlideApp.with(helper.ivPicture).load(url)
                        .fallback(R.drawable.image_fallback)
                        .error(R.drawable.image_error)
                        .placeholder(R.drawable.image_placeholder)
                        .into(helper.ivPicture);
            }
        } else {
            helper.ivPicture.setVisibility(View.GONE);
            helper.average.setVisibility(View.VISIBLE);
            helper.average.setImageUrls2(thumbnail);
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.article_title)
        TextView articleTitle;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;
        @BindView(R.id.tv_reading_num)
        TextView tvReadingNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
