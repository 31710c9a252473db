/*
 * Feeds topics to a ListView-style adapter backed by its own list, which clear, refresh, loadMore
 * and remove change before notifying the view. Each row caches its views in a holder kept in the
 * view tag. It loads the cover with Glide, decorates the title with a grade label, shows a trimmed
 * summary and adds a detail line from TopicTextUtils. One label decorator is shared by every row's
 * title.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.OpenContentTypeUtils;
import com.valtelin.birdcampus.model.entity.curriculum.topic.Topic;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.TextViewDecorate;

import java.util.LinkedList;
import java.util.List;

public class TopicsAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * The backing list that getCount, getItem and remove all work on.
     */
    private List<Topic> mTopics = new LinkedList<>();
    private TextViewDecorate mDecorate = new TextViewDecorate();

    public TopicsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void clear() {
        mTopics.clear();
        notifyDataSetChanged();
    }

    public void refresh(List<Topic> topics) {
        mTopics.clear();
        mTopics.addAll(topics);
        notifyDataSetChanged();
    }

    /**
     * Ignores null or empty pages without a redraw.
     */
    public void loadMore(List<Topic> topics) {
        if (topics != null && !topics.isEmpty()) {
            mTopics.addAll(topics);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first topic whose guid matches. Guids are compared with TextUtils.equals,
     * so two null guids match each other. Nothing is notified when no topic matches.
     */
    public void remove(String topicId) {
        Topic target = null;
        for (Topic topic : mTopics) {
            if (TextUtils.equals(topic.getGuid(), topicId)) {
                target = topic;
                break;
            }
        }
        if (target != null) {
            mTopics.remove(target);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        return mTopics.size();
    }

    @Override
    public Topic getItem(int position) {
        return mTopics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates and tags a holder only for new rows. The tag is then read back on every call,
        // whether the row is new or reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_topics, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final Topic item = getItem(position);

        // Clears any pending Glide load first, even when this topic has no cover, so a hidden
        // recycled image view cannot later receive the previous topic's picture.
        GlideApp.with(viewHolder.imageView).clear(viewHolder.imageView);
        if (TextUtils.isEmpty(item.getCover())) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            GlideApp.with(viewHolder.imageView)
                    .load(item.getCover())
                    .centerCrop()
                    .placeholder(R.drawable.image_fallback)
                    .error(R.drawable.image_error)
                    .fallback(R.drawable.image_fallback)
                    .into(viewHolder.imageView);
        }

        //专题名称
        viewHolder.tvTitle.setText(getNameD(viewHolder.tvTitle, item.getName(), item.getGradeName()));

        //专题介绍
        final String summaryText = item.getInfo() == null ? null : item.getInfo().trim();
        // Info that is empty or whitespace-only after trimming hides the summary view.
        if (TextUtils.isEmpty(summaryText)) {
            viewHolder.tvSummary.setVisibility(View.GONE);
        } else {
            viewHolder.tvSummary.setVisibility(View.VISIBLE);
            viewHolder.tvSummary.setText(summaryText);
        }

        // The content count text from OpenContentTypeUtils becomes the describe part, placed after
        // the author and the collection count.
        String des = OpenContentTypeUtils.getTopicContentNumDes(item);
        viewHolder.tvDescrible.setText(
                TopicTextUtils.getTextDes(convertView.getContext(), item.getAuthor(), item.getFavoriteCount(), des));

        return convertView;
    }

    /**
     * Registers the grade label's drawable and text colour on the shared decorator, then decorates
     * the name with that label.
     */
    private SpannableStringBuilder getNameD(TextView textView, String name, String gradeLabelName) {
        return mDecorate.putLabel(gradeLabelName, R.drawable.lable_topic,
                textView.getResources().getColor(R.color.label_decorate_topic)).decorate(textView, name, gradeLabelName);
    }

    static class ViewHolder {
        private AspectRatioImageView imageView;           //专题封面
        private TextView tvTitle;            //专题名称
        private TextView tvSummary;            //专题介绍
        private TextView tvDescrible;            //其它信息

        public ViewHolder(View view) {
            imageView = (AspectRatioImageView) view.findViewById(R.id.imageLayout);
            tvTitle = (TextView) view.findViewById(R.id.topic_name);
            tvSummary = (TextView) view.findViewById(R.id.topic_summary);
            tvDescrible = (TextView) view.findViewById(R.id.topic_describe);
        }
    }
}
