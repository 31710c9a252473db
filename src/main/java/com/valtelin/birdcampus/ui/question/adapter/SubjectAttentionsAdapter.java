/*
 * Lists followed subjects in a ListView, each row with a delete button. The list is replaced by
 * refresh(), appended to by loadMore() and reduced by remove(). Each change calls
 * notifyDataSetChanged(). A delete click only passes the subject's guid to the listener. The row
 * disappears only once remove() is called with that guid. Rows are recycled through a tagged
 * holder, and the icon is loaded through ValteLinImageLoader.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;

import java.util.LinkedList;
import java.util.List;

public class SubjectAttentionsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Subject> mSubjectList = new LinkedList<>();
    private LayoutInflater mLayoutInflater;
    public SubjectAttentionsAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }
    /**
     * Set through setAttentionChangeListener(). While it is null, delete clicks are ignored.
     */
    public OnDeleteListener mListener;
    public void setAttentionChangeListener(OnDeleteListener l){
        mListener = l;
    }

    public interface OnDeleteListener{
        void delete(String guid);
    }

    public void remove(String guid){
        Subject removeSubject = null;
        // Scans the whole list, so the last subject with a matching guid is taken. With no match
        // the list and the screen stay as they are.
        for(Subject subject : mSubjectList){
            if(TextUtils.equals(guid, subject.getGuid())){
                removeSubject = subject;
            }
        }
        if(removeSubject != null){
            mSubjectList.remove(removeSubject);
            notifyDataSetChanged();
        }
    }

    public void refresh(List<Subject> subjects){
        // Replaces the contents. A null argument throws NullPointerException from addAll.
        mSubjectList.clear();
        mSubjectList.addAll(subjects);
        notifyDataSetChanged();
    }

    public void loadMore(List<Subject> subjects){
        // A null or empty page is ignored without redrawing.
        if(subjects != null && !subjects.isEmpty()) {
            mSubjectList.addAll(subjects);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mSubjectList.size();
    }

    @Override
    public Subject getItem(int position) {
        return mSubjectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids change whenever items are removed above them.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Subject subject = getItem(position);
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled, and the holder is stored in the tag for
        // reuse.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.list_item_subject_attentions, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvSubjectName.setText(subject.getName());
        viewHolder.tvSubjectDes.setText(subject.getInfo());
        viewHolder.tvQuestionNum.setText(mContext.getResources().getString(R.string.text_answer_num, subject.getQuestionCount()));
        viewHolder.tvQuestionAttention.setText(mContext.getResources().getString(R.string.text_attention_num, subject.getFollowCount()));
        ValteLinImageLoader.display(mContext, viewHolder.ivSubjectPic, subject.getIcon());
        // A new listener is set on each bind so a recycled row deletes the subject it currently
        // shows, not an earlier one.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.delete(subject.getGuid());
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's six views, filled by ButterKnife.bind when the holder is created.
     */
    static class ViewHolder{
        @BindView(R.id.iv_subject_pic)
        ImageView ivSubjectPic;
        @BindView(R.id.tv_subject_name)
        TextView tvSubjectName;
        @BindView(R.id.tv_subject_des)
        TextView tvSubjectDes;
        @BindView(R.id.tv_question_num)
        TextView tvQuestionNum;
        @BindView(R.id.tv_question_attention)
        TextView tvQuestionAttention;
        @BindView(R.id.btn_delete)
        Button btnDelete;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
