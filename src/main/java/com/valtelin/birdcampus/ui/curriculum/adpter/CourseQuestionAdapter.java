/*
 * Supplies course question rows to an AdapterView from an in-memory list that refresh replaces and
 * loadMore extends, notifying the view after each change. getView reuses rows through a ViewHolder
 * stored in the tag. For each question it shows the title, hides or fills the summary and the
 * image grid, and formats the answer and follow counts into string resources.
 */
package com.valtelin.birdcampus.ui.curriculum.adpter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.widget.OmitTextView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

public class CourseQuestionAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private List<Question> mQuestions = new LinkedList<>();

    public CourseQuestionAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    @Deprecated
    public void clear(){
        mQuestions.clear();
        notifyDataSetChanged();
    }

    /**
     * Clears the list, then copies in the whole page. The argument is read without a null check,
     * and an empty list leaves the adapter showing nothing.
     */
    public void refresh(List<Question> questions) {
        mQuestions.clear();
        mQuestions.addAll(questions);
        notifyDataSetChanged();
    }

    /**
     * Null or empty pages are ignored, so a final empty page neither changes the list nor notifies
     * the view.
     */
    public void loadMore(List<Question> questions) {
        if ((questions != null) && !questions.isEmpty()) {
            mQuestions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    @Deprecated
    public void addQuestions(List<Question> questions) {
        // Expects a non-null list; empty input changes nothing.
        if (!questions.isEmpty()) {
            mQuestions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mQuestions.size();
    }

    @Override
    public Question getItem(int position) {
        return mQuestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay the same across a refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_course_question, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Question question = getItem(position);
        viewHolder.tvTitle.setText(question.getTitle());
        // Both branches set visibility because a recycled row may still be hidden or shown from
        // its previous question.
        if (TextUtils.isEmpty(question.getSummary())) {
            viewHolder.tvDes.setVisibility(View.GONE);
        } else {
            viewHolder.tvDes.setVisibility(View.VISIBLE);
            viewHolder.tvDes.setText(question.getSummary());
        }

        // A null image list and an empty one both hide the image layout.
        if (question.getImages() == null || question.getImages().isEmpty()) {
            viewHolder.average.setVisibility(View.GONE);
        } else {
            viewHolder.average.setVisibility(View.VISIBLE);
            viewHolder.average.setImageUrls(question.getImages());
        }

        // The count is passed as a format argument to the string resource, so an answer count of 3
        // is formatted into text_curriculum_question_discuss_num.
        viewHolder.tvQuestionNum.setText(convertView.getResources().getString(R.string.text_curriculum_question_discuss_num, question.getAnswerCount()));
        viewHolder.tvQuestionAttention.setText(convertView.getResources().getString(R.string.text_curriculum_question_attention_num, question.getFollowCount()));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_des)
        OmitTextView tvDes;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.tv_question_num)
        TextView tvQuestionNum;
        @BindView(R.id.tv_question_attention)
        TextView tvQuestionAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
