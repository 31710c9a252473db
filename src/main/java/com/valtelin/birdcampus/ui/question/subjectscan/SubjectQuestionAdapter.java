/*
 * Feeds a ListView of subject questions, picking one of three row layouts by how many images a
 * question carries: none, one or several. refersh replaces the list and loadMoreQuestions appends
 * to it, and each then calls notifyDataSetChanged. getView inflates a layout only when no recycled
 * row is passed in, stores a type-specific holder under a type-specific tag key, then fills the
 * holder from the question. getItemViewType and getViewTypeCount must agree so that recycled rows
 * match the holder type the code casts to.
 */
package com.valtelin.birdcampus.ui.question.subjectscan;

import android.content.Context;
import android.content.res.Resources;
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
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.average.AverageImageViewLayout;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class SubjectQuestionAdapter extends BaseAdapter {
    /**
     * Row type values returned by getItemViewType; they must stay within 0 to getViewTypeCount()
     * minus 1, because ListView uses them to index its recycle bins.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    private List<Question> mQuestions = new LinkedList<Question>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    public SubjectQuestionAdapter(Context context) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    private Resources getResources() {
        return mContext.getResources();
    }

    /**
     * Appends a page; a null or empty page is ignored and nothing is notified.
     */
    public void loadMoreQuestions(List<Question> questions) {
        if (questions != null && !questions.isEmpty()) {
            mQuestions.addAll(questions);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces all rows with the given list; an empty list leaves the ListView with no rows.
     */
    public void refersh(List<Question> questions) {
        mQuestions.clear();
        mQuestions.addAll(questions);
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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a null or empty image list gives TYPE_ONE (0), exactly one image gives TYPE_TWO
        // (1), and three images give TYPE_THREE (2).
        int type = TYPE_ONE;
        Question question = getItem(position);
        List<ImageBean> images = question.getImages();
        if (images == null || images.isEmpty()) {
            type = TYPE_ONE;
        } else {
            if (images.size() == 1) {
                type = TYPE_TWO;
            } else {
                type = TYPE_THREE;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // One layout per TYPE_ constant. ListView passes getView a convertView only from the bin
        // of the same type, which keeps the tag casts below valid.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //0: 无图，1:一张图，2: 多张图
        final Question question = getItem(position);
        View rootView = convertView;
        // A null convertView means no recycled row of this type is available, so a fresh layout is
        // inflated and its holder is attached under that type's own key.
        if (rootView == null) {
            if (getItemViewType(position) == TYPE_ONE) {
                rootView = mLayoutInflater.inflate(R.layout.list_item_subject_q_1, parent, false);
                ViewHolder1 holder1 = new ViewHolder1(rootView);
                rootView.setTag(R.id.tag_first, holder1);
            } else if (getItemViewType(position) == TYPE_TWO) {
                rootView = mLayoutInflater.inflate(R.layout.list_item_subject_q_2, parent, false);
                ViewHolder2 holder2 = new ViewHolder2(rootView);
                rootView.setTag(R.id.tag_second, holder2);
            } else {
                rootView = mLayoutInflater.inflate(R.layout.list_item_subject_q_3, parent, false);
                ViewHolder3 holder3 = new ViewHolder3(rootView);
                rootView.setTag(R.id.tag_three, holder3);
            }
        }
        // Runs for both new and recycled rows; the holder is read back from the tag key that
        // matches this row's type.
        if (getItemViewType(position) == TYPE_ONE) {
            ViewHolder1 holder1 = (ViewHolder1) rootView.getTag(R.id.tag_first);
            holder1.tvQuestionName.setText(question.getTitle());
            // The count is passed as a format argument to the string resource, so the resource
            // decides the wording around the number.
            holder1.tvAnswerNum.setText(getResources().getString(R.string.text_answer_num, question.getAnswerCount()));
            holder1.tvQuestionAttention.setText(getResources().getString(R.string.text_attention_num, question.getFollowCount()));
        } else if (getItemViewType(position) == TYPE_TWO) {
            ViewHolder2 holder2 = (ViewHolder2) rootView.getTag(R.id.tag_second);
            holder2.tvQuestionName.setText(question.getTitle());
            holder2.tvAnswerNum.setText(getResources().getString(R.string.text_answer_num, question.getAnswerCount()));
            holder2.tvQuestionAttention.setText(getResources().getString(R.string.text_attention_num, question.getFollowCount()));
            // Clearing first cancels any load still pending for this recycled view, so a previous
            // question's picture cannot arrive after the new one is set.
            GlideApp.with(holder2.ivPicture).clear(holder2.ivPicture);
            // Only the first image's thumbnail is loaded; this branch runs only when the list has
            // exactly one entry. Glide shows the placeholder while loading, the error drawable on
            // failure and the fallback drawable for a null thumbnail.
            GlideApp.with(holder2.ivPicture).load(question.getImages().get(0).getThumbnail())
                    .error(R.drawable.image_error)
                    .placeholder(R.drawable.image_placeholder)
                    .fallback(R.drawable.image_fallback)
                    .into(holder2.ivPicture);
        } else {
            ViewHolder3 holder3 = (ViewHolder3) rootView.getTag(R.id.tag_three);
            holder3.tvQuestionName.setText(question.getTitle());
            holder3.tvAnswerNum.setText(getResources().getString(R.string.text_answer_num, question.getAnswerCount()));
            holder3.tvQuestionAttention.setText(getResources().getString(R.string.text_attention_num, question.getFollowCount()));
            List<ImageBean> images = question.getImages();
            // The whole list, two or more entries in this branch, is handed to the layout to
            // display.
            holder3.imageViewLayout.setImageUrls(images);
        }
        return rootView;
    }

    /**
     * Holder for the no-image layout; ButterKnife fills its fields from the row view when the
     * holder is constructed.
     */
    static class ViewHolder1 {
        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_question_attention)
        TextView tvQuestionAttention;

        ViewHolder1(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the one-picture layout; it binds the answer count from tv_question_num rather
     * than tv_answer_num.
     */
    static class ViewHolder2 {
        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;
        @BindView(R.id.tv_question_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_question_attention)
        TextView tvQuestionAttention;
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;

        ViewHolder2(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder3 {
        @BindView(R.id.tv_question_name)
        TextView tvQuestionName;
        @BindView(R.id.average)
        AverageImageViewLayout imageViewLayout;
        @BindView(R.id.tv_question_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_question_attention)
        TextView tvQuestionAttention;

        ViewHolder3(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
