/*
 * Builds a header view for a subject list. The constructor inflates the header layout and keeps
 * references to its image and text views. getView returns the inflated root for the caller to
 * attach, and setSubject fills the kept views from a Subject. setSubject writes into views found
 * in the constructor, so it only works on a constructed instance.
 */
package com.valtelin.birdcampus.ui.question.subjectscan.headview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;

@Deprecated
public class SubjectHeadView {
    private Context mContext;
    private View mView;
    private ImageView mImageView;
    private TextView tvSubejctName;
    private TextView tvSubjectDes;
    private TextView tvQuestionNum;
    private TextView tvAttentionNum;

    public SubjectHeadView(Context context, ListView parent) {
        mContext = context;
        // Passing the ListView as parent with attachToRoot false lets layout params come from the
        // list, while attaching the view is left to the caller.
        mView = LayoutInflater.from(context).inflate(R.layout.headview_subject, parent, false);
        mImageView = (ImageView) mView.findViewById(R.id.iv_subject_pic);
        tvSubejctName = (TextView) mView.findViewById(R.id.tv_subject_name);
        tvSubjectDes = (TextView) mView.findViewById(R.id.tv_subject_des);
        tvQuestionNum = (TextView) mView.findViewById(R.id.tv_question_num);
        tvAttentionNum = (TextView) mView.findViewById(R.id.tv_subject_attention);
    }

    public View getView() {
        return mView;
    }

    public void setSubject(Subject subject) {
        ValteLinImageLoader.displayCirclePortrait(mImageView, subject.getIcon());
        tvSubejctName.setText(subject.getName());
        tvSubjectDes.setText(subject.getInfo());
        // The count is turned into text and joined with a fixed Chinese suffix; the description
        // and name are set from the subject as they are.
        tvQuestionNum.setText(String.valueOf(subject.getQuestionCount()) + "个相关问题");
        tvAttentionNum.setText(String.valueOf(subject.getFollowCount()) + "人关注此话题");
    }

}
