/*
 * Backs a ListView-style list of Question rows with a LinkedList and recycles row views through a
 * ViewHolder kept in the view tag. Callers change the list with refresh, clear, addQuestions,
 * loadMore or removeQuestion, and these notify observers when they change it so the list redraws.
 * getView then inflates or reuses a row and fills its title, summary, image grid and counts line
 * from the Question at that position.
 */
package com.valtelin.birdcampus.ui.adapter;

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
import com.valtelin.birdcampus.model.entity.ImageBean;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.question.adapter.QuestionTextUtils;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

public class QuestionAdapter extends BaseAdapter {

    /**
     * Holds the questions in display order. Because it is a LinkedList, get(position) walks from
     * one end of the list.
     */
    private List<Question> mQuestions;
    private LayoutInflater mLayoutInflater;

    public QuestionAdapter(Context context) {
        mQuestions = new LinkedList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null or empty input is ignored with no redraw. Otherwise the questions are appended after
     * the current ones, the same as loadMore.
     */
    public void addQuestions(List<Question> questions) {
        if (questions != null && !questions.isEmpty()) {
            mQuestions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        mQuestions.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all contents. Unlike loadMore there is no null check, so questions must be
     * non-null. An empty list just empties the adapter.
     */
    public void refresh(List<Question> questions) {
        mQuestions.clear();
        mQuestions.addAll(questions);
        notifyDataSetChanged();
    }

    public void loadMore(List<Question> questions) {
        if (questions != null && !questions.isEmpty()) {
            mQuestions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first question whose guid matches and then stops. TextUtils.equals treats
     * two nulls as equal. If nothing matches, no notify is sent.
     */
    public void removeQuestion(String guid) {
        for (int i = 0; i < mQuestions.size(); i++) {
            if (TextUtils.equals(guid, mQuestions.get(i).getGuid())) {
                mQuestions.remove(i);
                notifyDataSetChanged();
                break;
            }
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
        // Ids are plain positions, so an item's id changes when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row. A new row is inflated unattached,
        // since the parent adds it itself, and its holder is stored as the tag so reused rows skip
        // the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_question, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Question question = getItem(position);
        holder.tvQuestionTitle.setText(question.getTitle());
        // Each visibility is set in both branches because a recycled row still shows the state of
        // the question it held before.
        if (TextUtils.isEmpty(question.getSummary())) {
            holder.tvQuestionDes.setVisibility(View.GONE);
        } else {
            holder.tvQuestionDes.setVisibility(View.VISIBLE);
            holder.tvQuestionDes.setText(question.getSummary());
        }
        // Image taps are turned off on every row before any images are set.
        holder.average.setImageClickEnabled(false);
        List<ImageBean> images = question.getImages();
        if (images != null && !images.isEmpty()) {
            holder.average.setVisibility(View.VISIBLE);
            holder.average.setImageUrls(question.getImages());
        } else {
            holder.average.setVisibility(View.GONE);
        }
        // Builds the counts line from the answer count, follow count and lesson through
        // QuestionTextUtils, using the row's context for resources.
        holder.tvQDes.setText(QuestionTextUtils.getQuestionNumberLessonDes(convertView.getContext(),
                question.getAnswerCount(), question.getFollowCount(), question.getLesson()));
        return convertView;
    }


    /**
     * ButterKnife.bind finds QuestionAdapter$ViewHolder_ViewBinding by name, and its constructor
     * fills these fields from the row.
     */
    static class ViewHolder {
        @BindView(R.id.question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.question_explain)
        TextView tvQuestionDes;
        @BindView(R.id.imageLayout)
        AverageImageViewLayout average;
        @BindView(R.id.question_describe)
        TextView tvQDes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
