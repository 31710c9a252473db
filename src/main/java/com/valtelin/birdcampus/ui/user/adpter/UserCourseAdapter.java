/*
 * Shows Timetable items in a BaseQuickAdapter list using the item_timetable layout; refresh
 * replaces the data and loadMore appends to it. convert loads the cover with Glide and fills in
 * the name and lesson count. It also shows up to three author slots, plus a "more" marker, from
 * the item's authors. The ViewHolder binds its views with ButterKnife so convert can use typed
 * fields.
 */
package com.valtelin.birdcampus.ui.user.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.ui.curriculum.timetable.TimetableAdapter;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.List;

public class UserCourseAdapter extends BaseQuickAdapter<Timetable, UserCourseAdapter.ViewHolder> {

    public TimetableAdapter.OnActionListener mListener;

    public UserCourseAdapter() {
        super(R.layout.item_timetable);
    }

    public void refresh(List<Timetable> timetables) {
        setNewData(timetables);
    }

    public void loadMore(List<Timetable> timetables) {
        addData(timetables);
    }

    @Override
    protected void convert(ViewHolder helper, Timetable item) {
        // Clearing any earlier request on a recycled image view stops an old cover load from
        // landing in this row after the new one starts.
        GlideApp.with(helper.ivPicture).clear(helper.ivPicture);
        GlideApp.with(helper.ivPicture)
                .load(item.getCover())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback)
                .into(helper.ivPicture);
        helper.tvCourseName.setText(item.getName());
        helper.tvCourseNum.setText(helper.itemView.getResources().getString(R.string.lesson_num, item.getCount()));

        List<Teacher> teachers = item.getAuthors();

        // All author slots are hidden first because holders are recycled; without this, a row
        // would keep authors from the item shown in it before. INVISIBLE keeps their space in the
        // layout.
        helper.user1.setVisibility(View.INVISIBLE);
        helper.user2.setVisibility(View.INVISIBLE);
        helper.user3.setVisibility(View.INVISIBLE);
        helper.tvMore.setVisibility(View.INVISIBLE);

        // With no authors, every slot stays hidden.
        if (teachers == null || teachers.isEmpty()) return;

        // Indices 0 to 2 fill the three author slots; index 3 only reveals tvMore and ends the
        // loop. For example, 5 authors show three slots and the more marker, while 3 authors show
        // three slots and no marker.
        for (int i = 0; i < teachers.size(); i++) {
            Teacher teacher = teachers.get(i);
            if (i == 0) {
                helper.user1.setVisibility(View.VISIBLE);
                ValteLinImageLoader.displayCirclePortrait(helper.ivAuthorPortrait1, teacher.getAvatar());
                helper.tvNickname1.setText(teacher.getNickname());
            }
            if (i == 1) {
                helper.user2.setVisibility(View.VISIBLE);
                ValteLinImageLoader.displayCirclePortrait(helper.ivAuthorPortrait2, teacher.getAvatar());
                helper.tvNickname2.setText(teacher.getNickname());
            }
            if (i == 2) {
                helper.user3.setVisibility(View.VISIBLE);
                ValteLinImageLoader.displayCirclePortrait(helper.ivAuthorPortrait3, teacher.getAvatar());
                helper.tvNickname3.setText(teacher.getNickname());
            }
            if (i == 3) {
                helper.tvMore.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.iv_author_portrait_1)
        ImageView ivAuthorPortrait1;
        @BindView(R.id.tv_nickname_1)
        TextView tvNickname1;
        @BindView(R.id.iv_author_portrait_2)
        ImageView ivAuthorPortrait2;
        @BindView(R.id.tv_nickname_2)
        TextView tvNickname2;
        @BindView(R.id.iv_author_portrait_3)
        ImageView ivAuthorPortrait3;
        @BindView(R.id.tv_nickname_3)
        TextView tvNickname3;
        @BindView(R.id.tv_more)
        TextView tvMore;
        @BindView(R.id.user_1)
        LinearLayout user1;
        @BindView(R.id.user_2)
        LinearLayout user2;
        @BindView(R.id.user_3)
        LinearLayout user3;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
