/*
 * Shows a grid of courses with a trailing edit cell and turns taps into listener calls. The
 * adapter always keeps a blank course as its last entry, and isEditItem treats index size minus
 * one as that cell. setData keeps only courses whose show flag is set, then appends the blank
 * entry. Tapping the trailing cell calls scan when it is the only cell and edit otherwise. Tapping
 * a course copies its name, icon, ename and id into a Course for courseClick. Taps are ignored
 * while no listener is set.
 */
package com.valtelin.birdcampus.ui.homepage.a.headview;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.db.DCourse;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.widget.MyGridView;
import com.valtelin.mylibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 做作业教练头布局
 */

@Deprecated
public class HomeworkCoachView {
    private MyGridView mGridView;
    private OnCoachClickListener mListener;
    private View mLayout;
    private GridViewAdapter mAdapter;

    public HomeworkCoachView(LayoutInflater inflater) {
        mLayout = inflater.inflate(R.layout.homepage_headview_homework, null);
        mGridView = (MyGridView) mLayout.findViewById(R.id.gridViewCourse);
        mAdapter = new GridViewAdapter(inflater);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    if (mAdapter.isEditItem(position)) {
                        // A count of 1 means only the edit cell is present, for example before any
                        // setData or when no course has its show flag set.
                        if (mAdapter.getCount() == 1) {
                            mListener.scan();
                        } else {
                            mListener.edit();
                        }
                    } else {
                        DCourse course = mAdapter.getItem(position);
                        // Copies four fields from the stored course into the exercise entity that
                        // the listener receives.
                        Course course1=new Course();
                        course1.setName((course.getName()));
                        course1.setIcon(course.getIcon());
                        course1.setEname(course.getEname());
                        course1.setId(course.getId());
                        mListener.courseClick(course1);
                    }
                }
            }
        });
    }

    public View getView() {
        return mLayout;
    }

    /**
     * The list must be non-null, because the adapter iterates over it.
     */
    public void setData(List<DCourse> data) {
        mAdapter.setData(data);
    }

    public void setCachListener(OnCoachClickListener listener) {
        mListener = listener;
    }

    public interface OnCoachClickListener {
        void courseClick(Course courseEntity);

        void scan();

        void edit();
    }

    static class GridViewAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        /**
         * Never empty here: both the constructor and setData end by adding the blank entry.
         */
        public List<DCourse> mCourses = new ArrayList<>();

        public GridViewAdapter(LayoutInflater inflater) {
            mLayoutInflater = inflater;
            // Before setData the grid holds only the edit cell, so a tap at this point leads to
            // scan.
            mCourses.add(new DCourse());
        }

        public void setData(List<DCourse> courses) {
            // Replaces the old content instead of appending to it; the caller's list is only read.
            mCourses.clear();
            for (DCourse course : courses) {
                if (course.getIsShow())
                    mCourses.add(course);
            }
            // Example: three courses with two shown give a size of 3, with the edit cell at index
            // 2.
            mCourses.add(new DCourse());
            notifyDataSetChanged();
        }



        public boolean isEditItem(int position) {
            return mCourses.size() - 1 == position;
        }


        @Override
        public int getCount() {
            return mCourses == null ? 0 : mCourses.size();
        }

        @Override
        public DCourse getItem(int position) {
            return mCourses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // No holder is used, so the child views are looked up again on every bind.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.gridview_item_course, parent, false);
            }

            DCourse course = getItem(position);

            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_course);
            TextView textView = (TextView) convertView.findViewById(R.id.tv_course);

            //清空可能的 Glide 缓存 防止图片混淆显示
            GlideApp.with(parent.getContext()).clear(imageView);

            // Both branches set the image, the text and the colour, because a recycled cell keeps
            // whatever the last bind left.
            if (isEditItem(position)) {
                imageView.setImageResource(R.drawable.bg_course_edit);
                textView.setText("编辑");
                textView.setTextColor(Color.parseColor("#999999"));
            } else {
                GlideApp
                        .with(parent.getContext())
                        .load(course.getIcon())
                        .placeholder(R.drawable.image_placeholder)
                        .fallback(R.drawable.image_placeholder)
                        .error(R.drawable.image_error)
                        .into(imageView);
                textView.setText(course.getName());
                textView.setTextColor(Color.parseColor("#333333"));
            }

            return convertView;
        }
    }
}
