/*
 * Binds each Article to a search-result row: title and summary text, an image strip shown only
 * when the article has thumbnails, a tag flow shown only when it has tags, then the author name
 * and a formatted comment count. The base adapter calls convert for each row. The tag flow gets
 * one Tag adapter the first time its row view is bound, and later binds refill that same adapter
 * instead of creating a new one.
 */
package com.valtelin.birdcampus.ui.blackboard.searcharticle;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.Article;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagAdapter;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import java.util.LinkedList;
import java.util.List;

@Deprecated
public class SearchArticleResultAdapter2 extends BaseQuickAdapter<Article, BaseViewHolder> {
    public SearchArticleResultAdapter2() {
        super(R.layout.list_item_article_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        helper.setText(R.id.article_title, item.getTitle());
        helper.setText(R.id.article_summary, item.getSummary());
        AverageImageViewLayout average = (AverageImageViewLayout) helper.getView(R.id.average);

        //初始化average
        if (item.getThumbnail() != null && !item.getThumbnail().isEmpty()) {
            average.setVisibility(View.VISIBLE);
            average.setImageUrls2(item.getThumbnail());
        } else {
            average.setVisibility(View.GONE);
        }

        TagFlowLayout tagLayout = (TagFlowLayout) helper.getView(R.id.layout_tag);
        // The adapter is created only once per row view, on the first bind, so the cast to Tag
        // below always finds one.
        if (tagLayout.getAdapter() == null) {
            tagLayout.setAdapter(new Tag(new LinkedList<>()));
        }
        // When there are no tags the layout is only hidden, so its adapter still holds the
        // previous article's tags until the next non-empty bind.
        if (item.getTags() != null && !item.getTags().isEmpty()) {
            tagLayout.setVisibility(View.VISIBLE);
            ((Tag) tagLayout.getAdapter()).setData(item.getTags());
        } else {
            tagLayout.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_author, item.getAuthor().getName());
        helper.setText(R.id.tv_comment_num, helper.itemView.getResources().getString(R.string.text_article_comments, item.getCommentCount()));
    }

    /**
     * setData clears and refills the list given to the constructor instead of replacing it, then
     * calls notifyDataChanged so the flow layout redraws its tag views.
     */
    class Tag extends TagAdapter<String> {
        private List<String> mTags;

        public Tag(List<String> datas) {
            super(datas);
            mTags = datas;
        }

        public void setData(List<String> datas) {
            mTags.clear();
            mTags.addAll(datas);
            notifyDataChanged();
        }


        @Override
        public View getView(FlowLayout parent, int position, String t) {
            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.article_tag, parent, false);
            tv.setText(getItem(position));
            return tv;
        }
    }
}
