/*
 * Builds the subject header shown above the article list in SubjectInfoFragment2. The constructor
 * inflates the layout and finds the portrait, name and info views once, and setData fills them
 * from a BSubject.
 */
package com.valtelin.birdcampus.ui.blackboard.subject;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;

@Deprecated
public class SubjectInfoHeadView {

    private View mView;

    private ImageView mImageView;
    private TextView mTvName;
    private TextView mInfo;

    public SubjectInfoHeadView(LayoutInflater inflater, ViewGroup root){
        // Passing root with attachToRoot false takes layout params from the list without adding
        // the view; the caller adds it as a header.
        mView = inflater.inflate(R.layout.headview_article_subjet_info, root, false);

        mImageView = mView.findViewById(R.id.iv_head_portrait);
        mTvName = mView.findViewById(R.id.tv_subject_name);
        mInfo = mView.findViewById(R.id.tv_subject_info);
    }

    public View getView() {
        return mView;
    }

    public void setData(BSubject subject){
        ValteLinImageLoader.displayCirclePortrait(mImageView, subject.getThumbnail());
        mTvName.setText(subject.getName());
        mInfo.setText(subject.getInfo());
    }

}
