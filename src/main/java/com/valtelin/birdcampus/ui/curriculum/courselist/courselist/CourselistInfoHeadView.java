/*
 * Builds and fills the header shown above a course list: cover image, author portrait and name,
 * list name, summary, course count, and a collect toggle with the favourite count. The owner
 * inflates it, adds getHeadView() to its list, registers an OnCollectListener, then calls setData.
 * Afterwards, collectSucceed and unCollectSucceed adjust the toggle and the count kept in the
 * stored Courselist. setData must run before those two, since they read mCourselist.
 */
package com.valtelin.birdcampus.ui.curriculum.courselist.courselist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

@Deprecated
public class CourselistInfoHeadView {
    private Courselist mCourselist;
    private View mView;
    AspectRatioImageView ivPicture;
    ImageView ivAuthorPortrait;
    TextView tvAuthorName;
    TextView tvCourseformName;
    CheckBox btnCollect;
    TextView tvCourseformInfo;
    TextView tvCourseNum;
    private boolean isCollect = false;
    private OnCollectListener mListener;

    public CourselistInfoHeadView(LayoutInflater inflater) {
        // Inflated with no parent, because the owner attaches it as a list header afterwards.
        mView = inflater.inflate(R.layout.headview_courseform_info, null, false);
        ivPicture = (AspectRatioImageView) mView.findViewById(R.id.iv_picture);
        ivAuthorPortrait = (ImageView) mView.findViewById(R.id.iv_author_portrait);
        tvAuthorName = (TextView) mView.findViewById(R.id.tv_author_name);
        tvCourseformName = (TextView) mView.findViewById(R.id.tv_courseform_name);
        btnCollect = (CheckBox) mView.findViewById(R.id.btn_collect);
        tvCourseformInfo = (TextView) mView.findViewById(R.id.tv_courseform_info);
        tvCourseNum = (TextView) mView.findViewById(R.id.tv_course_num);
    }

    public View getHeadView() {
        return mView;
    }


    public void setData(Courselist courselist) {
        mCourselist = courselist;
        Author author = courselist.getAuthor();
        // Author fields are only written when an author is present; otherwise those views keep
        // what they showed before.
        if (author != null) {
            //作者头像
            ValteLinImageLoader.displayCirclePortrait(ivAuthorPortrait, author.getAvatar());
            //作者昵称
            tvAuthorName.setText(author.getNickname());
        }
        //课单图片
        GlideApp.with(ivPicture)
                .load(courselist.getCover())
                .placeholder(R.drawable.image_placeholder)
                .fallback(R.drawable.image_fallback)
                .error(R.drawable.image_error)
                .into(ivPicture);
        //课单名称
        tvCourseformName.setText(courselist.getName());
        //课单简介
        tvCourseformInfo.setText(courselist.getSummary());

        // The favourite flag selects between the on and off strings; both format the same
        // favourite count.
        isCollect = courselist.isFavorite();
        if (isCollect) {
            btnCollect.setText(btnCollect.getResources().getString(R.string.text_courselist_collectNum_on, courselist.getFavoriteCount()));
        } else {
            btnCollect.setText(btnCollect.getResources().getString(R.string.text_courselist_collectNum_off, courselist.getFavoriteCount()));
        }

        btnCollect.setChecked(isCollect);


        tvCourseNum.setText(tvCourseNum.getResources().getString(R.string.course_num, courselist.getCount()));
        // Each setData call replaces the click listener on the collect layout.
        mView.findViewById(R.id.layout_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, taps do nothing.
                if (mListener != null) {
                    // Checked means already collected, so a tap asks to uncollect. The listener
                    // does not change the checkbox; collectSucceed and unCollectSucceed do.
                    if (btnCollect.isChecked()) {
                        mListener.unCollect();
                    } else {
                        mListener.collect();
                    }
                }
            }
        });
    }

    public void setOnCollectListener(OnCollectListener listener) {
        mListener = listener;
    }

    public interface OnCollectListener {
        void collect();

        void unCollect();
    }

    public void collectSucceed() {
        isCollect = true;
        btnCollect.setChecked(true);
        // The count is updated locally rather than fetched again: for example, 5 favourites become
        // 6 and the on string is shown.
        int collectNum = mCourselist.getFavoriteCount() + 1;
        mCourselist.setFavoriteCount(collectNum);
        btnCollect.setText(btnCollect.getResources().getString(R.string.text_courselist_collectNum_on, collectNum));
    }

    public void unCollectSucceed() {
        isCollect = false;
        btnCollect.setChecked(false);
        // Example: 6 favourites drop to 5 and the off string is shown. The stored Courselist is
        // updated so that a later change starts from the new value.
        int collectNum = mCourselist.getFavoriteCount() - 1;
        mCourselist.setFavoriteCount(collectNum);
        btnCollect.setText(btnCollect.getResources().getString(R.string.text_courselist_collectNum_off, collectNum));

    }

    public void collectFailure() {

    }

    public void unCollectFailure() {

    }

}
