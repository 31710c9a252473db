/*
 * Shows Courselist items in a BaseQuickAdapter list with the item_user_courselist layout. refresh
 * replaces the data and loadMore appends a page. convert fills each row with its cover, name,
 * summary and course count.
 */
package com.valtelin.birdcampus.ui.user.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.courselist.Courselist;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

@Deprecated
public class UserCourselistAdapter extends BaseQuickAdapter<Courselist, UserCourselistAdapter.ViewHolder> {

    public UserCourselistAdapter() {
        super(R.layout.item_user_courselist);
    }

    public void refresh(List<Courselist> courselists){
        setNewData(courselists);
    }

    public void loadMore(List<Courselist> courselists) {
        // A null or empty page is ignored, so addData is called only when there are items to
        // append.
        if (courselists == null || courselists.isEmpty()) return;
        addData(courselists);
    }

    @Override
    protected void convert(ViewHolder helper, Courselist item) {
        // Cancelling the recycled view's previous Glide request stops an older cover from
        // replacing this item's cover.
        GlideApp.with(helper.ivPicture).clear(helper.ivPicture);
        GlideApp.with(helper.ivPicture)
                .load(item.getCover())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback)
                .into(helper.ivPicture);

        helper.tvCourselistName.setText(item.getName());
        helper.tvCourselistIntroduction.setText(item.getSummary());
        // The count is formatted through the course_num string resource, using the text view's own
        // resources.
        helper.tvCourseNum.setText(helper.tvCourseNum.getResources().getString(R.string.course_num,item.getCount()));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;
        @BindView(R.id.tv_courselist_name)
        TextView tvCourselistName;
        @BindView(R.id.tv_courselist_introduction)
        TextView tvCourselistIntroduction;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
