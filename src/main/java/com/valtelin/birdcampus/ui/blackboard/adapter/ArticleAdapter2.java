/*
 * Binds the same article rows as ArticleAdapter, but for a ListView-style BaseAdapter. It keeps
 * its own LinkedList of articles and recycles rows through a ViewHolder stored as the view tag.
 * refresh, loadMoreArticles and removeArticle change the list and notify observers, and getView
 * then rebinds each row. Each row shows no picture, one Glide-loaded picture or the image grid,
 * depending on how many thumbnails the article has.
 */
package com.valtelin.birdcampus.ui.blackboard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class ArticleAdapter2 extends BaseAdapter {

    /**
     * Holds the articles in display order. getItem and getView read it by position.
     */
    private List<Article> mArticles;
    private LayoutInflater mLayoutInflater;

    public ArticleAdapter2(Context context){
        mArticles = new LinkedList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all articles. articles must be non-null because addAll is called on it with no
     * check.
     */
    public void refresh(List<Article> articles){
        mArticles.clear();
        mArticles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages are ignored with no redraw. Any other page is appended.
     */
    public void loadMoreArticles(List<Article> articles){
        if (articles != null && !articles.isEmpty()){
            mArticles.addAll(articles);
            notifyDataSetChanged();
        }
    }

    /**
     * Finds the first article whose guid matches (two nulls count as equal) and removes it only
     * after the loop. Removing inside the for-each would throw ConcurrentModificationException. If
     * nothing matches, nothing changes and no notify is sent.
     */
    public void removeArticle(String guid){

        Article article = null;
        for (Article a : mArticles){
            if (TextUtils.equals(guid, a.getGuid())){
                article = a;
                break;
            }
        }
        if (article != null){
            mArticles.remove(article);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return mArticles.size();
    }

    @Override
    public Article getItem(int position) {
        // A position at or past the end, or any position on an empty list, returns null instead of
        // throwing.
        if (!mArticles.isEmpty() && position < mArticles.size()){
            return mArticles.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        final Article article = getItem(position);
        ViewHolder holder;
        if (convertView == null){
            // The row is inflated with no parent, so layout_ attributes on the row's root element
            // are not applied at inflation.
            convertView = mLayoutInflater.inflate(R.layout.list_item_article, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // article is used without a null check, so position must be below getCount for getItem to
        // return an article.
        holder.articleTitle.setText(article.getTitle());
        // The article must have an author, or this line throws.
        holder.tvAuthor.setText(article.getAuthor().getName());

        // A positive count fills text_article_comments through the container's resources. A zero
        // or negative count hides the view.
        if (article.getCommentCount() > 0){
            holder.tvCommentNum.setVisibility(View.VISIBLE);
            holder.tvCommentNum.setText(container.getResources()
                    .getString(R.string.text_article_comments, article.getCommentCount()));
        } else {
            holder.tvCommentNum.setVisibility(View.GONE);
        }
        // No thumbnails hides both image views. One thumbnail uses the single picture view. Two or
        // more, for example four, fill the grid instead.
        List<String> thumbnails = article.getThumbnail();
        if (thumbnails != null && !thumbnails.isEmpty()) {
            if (thumbnails.size() == 1) {
                holder.average.setVisibility(View.GONE);
                holder.ivPicture.setVisibility(View.VISIBLE);
                String url = thumbnails.get(0);
                // An empty single url hides the picture that was just made visible.
                if (TextUtils.isEmpty(url)) {
                    holder.ivPicture.setVisibility(View.GONE);
                } else {
                    // Clears any pending load on this recycled view first, so a late image from an
                    // earlier article cannot appear here.
                    GlideApp.with(holder.ivPicture).clear(holder.ivPicture);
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
                holder.average.setImageUrls2(thumbnails);
            }
        } else {
            holder.average.setVisibility(View.GONE);
            holder.ivPicture.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * ButterKnife fills these fields through ArticleAdapter2$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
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
            ButterKnife.bind(this, view);
        }
    }

}
