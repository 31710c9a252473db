/*
 * Feeds a list view with Article rows held in one list, which clear, addArticles, refresh and
 * loadMore empty, extend or replace, each followed by notifyDataSetChanged. getView reuses row
 * views through a ViewHolder stored as the view's tag. Each newly inflated row gets its own Tag
 * adapter for its flow layout, and every bind refills that adapter's list with the article's tags.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagAdapter;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import java.util.LinkedList;
import java.util.List;

public class SearchArticleResultAdapter extends BaseAdapter {
    private Context mContext;
    private List<Article> mArticles = new LinkedList<>();
    private LayoutInflater mLayoutInflater;

    public SearchArticleResultAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }


    public void clear() {
        mArticles.clear();
        notifyDataSetChanged();
    }

    public void addArticles(List<Article> articles) {
        mArticles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list, as used for a first page; addArticles hands its argument straight
     * to addAll, which throws on null.
     */
    public void refresh(List<Article> articles) {
        mArticles.clear();
        mArticles.addAll(articles);
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages are ignored, so the list and its listeners stay untouched when the last
     * page returns nothing.
     */
    public void loadMore(List<Article> articles) {
        if (articles == null || articles.isEmpty()) {
            return;
        }
        mArticles.addAll(articles);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mArticles.size();
    }

    @Override
    public Article getItem(int position) {
        return mArticles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_article_search, null);
            vh = new ViewHolder(convertView);
            // Created once per inflated row around its own empty list; later binds of a recycled
            // row reach it through getAdapter and a cast.
            Tag tag = new Tag(new LinkedList<String>());
            vh.layoutTag.setAdapter(tag);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Article article = getItem(position);
        vh.tvArticleName.setText(article.getTitle());
        vh.tvArticleSummary.setText(article.getSummary());
        // Both branches set visibility, so a recycled row never keeps the images of the article it
        // showed before; the same holds for tags and comment count below.
        if (null != article.getThumbnail() && !article.getThumbnail().isEmpty()) {
            vh.average.setVisibility(View.VISIBLE);
            vh.average.setImageUrls2(article.getThumbnail());
        } else {
            vh.average.setVisibility(View.GONE);
        }

        // A null or empty tag list hides the flow layout; otherwise the row's Tag adapter receives
        // the article's tags.
        if (null != article.getTags() && !article.getTags().isEmpty()) {
            vh.layoutTag.setVisibility(View.VISIBLE);
            ((Tag) vh.layoutTag.getAdapter()).setData(article.getTags());
        } else {
            vh.layoutTag.setVisibility(View.GONE);
        }
        // getAuthor() must not be null here, since its name is read without a check.
        vh.tvAuthor.setText(article.getAuthor().getName());
        // The count is shown only when positive; for 3 comments the string resource is formatted
        // with 3, while 0 hides the view.
        if (article.getCommentCount() > 0) {
            vh.tvCommentNum.setVisibility(View.VISIBLE);
            vh.tvCommentNum.setText(convertView.getResources().getString(R.string.text_article_comments, article.getCommentCount()));
        } else {
            vh.tvCommentNum.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.article_title)
        TextView tvArticleName;
        @BindView(R.id.article_summary)
        TextView tvArticleSummary;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.layout_tag)
        TagFlowLayout layoutTag;
        @BindView(R.id.article_author)
        TextView tvAuthor;
        @BindView(R.id.article_comment_num)
        TextView tvCommentNum;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class Tag extends TagAdapter<String> {

        private List<String> mTags;

        /**
         * Keeps a reference to the same list given to the base adapter; setData clears and refills
         * that list in place, then calls notifyDataChanged.
         */
        public Tag(List<String> datas) {
            super(datas);
            mTags = datas;
        }

        public void setData(List<String> data) {
            mTags.clear();
            mTags.addAll(data);
            notifyDataChanged();
        }


        @Override
        public View getView(FlowLayout parent, int position, String s) {
            // Inflated against the flow layout without attaching, so it gets that parent's layout
            // params, and its text comes from getItem(position).
            TextView tag = (TextView) mLayoutInflater.inflate(R.layout.article_tag, parent, false);
            tag.setText(getItem(position));
            return tag;
        }
    }


}
