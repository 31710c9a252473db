/*
 * Feeds a list of timetable courses from an in-memory list. Each row shows a cover, name, lesson
 * count, a hide-or-restore button and up to three author entries. refresh replaces the list,
 * loadMore appends, and remove drops the first course with a matching id; each change calls
 * notifyDataSetChanged. Rows are recycled through a ViewHolder kept in the view's tag, so getView
 * resets every author slot before filling it. The button reports the row's course id to the
 * OnActionListener.
 */
package com.valtelin.birdcampus.ui.curriculum.timetable;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Teacher;
import com.valtelin.birdcampus.model.entity.curriculum.Timetable;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.mylibrary.GlideApp;

import java.util.LinkedList;
import java.util.List;

public class TimetableAdapter extends BaseAdapter {

    public OnActionListener mListener;
    private List<Timetable> mCourses = new LinkedList<>();
    private LayoutInflater mLayoutInflater;
    /**
     * 0 labels each row's button as hide; any other value labels it restore.
     */
    private int label = 0;

    public TimetableAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    public TimetableAdapter(LayoutInflater layoutInflater, int label) {
        mLayoutInflater = layoutInflater;
        this.label = label;
    }

    public void setOnActionListener(OnActionListener listener) {
        mListener = listener;
    }

    /**
     * Unlike loadMore, a null list here makes addAll throw.
     */
    public void refresh(List<Timetable> list) {
        mCourses.clear();
        mCourses.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null or empty input leaves the list as it is and skips the redraw.
     */
    public void loadMore(List<Timetable> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mCourses.addAll(list);
        notifyDataSetChanged();

    }

    /**
     * Scans in order and removes only the first course whose id matches; TextUtils.equals also
     * matches a null id with a null id. Returns false when nothing matched.
     */
    public boolean remove(String id) {
        Timetable course = null;
        for (Timetable item : mCourses) {
            if (TextUtils.equals(id, item.getId())) {
                course = item;
                break;
            }
        }
        if (course != null) {
            mCourses.remove(course);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        return mCourses.size();
    }

    @Override
    public Timetable getItem(int position) {
        return mCourses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.list_item_timetable, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Timetable course = getItem(position);
        if (label == 0) {
            holder.btnHide.setText("隐藏");
        } else {
            holder.btnHide.setText("恢复");
        }
        // Set on every bind, so a recycled row reports the course it now shows. mListener is read
        // at click time, so a listener set after binding still receives clicks.
        holder.btnHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(course.getId());
                }
            }
        });
        // Clears any load still tied to a recycled image view before this row's cover starts, so
        // an earlier row's cover cannot appear here.
        GlideApp.with(holder.ivPicture).clear(holder.ivPicture);
        GlideApp.with(holder.ivPicture)
                .load(course.getCover())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .fallback(R.drawable.image_fallback)
                .into(holder.ivPicture);
        holder.tvCourseName.setText(course.getName());
        // Formats the lesson count into the lesson_num string resource.
        holder.tvCourseNum.setText(parent.getResources().getString(R.string.lesson_num, course.getCount()));
        List<Teacher> teachers = course.getAuthors();
        // A recycled row may still show the previous course's authors. INVISIBLE hides them but
        // keeps their space in the layout.
        holder.user1.setVisibility(View.INVISIBLE);
        holder.user2.setVisibility(View.INVISIBLE);
        holder.user3.setVisibility(View.INVISIBLE);
        holder.tvMore.setVisibility(View.INVISIBLE);
        if (teachers == null || teachers.isEmpty()) {
            return convertView;
        }
        // Indexes 0 to 2 fill the three slots. When index 4 is reached, tvMore shows and the loop
        // stops. With three authors only the slots show; a fourth author fills no slot; a fifth
        // makes tvMore visible.
        for (int i = 0; i < teachers.size(); i++) {
            Teacher teacher = teachers.get(i);
            if (i == 0) {
                holder.user1.setVisibility(View.VISIBLE);
                ValteLinImageLoader.displayCirclePortrait(holder.ivAuthorPortrait1, teacher.getAvatar());
                holder.tvNickname1.setText(teacher.getNickname());
            }
            if (i == 1) {
                holder.user2.setVisibility(View.VISIBLE);
                ValteLinImageLoader.displayCirclePortrait(holder.ivAuthorPortrait2, teacher.getAvatar());
                holder.tvNickname2.setText(teacher.getNickname());
            }
            if (i == 2) {
                holder.user3.setVisibility(View.VISIBLE);
                ValteLinImageLoader.displayCirclePortrait(holder.ivAuthorPortrait3, teacher.getAvatar());
                holder.tvNickname3.setText(teacher.getNickname());
            }
            if (i == 4) {
                holder.tvMore.setVisibility(View.VISIBLE);
                break;
            }
        }
        return convertView;
    }

    public interface OnActionListener {
        void click(String id);
    }

    /**
     * ButterKnife.bind fills these fields from the row view that was passed to the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.iv_picture)
        AspectRatioImageView ivPicture;
        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.btn_hide)
        Button btnHide;
        @BindView(R.id.iv_author_portrait_1)
        ImageView ivAuthorPortrait1;
        @BindView(R.id.tv_nickname_1)
        TextView tvNickname1;
        @BindView(R.id.user_1)
        LinearLayout user1;
        @BindView(R.id.iv_author_portrait_2)
        ImageView ivAuthorPortrait2;
        @BindView(R.id.tv_nickname_2)
        TextView tvNickname2;
        @BindView(R.id.user_2)
        LinearLayout user2;
        @BindView(R.id.iv_author_portrait_3)
        ImageView ivAuthorPortrait3;
        @BindView(R.id.tv_nickname_3)
        TextView tvNickname3;
        @BindView(R.id.user_3)
        LinearLayout user3;
        @BindView(R.id.tv_more)
        TextView tvMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
