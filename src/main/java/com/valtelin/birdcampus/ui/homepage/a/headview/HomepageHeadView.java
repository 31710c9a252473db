/*
 * Builds the home page header from one layout: a motto text, a grid of selected courses, and
 * buttons for blackboard, exercise, edit and more courses. Tapping a course opens the course
 * screen with its guid. Each button forwards to the listener from setHomepageHeadViewListener and
 * does nothing while no listener is set. The header keeps its course adapter, so setChoiceCourse
 * can choose visibility from both the new list and what is already shown. The caller attaches the
 * root returned by getView.
 */
package com.valtelin.birdcampus.ui.homepage.a.headview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.widget.MyGridView;

import java.util.List;

/**
 * 首页的 headView
 */

@Deprecated
public class HomepageHeadView {
    private View mLayout;
    private TextView mTvWord;
    private ImageView mBntEdit;
    private MyGridView myGridView;
    private FrameLayout layoutLable;
    private HomepageHeadViewListener mListener;
    private CourseChoicenessAdapter mAdapter;

    public HomepageHeadView(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not applied until the
        // caller adds it to a container.
        mLayout = inflater.inflate(R.layout.homepage_headview, null);

        mTvWord = (TextView) mLayout.findViewById(R.id.tv_everyday_word);
        mBntEdit = (ImageView) mLayout.findViewById(R.id.btn_edit);
        layoutLable = (FrameLayout) mLayout.findViewById(R.id.layout_choiceness_label);

        //精选课程
        myGridView = (MyGridView)mLayout.findViewById(R.id.gridView_choiceness);
        mAdapter = new CourseChoicenessAdapter(inflater);
        myGridView.setAdapter(mAdapter);
        //精选课程条目点击事件
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position maps straight to the adapter index, and the item's guid picks
                // the course to open.
                CourseItem item = mAdapter.getItem(position);
                CourseActivity.startActivity(parent.getContext(),item.getGuid());
            }
        });

        //黑板
        mLayout
                .findViewById(R.id.btn_blackboard)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it may be set after construction
                        // or replaced later.
                        if (mListener != null) {
                            mListener.navigationToBlackBoard();
                        }
                    }
                });

        //练习
        mLayout
                .findViewById(R.id.btn_exercise)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.navigationToExercise();
                        }
                    }
                });

        //编辑
        mBntEdit
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.navigationToEdit();
                        }
                    }
                });

        //更多精选课程
        mLayout
                .findViewById(R.id.btn_more_choiceness)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.navigationToMoreChoiceness();
                        }
                    }
                });
    }

    public View getView() {
        return mLayout;
    }

    public void setMotto(String article) {
        mTvWord.setText(article);
    }

    public void setChoiceCourse(List<CourseItem> list) {
        // A null or empty list leaves a grid that already has items untouched, so an empty reload
        // does not wipe what is on screen; the label and grid are hidden only when the adapter has
        // nothing.
        if (list == null|| list.isEmpty()) {//空判断
            if (mAdapter.isEmpty()){//无缓存,隐藏
                layoutLable.setVisibility(View.GONE);
                myGridView.setVisibility(View.GONE);
            }
            return;
        }
        //显示数据
        layoutLable.setVisibility(View.VISIBLE);
        myGridView.setVisibility(View.VISIBLE);
        mAdapter.setData(list);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null turns the buttons off.
     */
    public void setHomepageHeadViewListener(HomepageHeadViewListener listener) {
        mListener = listener;
    }

    /**
     * Each method matches one header button and is called only when that button is tapped.
     */
    public interface HomepageHeadViewListener {
        void navigationToBlackBoard();

        void navigationToExercise();

        void navigationToEdit();

        void navigationToMoreChoiceness();
    }
}
