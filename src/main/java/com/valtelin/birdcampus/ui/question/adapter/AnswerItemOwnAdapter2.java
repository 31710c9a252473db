/*
 * Backs a plain ListView of the user's own answers, keeping its own list of AnswerItem. refresh
 * replaces that list, loadMore appends to it and delete removes from it, and each change is
 * followed by notifyDataSetChanged. getView inflates recycler_list_item_own_answer once per
 * recycled row and caches the bound views in a ViewHolder stored as the row's tag. It rewrites
 * every field on each call. Tapping a question title opens ScanQuestionActivity for that row's
 * question id.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

public class AnswerItemOwnAdapter2 extends BaseAdapter {
    /**
     * Never null. Any change to this list must be followed by notifyDataSetChanged, or the
     * ListView keeps drawing stale rows.
     */
    private List<AnswerItem> mAnswerItems = new LinkedList<>();

    private LayoutInflater mLayoutInflater;
    /**
     * One listener is shared by all rows. It reads the question id from the tag that getView puts
     * on the title, so it always opens the question currently bound to that view.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String qid = (String) v.getTag();
            ScanQuestionActivity.quickJump(v.getContext(), qid);
        }
    };

    public AnswerItemOwnAdapter2(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every item with the given ones, so an empty list clears the view.
     */
    public void refresh(List<AnswerItem> answerItems) {
        mAnswerItems.clear();
        mAnswerItems.addAll(answerItems);
        notifyDataSetChanged();
    }

    /**
     * A null or empty page is ignored, so nothing is redrawn when a load returns no items.
     */
    public void loadMore(List<AnswerItem> answerItems) {
        if (answerItems == null || answerItems.isEmpty())
            return;
        mAnswerItems.addAll(answerItems);
        notifyDataSetChanged();
    }

    /**
     * Finds the first item whose guid equals the argument by a linear search; TextUtils.equals
     * treats two nulls as equal. When nothing matches, the list is left unchanged and no redraw
     * happens.
     */
    public void delete(String guid) {
        int index = -1;

        for (int i = 0; i < mAnswerItems.size(); i++) {
            AnswerItem item = mAnswerItems.get(i);
            if (TextUtils.equals(guid, item.getGuid())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            mAnswerItems.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mAnswerItems.size();
    }

    @Override
    public AnswerItem getItem(int position) {
        return mAnswerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift after refresh, loadMore or delete.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On a row's first use, the layout is inflated and its views bound once, and the holder is
        // stored as the tag. A recycled convertView then reuses those views without new lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.recycler_list_item_own_answer, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AnswerItem item = getItem(position);
        viewHolder.tvQuestionTitle.setText(item.getTitle());
        // The question id is written to the title's tag on every bind, because a recycled title
        // view still carries the previous row's id.
        viewHolder.tvQuestionTitle.setTag(item.getQid());
        viewHolder.tvQuestionTitle.setOnClickListener(mOnClickListener);

        // An empty or null summary is replaced by the image placeholder text, so an answer made
        // only of pictures still shows a line.
        if (TextUtils.isEmpty(item.getSummary()))
            viewHolder.tvAnswerShort.setText("[图片]");
        else
            viewHolder.tvAnswerShort.setText(item.getSummary());

        TextView tvCollect = viewHolder.tvCollectNum;
        tvCollect.setText(
                tvCollect.getResources()
                        .getString(R.string.text_answer_collect_num, item.getFavoriteCount())
        );

        TextView tvComment = viewHolder.tvCommentNum;
        tvComment.setText(
                tvComment.getResources()
                        .getString(R.string.text_answer_comment_num, item.getCommentCount())
        );

        //最近一次更新时间
        viewHolder.tvUpdateTime.setText(
                viewHolder.tvUpdateTime.getResources()
                        .getString(R.string.text_answer_update_time,
                                DateUtils.getRelativeTimeSpanString(item.getUpdateDate()))
        );

        List<ImageBean> images = item.getImages();
        AverageImageViewLayout average = viewHolder.layoutImages;
        // Image clicks are disabled on every bind, whatever state a recycled row had before.
        average.setImageClickEnabled(false);
        if (images != null && !images.isEmpty()) {
            average.setVisibility(View.VISIBLE);
            average.setImageUrls(images);
        } else {
            average.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_answer_short)
        OmitTextView tvAnswerShort;
        @BindView(R.id.layout_images)
        AverageImageViewLayout layoutImages;
        @BindView(R.id.tv_text_2)
        TextView tvCollectNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_update_time)
        TextView tvUpdateTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
