/*
 * Shows one homepage course module: a title, a pager of course cards, and loading and error states
 * that replace each other. Data is fetched lazily: visible requests courses for the block's guid
 * only while none are held. setCourse splits the result into one or two pages of cards, and
 * inVisible and onDestroy cancel the request. After onDestroy the view field is null, and the
 * callbacks check it so a late response leaves the layout alone. setModule must be called before
 * visible, because the fetch reads the block's guid.
 */
package com.valtelin.birdcampus.ui.homepage.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.model.entity.homepage.HomepageCourse;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.homepage.GetModuleCourseTask;
import com.valtelin.birdcampus.network.task.homepage.GetModuleCourseTaskImp;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.homepage.choiceness.CourseChoicenessActivity;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.indicator.CircleIndicator;
import com.valtelin.mylibrary.ContentViewPager;
import com.valtelin.mylibrary.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class ModuleView extends Block {

    /**
     * Passed with INDEX to the course fetch. A result of six courses is split into pages of three
     * and three.
     */
    private static final int PAGE_SIZE = 6;
    private static final int INDEX = 0;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private View mView;
    private ContentViewPager mViewPager;
    private TextView mTvTitle;
    private TextView mTvError;

    private FrameLayout mIndicatorLayout;
    private CircleIndicator mCircleIndicator;

    private View mLayoutContent;
    private View mLayoutError;
    private View mLayoutLoading;

    private List<View> mViews;
    private List<HomepageCourse> mCourses;

    private GetModuleCourseTask mGetModuleCourseTask;
    private HomepageBlock mBlock;

    public ModuleView(Context context, LayoutInflater layoutInflater) {
        mContext = context;
        if(layoutInflater == null) {
            layoutInflater = LayoutInflater.from(context);
        }
        mLayoutInflater = layoutInflater;

        mView = layoutInflater.inflate(R.layout.list_item_module, null);
        mTvTitle = (TextView) mView.findViewById(R.id.title);
        mViewPager = (ContentViewPager) mView.findViewById(R.id.viewPager);
        mIndicatorLayout = (FrameLayout) mView.findViewById(R.id.layout_indicator);
        mCircleIndicator = (CircleIndicator) mView.findViewById(R.id.indicator);

        mLayoutContent = mView.findViewById(R.id.layout_content);
        mLayoutError = mView.findViewById(R.id.layout_error);
        mTvError = (TextView) mView.findViewById(R.id.tv_text_error);
        mLayoutLoading = mView.findViewById(R.id.layout_loading);

        // Starts in the loading state. The three layouts are always switched together, so exactly
        // one of them is visible.
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);

        // The more button opens CourseChoicenessActivity whichever module this is.
        mView.findViewById(R.id.btn_more_choiceness).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, CourseChoicenessActivity.class);
                mContext.startActivity(intent);
            }
        });


        mViews = new ArrayList<>();

        mGetModuleCourseTask = new GetModuleCourseTaskImp();
    }

    public ModuleView setModule(HomepageBlock block) {
        mBlock = block;
        return this;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public HomepageBlock getBlock() {
        return mBlock;
    }

    @Override
    public void visible() {
        if(mBlock != null) {
            mTvTitle.setText(mBlock.getName());
        }

        // Only fetches while nothing is loaded. A failed, empty or cancelled fetch is therefore
        // retried the next time the block becomes visible, and a loaded block is not fetched
        // again.
        if(mCourses == null) {
            task();
        }
        mViewPager.requestLayout();
    }

    @Override
    public void onDestroy() {
        // Clearing mView is the signal the callbacks check before touching the layout.
        mView = null;
        mGetModuleCourseTask.cancel();
    }

    private void showProgress() {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Reached for a failed fetch and for an empty result. When a block is set, a string resource
     * wraps the message with the block name. Tapping the error area runs the fetch again.
     */
    private void showError(String error) {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutLoading.setVisibility(View.GONE);

        if(mBlock != null) {
            mTvError.setText(mTvTitle.getResources().getString(R.string.text_block_tips, mBlock.getName(), error));
        } else {
            mTvError.setText(error);
        }
        mLayoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModuleView.this.task();
            }
        });
    }

    private void showContent() {
        mLayoutContent.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    /**
     * Shows loading, then requests courses for the block's guid. An empty result is shown as an
     * error; a non-empty one is stored and drawn.
     */
    private void task() {
        showProgress();
        String guid = mBlock.getGuid();

        mGetModuleCourseTask.get(guid, INDEX, PAGE_SIZE, new OnResultListener<List<HomepageCourse>, NetworkError>() {
            @Override
            public void onSuccess(List<HomepageCourse> result) {
                // the view has been destroyed meanwhile
                if(mView == null)
                    return;

                // Expects a non-null list from the task, since isEmpty is called on it directly.
                if(result.isEmpty()) {
                    showError("没有课程");
                } else {
                    mCourses = result;
                    setCourse(result);
                }
            }

            @Override
            public void onFailure(NetworkError failure) {
                if(mView == null)
                    return;

                showError(failure.getMessage());
            }
        });
    }

    @Override
    public void inVisible() {
        // Cancelling leaves mCourses untouched, so an unfinished fetch starts again on the next
        // visible call.
        mGetModuleCourseTask.cancel();
    }

    /**
     * Splits the courses into pages. Up to three share one page and the indicator is hidden.
     * Exactly four become two pages of two. Five or more put three on the first page and all the
     * rest on the second, so six give 3 and 3 and five give 3 and 2.
     */
    public void setCourse(List<HomepageCourse> courses) {
        mCourses = courses;
        showContent();

        mViews.clear();
        if(courses.size() <= 3) {
            mIndicatorLayout.setVisibility(View.GONE);
            mViews.add(getPageView(courses));
        } else {
            mIndicatorLayout.setVisibility(View.VISIBLE);
            if(courses.size() == 4) {
                mViews.add(getPageView(courses.subList(0, 2)));
                mViews.add(getPageView(courses.subList(2, courses.size())));
            } else {
                mViews.add(getPageView(courses.subList(0, 3)));
                mViews.add(getPageView(courses.subList(3, courses.size())));
            }
        }

        // A fresh adapter wraps the rebuilt page list, and the indicator is bound again so its dot
        // count matches the new pages.
        AZPagerAdapter adapter = new AZPagerAdapter(mViews);
        mViewPager.setAdapter(adapter);
        mCircleIndicator.setViewPager(mViewPager);
        mViewPager.requestLayout();
    }

    private View getPageView(List<HomepageCourse> courses) {
        // Inflated without a parent and filled with one card per course, in list order.
        LinearLayout layout = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_homepage_block, null);

        for (int i = 0; i < courses.size(); i++) {
            layout.addView(getItem(courses.get(i)));
        }

        return layout;
    }

    /**
     * The card's click opens the course by its guid. The lesson and buyer counts are formatted
     * into string resources.
     */
    private View getItem(final HomepageCourse course) {
        View view = mLayoutInflater.inflate(R.layout.list_item_homepage_course, null);

        AspectRatioImageView imageView = (AspectRatioImageView) view.findViewById(R.id.iv_picture);
        TextView name = (TextView) view.findViewById(R.id.tv_course_name);
        TextView des = (TextView) view.findViewById(R.id.tv_course_des);
        TextView lessonNum = (TextView) view.findViewById(R.id.tv_course_num);
        TextView joinNum = (TextView) view.findViewById(R.id.tv_course_join_num);

        GlideApp.with(imageView)
                .load(course.getCover())
                .fallback(R.drawable.image_fallback)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_error)
                .into(imageView);

        name.setText(course.getName());
        des.setText(course.getSummary());
        lessonNum.setText(lessonNum.getResources().getString(R.string.text_lesson_num, course.getCount()));
        joinNum.setText(lessonNum.getResources().getString(R.string.text_course_join_num, course.getBuyCount()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseActivity.startActivity(mContext, course.getGuid());
            }
        });

        return view;
    }


    /**
     * Pages are the prebuilt views themselves. instantiateItem adds a stored view to the container
     * and returns it as the key, isViewFromObject compares by identity, and destroyItem removes
     * the view again.
     */
    static class AZPagerAdapter extends PagerAdapter {
        protected List<View> views;

        public AZPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public float getPageWidth(int position) {
            // With more than one page, the first page takes 92 percent of the width so the edge of
            // the second page shows beside it.
            return (position == 0 && views.size() > 1) ? 0.92f : 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

    }
}
