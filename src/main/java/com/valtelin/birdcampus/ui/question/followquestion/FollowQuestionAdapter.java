/*
 * Feeds a ListView-style list of followed questions, holding them in an internal list that refresh
 * replaces and loadMore extends. getView inflates or reuses a row, caches its ViewHolder in the
 * view's tag and fills the title, the optional description, the images and the counts. Each
 * unfollow button carries its Question as a tag, so a tap passes that question to the listener set
 * through setCancelFollowListener. After a successful unfollow, the caller can drop the row by
 * guid with removeQuestion.
 */
package com.valtelin.birdcampus.ui.question.followquestion;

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
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;

import java.util.LinkedList;
import java.util.List;

public class FollowQuestionAdapter extends BaseAdapter {

    /**
     * Protected, so only classes in this package or subclasses can implement it and register
     * through setCancelFollowListener.
     */
    protected interface OnCancelFollowListener {
        void onClick(Question question);
    }

    private LayoutInflater mLayoutInflater;

    private List<Question> mQuestions;
    private OnCancelFollowListener mCancelFollowListener;

    public FollowQuestionAdapter(Context context) {
        mQuestions = new LinkedList<>();
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list with the new page, for example after a pull-to-refresh, and redraws.
     */
    public void refresh(List<Question> questions) {
        mQuestions.clear();
        mQuestions.addAll(questions);
        notifyDataSetChanged();
    }

    public void loadMore(List<Question> questions) {
        // An empty or null page leaves the list as it is and skips the redraw.
        if (questions == null || questions.isEmpty()) {
            return;
        }

        mQuestions.addAll(questions);
        notifyDataSetChanged();
    }

    public void setCancelFollowListener(OnCancelFollowListener listener) {
        mCancelFollowListener = listener;
    }

    /**
     * Removes only the first question whose guid matches and redraws once; TextUtils.equals also
     * counts two null guids as a match.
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
        // The position doubles as the id, so ids are not stable across refresh or removeQuestion.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder stored in the tag only when there is no recycled
        // view; a recycled row gets its holder back from that tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.layout_follow_question, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Question item = getItem(position);
        holder.tvQuestionTitle.setText(item.getTitle());
        // Each optional part sets visibility in both branches, because a recycled row may still
        // show the last item's description or images.
        if (TextUtils.isEmpty(item.getSummary())) {
            holder.tvQuestionDes.setVisibility(View.GONE);
        } else {
            holder.tvQuestionDes.setVisibility(View.VISIBLE);
            holder.tvQuestionDes.setText(item.getSummary());
        }

        if (item.getImages() == null || item.getImages().isEmpty()) {
            holder.average.setVisibility(View.GONE);
        } else {
            holder.average.setVisibility(View.VISIBLE);
            holder.average.setImageUrls(item.getImages());
        }

        holder.tvAnswerNum.setText(convertView.getResources().getString(R.string.text_question_answer_num, item.getAnswerCount()));
        holder.tvFollowNum.setText(convertView.getResources().getString(R.string.text_question_follow_num, item.getFollowCount()));
        // The listener reads the question from the button's tag at tap time, so a recycled row
        // always reports the item it currently shows. Nothing is reported while no listener is
        // set.
        holder.btnCancelFollow.setTag(item);
        holder.btnCancelFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Question data = (Question) v.getTag();
                if (mCancelFollowListener != null) {
                    mCancelFollowListener.onClick(data);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_question_des)
        TextView tvQuestionDes;
        @BindView(R.id.average)
        AverageImageViewLayout average;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_follow_num)
        TextView tvFollowNum;
        @BindView(R.id.btn_cancel_follow)
        TextView btnCancelFollow;

        /**
         * ButterKnife.bind fills the annotated fields through the generated
         * FollowQuestionAdapter$ViewHolder_ViewBinding, which throws if any of the six views is
         * missing from the layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
