/*
 * Feeds a ListView of questions, each row showing the title, the answer and follow counts, and a
 * flow of the question's tags. Pages are appended through addQuestions. Each inflated row gets one
 * TAdapter that is reused when the row is recycled: getView swaps in the current question's tags,
 * and TAdapter draws each tag as a #tag# label, colouring the one equal to mSelectTag differently.
 */
package com.valtelin.birdcampus.ui.question.tagquestion;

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
import com.valtelin.birdcampus.utils.JumpActivityUtils;
import com.valtelin.mylibrary.widget.flowlayout.FlowLayout;
import com.valtelin.mylibrary.widget.flowlayout.TagAdapter;
import com.valtelin.mylibrary.widget.flowlayout.TagFlowLayout;

import java.util.LinkedList;
import java.util.List;

class TagQuestionAdapter extends BaseAdapter {
    private List<Question> mQuestions = new LinkedList<Question>();
    private LayoutInflater mLayoutInflater;
    private String mSelectTag;
    private Context context;
    /**
     * One listener serves every row. It reads the tag text from the clicked label's view tag, set
     * in TAdapter.getView, and passes it to JumpActivityUtils.jumpToTagQuestion.
     */
    private TagFlowLayout.OnTagClickListener mOnTagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            String tag = (String)view.getTag();
            JumpActivityUtils.jumpToTagQuestion(context, tag);
            return false;
        }
    };

    public TagQuestionAdapter(Context context, String selectTag) {
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        mSelectTag = selectTag;
    }

    /**
     * Appends a page; null or empty pages are ignored without a refresh.
     */
    public void addQuestions(List<Question> questions) {
        if (questions != null && !questions.isEmpty()) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder = null;
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.list_item_tag_question, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
            // The tag adapter is made once per inflated row with its own empty list, so recycled
            // rows reuse it and only its contents change.
            TAdapter adapter = new TAdapter(new LinkedList<String>());
            holder.layoutTag.setAdapter(adapter);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Question question = getItem(position);

        holder.tvQuestionTitle.setText(question.getTitle());
        holder.tvAnswerNum.setText(question.getAnswerCount() + "人回答");
        holder.tvFollowNum.setText(question.getFollowCount() + "人关注");
        TAdapter adapter = (TAdapter) holder.layoutTag.getAdapter();
        // Replaces the row's tags rather than appending to them, so a recycled row never keeps the
        // previous question's tags; a null tag list empties it.
        adapter.add(question.getTags());
        holder.layoutTag.setOnTagClickListener(mOnTagClickListener);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_question_title)
        TextView tvQuestionTitle;
        @BindView(R.id.tv_answer_num)
        TextView tvAnswerNum;
        @BindView(R.id.tv_follow_num)
        TextView tvFollowNum;
        @BindView(R.id.layout_tag)
        TagFlowLayout layoutTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner, not static, because getView uses the outer inflater and mSelectTag.
     */
    final class TAdapter extends TagAdapter<String> {
        private List<String> list;

        /**
         * The list passed to super is kept in list, so clear and add edit that list and then call
         * notifyDataChanged.
         */
        public TAdapter(List<String> datas) {
            super(datas);
            list = datas;
        }

        public void clear() {
            list.clear();
            notifyDataChanged();
        }

        public void add(List<String> data) {
            if (data == null) {
                list.clear();
                notifyDataChanged();
            } else {
                list.clear();
                list.addAll(data);
                notifyDataChanged();
            }
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) mLayoutInflater.inflate(R.layout.textview, parent, false);
            // TextUtils.equals treats two nulls as equal, so with a null mSelectTag no non-null
            // tag is highlighted.
            if (TextUtils.equals(mSelectTag, s)) {
                tv.setTextColor(parent.getResources().getColor(R.color.theme_color));
            } else {
                tv.setTextColor(parent.getResources().getColor(R.color.text_color_default));
            }
            // The raw tag text is stored on the view for the click listener, while the displayed
            // text wraps it; for example, exam is shown as #exam#.
            tv.setTag(s);
            tv.setText("#" + s + "#");
            return tv;
        }
    }
}
