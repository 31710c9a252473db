/*
 * Renders Article rows of list_item_article for a RecyclerView through BaseQuickAdapter, which
 * keeps the data list. convert sets the title, author and comment count, then picks the picture
 * layout from the number of thumbnails. With none, both image views are hidden. With one, the
 * image is loaded with Glide into the single AspectRatioImageView. With two or more, the
 * AverageImageViewLayout grid is used.
 */
package com.valtelin.birdcampus.ui.blackboard.adapter;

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

public class ArticleAdapter extends BaseQuickAdapter<Article, ArticleAdapter.ViewHolder> {

    public ArticleAdapter() {
        super(R.layout.list_item_article);
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    /**
     * Replaces the data with articles and redraws every row.
     */
    public void refresh(List<Article> articles) {
        setNewData(articles);
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages are ignored. Otherwise the articles are appended and every row is
     * redrawn.
     */
    public void loadMore(List<Article> articles) {
        if (articles != null && !articles.isEmpty()) {
            addData(articles);
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(ViewHolder holder, Article article) {
        holder.articleTitle.setText(article.getTitle());
        // The article must have an author, or binding throws here.
        holder.tvAuthor.setText(article.getAuthor().getName());

        // A positive count is formatted into text_article_comments (for example 3 gives that
        // string with 3). A zero or negative count hides the view.
        if (article.getCommentCount() > 0) {
            holder.tvCommentNum.setVisibility(View.VISIBLE);
            holder.tvCommentNum.setText(holder.itemView.getResources()
                    .getString(R.string.text_article_comments, article.getCommentCount()));
        } else {
            holder.tvCommentNum.setVisibility(View.GONE);
        }
        List<String> thumbnails = article.getThumbnail();
        if (thumbnails != null && !thumbnails.isEmpty()) {
            if (thumbnails.size() == 1) {
                holder.average.setVisibility(View.GONE);
                holder.ivPicture.setVisibility(View.VISIBLE);
                String url = thumbnails.get(0);
                // An empty single url hides the picture again, so the row shows no image at all.
                if (TextUtils.isEmpty(url)) {
                    holder.ivPicture.setVisibility(View.GONE);
                } else {
                    // Clearing first cancels any load still pending on this recycled view, so an
                    // image meant for an earlier article cannot land here.
                    GlideApp.with(holder.ivPicture).clear(holder.ivPicture);
                    // The placeholder shows while loading, and the error image shows if the load
                    // fails.
                    GlideApp.with(holder.ivPicture)
                            .load(url)
                            .fallback(R.drawable.image_fallback)
                            .error(R.drawable.image_error)
                            .placeholder(R.drawable.image_placeholder)
                            .into(holder.ivPicture);
                }
            } else {
                holder.ivPicture.setVisibility(View.GONE);
                holder.average.setVisibility(View.VISIBLE);
                // With two or more thumbnails, for example three, the single view is hidden and
                // all the url strings go to the grid.
                holder.average.setImageUrls2(thumbnails);
            }
        } else {
            holder.average.setVisibility(View.GONE);
            holder.ivPicture.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife fills these fields through ArticleAdapter$ViewHolder_ViewBinding after the base
     * class stores the row view.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.article_title)
        TextView articleTitle;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.article_author)
        TextView tvAuthor;
        @BindView(R.id.article_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
