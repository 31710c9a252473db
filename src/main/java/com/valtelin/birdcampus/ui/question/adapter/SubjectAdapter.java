/*
 * Shows subjects in a ListView, each with a follow toggle. The subject list is replaced by
 * refresh(), extended by loadMore() and shrunk by remove(). Clicking the toggle's frame does not
 * change any stored state. It only reports follow or unFollow to the listener, chosen by whether
 * the toggle is checked at that moment. The stored follow flag changes only through
 * setAttentionStateChange(). That method redraws just the matching row, through localUpdate(),
 * when the row is on screen.
 */
package com.valtelin.birdcampus.ui.question.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

/**
 * 问答专栏和关注专栏
 */
public class SubjectAdapter extends BaseAdapter {
    private Context mContext;
    private List<Subject> mSubjectList = new LinkedList<>();
    private LayoutInflater mLayoutInflater;
    public SubjectAdapter(Context context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Null until set. While it is null, clicks on the follow area do nothing.
     */
    public OnFollowChangeListener mAttentionChangeListener;
    public void setAttentionChangeListener(OnFollowChangeListener l){
        mAttentionChangeListener = l;
    }

    public interface OnFollowChangeListener{
        void follow(String guid);
        void unFollow(String guid);
    }

    /**
     * 更新关注状态
     */
    public void setAttentionStateChange(ListView listView, String guid, boolean isFollow){
        // Stops at the first subject whose guid matches. With no match, nothing is changed or
        // redrawn.
        for(int i = 0; i< mSubjectList.size(); i++){
            Subject s = mSubjectList.get(i);
            if(TextUtils.equals(s.getGuid(), guid)){
                s.setIsFollow(isFollow);
                // Redraws only this row rather than calling notifyDataSetChanged() for the whole
                // list.
                localUpdate(listView, i);
                break;
            }
        }
    }

    public void remove(String guid){
        Subject removeSubject = null;
        // The loop does not stop at a match, so the last matching subject is the one picked. At
        // most one entry is removed per call, and only a removal triggers a redraw.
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

    /**
     * Maps an adapter position to a child of the ListView by subtracting the first visible
     * position. For example, with positions 10 to 15 showing, index 12 becomes child 2. getView()
     * then rebinds data into that existing child. Positions off screen are skipped and are bound
     * normally when they scroll in.
     */
    public void localUpdate(ListView listView, int index){
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if(index >= first && index <= last){//只更新可见区域
            View child = listView.getChildAt(index - first);
            getView(index, child, listView);
        }
    }

    public void refresh(List<Subject> subjects){
        // Replaces the whole list. Unlike loadMore(), it does not check for null, and addAll(null)
        // throws NullPointerException.
        mSubjectList.clear();
        mSubjectList.addAll(subjects);
        notifyDataSetChanged();
    }

    public void loadMore(List<Subject> subjects){
        // A null or empty page leaves the list and the screen untouched.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Subject s = getItem(position);
        final ViewHolder viewHolder;
        // The colour state list is applied only when a row is inflated, because a recycled row
        // keeps it.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.list_item_subject_index, parent, false);
            viewHolder = new ViewHolder(convertView);
            //给TextView包装一个ColorStateList
            ColorStateList btnTextColor = mContext.getResources().getColorStateList(R.color.check_text_color);
            viewHolder.btnAttention.setTextColor(btnTextColor);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvSubjectName.setText(s.getName());
        viewHolder.tvSubjectDes.setText(s.getInfo());
        viewHolder.tvQuestionNum.setText(mContext.getResources().getString(
                R.string.text_q_subject_question_num, s.getQuestionCount()));
        viewHolder.tvQuestionAttention.setText(mContext.getResources().getString(
                R.string.text_attention_num, s.getFollowCount()));
        // Cancels any load still pending for this reused ImageView, so an earlier subject's icon
        // cannot arrive after this one. The placeholder shows while loading, the error image on
        // failure, and the fallback when the icon is null.
        GlideApp.with(viewHolder.ivSubjectPic).clear(viewHolder.ivSubjectPic);
        GlideApp.with(viewHolder.ivSubjectPic).load(s.getIcon())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback)
                .into(viewHolder.ivSubjectPic);
        // Re-applied on every bind so a recycled row never shows the previous subject's follow
        // state.
        viewHolder.btnAttention.setChecked(s.isIsFollow());
        // A new listener is set on each bind so it captures this position's subject. A checked
        // toggle sends unFollow and an unchecked one sends follow. The toggle itself is only
        // redrawn once setAttentionStateChange() updates the subject.
        viewHolder.layoutAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mAttentionChangeListener != null){
                    if(viewHolder.btnAttention.isChecked()){
                        mAttentionChangeListener.unFollow(s.getGuid());
                    } else {
                        mAttentionChangeListener.follow(s.getGuid());
                    }
                }
            }
        });
        return convertView;
    }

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
        @BindView(R.id.btn_attention)
        ToggleButton btnAttention;
        @BindView(R.id.layout_attention)
        FrameLayout layoutAttention;
        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
