/*
 * Binds each Topic to a list_item_topics row: a cover image (hidden when there is none), a title
 * with the topic's grade name attached as a label, a trimmed summary, and one description line.
 * The description is built from the author, favorite count and content-count text. ViewHolder
 * finds the four views once per inflated row, so convert only fills them. setTeacher changes the
 * author passed for rows bound after the call, not rows already on screen.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.OpenContentTypeUtils;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.TextViewDecorate;

public class TopicsAdapter2 extends BaseQuickAdapter<Topic,TopicsAdapter2.ViewHolder> {

    /**
     * One decorator is shared by every row, and getNameD calls putLabel on it at every bind rather
     * than keeping a copy per row.
     */
    private TextViewDecorate mDecorate = new TextViewDecorate();
    /**
     * When true, convert passes a null author to TopicTextUtils.getTextDes instead of the topic's
     * own author.
     */
    private boolean isTeacher = false;

    public TopicsAdapter2() {
        super(R.layout.list_item_topics);
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    @Override
    protected void convert(ViewHolder helper, Topic item) {
        // Rows are recycled, so any Glide request still pending from the row's previous topic is
        // cleared first. Otherwise an old cover could land in this row, and when this topic has no
        // cover the old image would stay loaded in the hidden view.
        GlideApp.with(helper.imageView).clear(helper.imageView);
        if (TextUtils.isEmpty(item.getCover())){
            helper.imageView.setVisibility(View.GONE);
        } else {
            helper.imageView.setVisibility(View.VISIBLE);
            GlideApp.with(helper.imageView)
                    .load(item.getCover())
                    .centerCrop()
                    .placeholder(R.drawable.image_fallback)
                    .error(R.drawable.image_error)
                    .fallback(R.drawable.image_fallback)
                    .into(helper.imageView);
        }

        helper.tvTitle.setText(getNameD(helper.tvTitle, item.getName(), item.getGradeName()));

        // A null info stays null and a blank one trims to "", which TextUtils.isEmpty treats
        // alike. For example, "  " hides the summary and " Intro " shows "Intro".
        String summary = item.getInfo() == null ? null : item.getInfo().trim();
        if (TextUtils.isEmpty(summary)){
            helper.tvSummary.setVisibility(View.GONE);
        } else {
            helper.tvSummary.setVisibility(View.VISIBLE);
            helper.tvSummary.setText(summary);
        }

        String contentNum = OpenContentTypeUtils.getTopicContentNumDes(item);

        Author author = isTeacher ? null : item.getAuthor();

        helper.tvDescribe.setText(TopicTextUtils.getTextDes(helper.itemView.getContext(), author, item.getFavoriteCount(), contentNum));
    }

    /**
     * Builds the title span from the topic name with the grade name as a label, using the topic
     * label drawable and color, through the shared decorator.
     */
    private SpannableStringBuilder getNameD(TextView textView, String topicName, String tag){
        return mDecorate
                .putLabel(tag, R.drawable.lable_topic, textView.getResources().getColor(R.color.label_decorate_topic))
                .decorate(textView, topicName, tag);
    }

    /**
     * Holds the four views looked up once when a row is inflated, so each bind skips findViewById.
     */
    static class ViewHolder extends BaseViewHolder {
        AspectRatioImageView imageView;
        TextView tvTitle;
        TextView tvSummary;
        TextView tvDescribe;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageLayout);
            tvTitle = view.findViewById(R.id.topic_name);
            tvSummary = view.findViewById(R.id.topic_summary);
            tvDescribe = view.findViewById(R.id.topic_describe);
        }
    }

}
