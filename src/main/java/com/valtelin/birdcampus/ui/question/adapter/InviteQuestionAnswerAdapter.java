/*
 * Backs a ListView of questions offered for answering. refresh replaces the in-memory list and
 * loadMoreQuestions appends to it, each followed by notifyDataSetChanged. getView recycles rows
 * through a tagged ViewHolder and fills in the title, an optional explanation, images and a counts
 * line. The answer button carries its Question as a tag, and one shared listener reads it to open
 * AnswerActivity with the stored context.
 */
package com.valtelin.birdcampus.ui.question.adapter;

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
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.ui.question.answer.AnswerActivity;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * 邀请回答问题页面的问题适配器
 */

public class InviteQuestionAnswerAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private List<Question> mQuestions;
    /**
     * Used to inflate rows, to build the counts text and to start AnswerActivity from button taps.
     */
    private Context context;

    public InviteQuestionAnswerAdapter(Context context) {
        this.context = context;
        this.mQuestions = new LinkedList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the elements into the adapter's own list; unlike loadMoreQuestions it does not skip
     * null input, and addAll throws on null.
     */
    public void refresh(List<Question> newQuestions) {
        mQuestions.clear();
        mQuestions.addAll(newQuestions);
        notifyDataSetChanged();
    }

    public void loadMoreQuestions(List<Question> newQuestions) {
        if ((newQuestions == null) || (newQuestions.isEmpty())) return;
        mQuestions.addAll(newQuestions);
        notifyDataSetChanged();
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
        // The position doubles as the id, so ids are not tied to a particular question.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View controlView = convertView;
        if (controlView == null) {
            controlView = mLayoutInflater.inflate(R.layout.list_item_question_invite, parent, false);
            viewHolder = new ViewHolder(controlView);
            controlView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) controlView.getTag();
        }

        Question question = getItem(position);
        viewHolder.tvQuestionTitle.setText(question.getTitle());

        // A null or empty summary hides the explanation; the other branch sets VISIBLE again
        // because the row may be recycled from one where it was hidden.
        if (TextUtils.isEmpty(question.getSummary())) {
            viewHolder.tvQuestionExplain.setVisibility(View.GONE);
        } else {
            viewHolder.tvQuestionExplain.setVisibility(View.VISIBLE);
            viewHolder.tvQuestionExplain.setText(question.getSummary());
        }

        // Images are display-only in this list.
        viewHolder.imageViewLayout.setImageClickEnabled(false);
        if (question.getImages() != null && !question.getImages().isEmpty()) {
            viewHolder.imageViewLayout.setVisibility(View.VISIBLE);
            viewHolder.imageViewLayout.setImageUrls(question.getImages());
        } else {
            viewHolder.imageViewLayout.setVisibility(View.GONE);
        }

        // The tag is replaced on every bind, so a tap always opens the question the row currently
        // shows.
        viewHolder.btnAnswer.setTag(question);
        viewHolder.btnAnswer.setOnClickListener(mAnswerListener);

        // No visibility check is needed here, because the question counts line always contains at
        // least the answer count.
        viewHolder.tvQuestionDes.setText(
                QuestionTextUtils.getQuestionNumberLessonDes(context,question.getAnswerCount(),question.getFollowCount(),question.getLesson()));
        return controlView;
    }

    private View.OnClickListener mAnswerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
           Question question = (Question) v.getTag();
            AnswerActivity.quickStart(context, question);
        }
    };

    static class ViewHolder {
        @BindView(R.id.question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.question_explain)
        TextView tvQuestionExplain;
        @BindView(R.id.btn_answer)
        TextView btnAnswer;
        @BindView(R.id.imageLayout)
        AverageImageViewLayout imageViewLayout;
        @BindView(R.id.question_describe)
        TextView tvQuestionDes;

        ViewHolder(View controlView) {
            ButterKnife.bind(this, controlView);
        }
    }
}
