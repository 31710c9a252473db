/*
 * Backs a ListView of answer rows kept in an in-memory list. refresh replaces the list, loadMore
 * appends to it and delete removes an item by guid, and each change calls notifyDataSetChanged so
 * the list redraws. getView recycles rows through a ViewHolder stored as the row's tag, then fills
 * in the author, title, summary, images and a counts line built by QuestionTextUtils. Two flags
 * decide whether the collected and updated times appear in that line. Taps on the title open the
 * question and taps on the author area open the user page, and both read their target from view
 * tags.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.AnswerItem;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.user.normal.NormalUserActivity;
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

public class AnswerAdapter extends BaseAdapter {


    private List<AnswerItem> mRecommendAnswers;
    private LayoutInflater mLayoutInflater;


    /**
     * Both flags default to false and are read on every getView, so a change only affects rows
     * bound afterwards; the setters do not trigger a redraw themselves.
     */
    private boolean showCollectedTime;
    private boolean showUpdateTime;
    private Fragment fragment;

    public AnswerAdapter(Fragment fragment) {
        this.mRecommendAnswers = new LinkedList<>();
        this.fragment = fragment;
        // The fragment must already be attached to an activity here, because the inflater is taken
        // from that activity.
        this.mLayoutInflater = fragment.getActivity().getLayoutInflater();
        this.showCollectedTime = false;
        this.showUpdateTime = false;
    }

    public void setShowUpdateTime(boolean showUpdateTime) {
        this.showUpdateTime = showUpdateTime;
    }

    public void setShowCollectedTime(boolean showCollectedTime) {
        this.showCollectedTime = showCollectedTime;
    }

    /**
     * The argument's elements are copied into the adapter's own list, so later changes to the
     * argument do not affect the rows; a null argument makes addAll throw.
     */
    public void refresh(List<AnswerItem> newAnswers) {
        mRecommendAnswers.clear();
        mRecommendAnswers.addAll(newAnswers);
        notifyDataSetChanged();
    }

    public void loadMore(List<AnswerItem> newAnswer) {
        // Unlike refresh, null or empty input is a no-op and skips the redraw.
        if (newAnswer == null || newAnswer.isEmpty()) return;
        mRecommendAnswers.addAll(newAnswer);
        notifyDataSetChanged();
    }

    public void delete(String answerGuid) {
        int position = -1;
        // Only the first item whose guid equals answerGuid is removed. TextUtils.equals tolerates
        // null on either side, and when nothing matches, the list and view are left untouched.
        for (int i = 0; i < mRecommendAnswers.size(); i++) {
            if (TextUtils.equals(answerGuid, mRecommendAnswers.get(i).getGuid())) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            mRecommendAnswers.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mRecommendAnswers.size();
    }

    @Override
    public AnswerItem getItem(int position) {
        return mRecommendAnswers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift after a delete and do not identify an answer.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View controlView;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // attached as the tag; otherwise the holder saved on the recycled row is reused.
        if (convertView == null) {
            controlView = mLayoutInflater.inflate(R.layout.list_item_answer, parent, false);
            viewHolder = new ViewHolder(controlView);
            controlView.setTag(viewHolder);
        } else {
            controlView = convertView;
            viewHolder = (ViewHolder) controlView.getTag();
        }

        AnswerItem item = getItem(position);
        ValteLinImageLoader.displayCirclePortrait(
                viewHolder.ivPortrait,
                item.getAuthor().getAvatar());
        viewHolder.tvUserName.setText(item.getAuthor().getNickname());

        // Both branches set the state because a recycled row still carries the previous author's
        // value.
        if (item.getAuthor().isTeacher()) {
            //teacher user name style
            viewHolder.tvUserName.setEnabled(true);
        } else {
            //normal user name style
            viewHolder.tvUserName.setEnabled(false);
        }

        viewHolder.tvQuestionTitle.setText(item.getTitle());
        // The question id travels on the view's tag, so the listener reads the id of whatever item
        // the row shows at tap time, not the item bound when the listener was created.
        viewHolder.tvQuestionTitle.setTag(item.getQid());
        viewHolder.tvQuestionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String string = (String) v.getTag();
                JumpActivityUtils.jumpToQuestionScan(fragment, string);
            }
        });

        // A single shared listener serves every row and finds the author through this tag.
        viewHolder.layoutUser.setTag(item.getAuthor());
        viewHolder.layoutUser.setOnClickListener(mOnUserClickListener);

        // answer_summary
        if (TextUtils.isEmpty(item.getSummary())) {
            viewHolder.tvAnswerShort.setText("[图片]");
        } else {
            viewHolder.tvAnswerShort.setText(item.getSummary());
        }

        List<ImageBean> imageNames = item.getImages();
        // Image clicks are turned off on every bind, and visibility is set in both branches so a
        // recycled row never keeps images from an earlier item.
        viewHolder.average.setImageClickEnabled(false);
        if (imageNames != null && !imageNames.isEmpty()) {
            viewHolder.average.setVisibility(View.VISIBLE);
            viewHolder.average.setImageUrls(imageNames);
        } else {
            viewHolder.average.setVisibility(View.GONE);
        }

        SpannableStringBuilder sb = QuestionTextUtils.getAnswerNumberLessonDes(
                controlView.getContext(), item.getThumbCount(),
                item.getFavoriteCount(),
                item.getCommentCount(),
                showCollectedTime?item.getFavoriteDate():-1,
                showUpdateTime?item.getUpdateDate():-1,
                item.getLesson());
        // The line is empty when all three counts are zero, both dates are suppressed and the
        // lesson has no name; the description view is then hidden.
        if (sb.length()==0){
            viewHolder.tvAnswerDes.setVisibility(View.GONE);
        }else{
            viewHolder.tvAnswerDes.setVisibility(View.VISIBLE);
            viewHolder.tvAnswerDes.setText(sb);
        }

        return controlView;
    }

    private View.OnClickListener mOnUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Author author = (Author) v.getTag();
            NormalUserActivity.quickStart(v.getContext(), author);
        }
    };


    static class ViewHolder {
        @BindView(R.id.user_photo)
        ImageView ivPortrait;
        @BindView(R.id.user_name)
        TextView tvUserName;
        @BindView(R.id.question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.answer_summary)
        OmitTextView tvAnswerShort;
        @BindView(R.id.imageLayout)
        AverageImageViewLayout average;
        @BindView(R.id.user)
        LinearLayout layoutUser;
        @BindView(R.id.answer_describe)
        TextView tvAnswerDes;

        ViewHolder(View controlView) {
            ButterKnife.bind(this, controlView);
        }
    }
}
