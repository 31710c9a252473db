/*
 * Shows one course module on the homepage: a title, a paged carousel of course cards, and a switch
 * between loading, error and content panels. The constructor inflates the view and leaves it in
 * the loading state. setModule must supply the block before visible runs, because visible starts
 * task, which reads the block's guid and requests courses with index 0 and page size 6. A
 * non-empty result is cached in mCourses and laid out by setCourse; an empty result or a failure
 * shows an error panel that retries when tapped. inVisible and onDestroy cancel the request, and
 * onDestroy also nulls mView so that late callbacks change nothing.
 */
package com.valtelin.birdcampus.ui.homepage.b.b1.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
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

/**
 * 课程block
 */
@Deprecated
public class ModuleView extends Block {

    /**
     * Start index and page size for the course request; only this first batch is ever requested
     * here.
     */
    private final static int INDEX = 0;
    private final static int PAGE_SIZE = 6;


    private View mView;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private HomepageBlock mBlock;
    private GetModuleCourseTask mGetModuleCourseTask;
    /**
     * Stays null until a non-empty load succeeds; visible relies on that to decide whether to
     * fetch.
     */
    private List<CourseItem> mCourses;
    /**
     * Page views backing the pager, cleared and rebuilt on every setCourse call.
     */
    private List<View> mViews;


    private TextView mTvTitle; // 标题
    private ContentViewPager mViewPager;
    private FrameLayout mIndicatorLayout;
    private CircleIndicator mCircleIndicator;
    private View mLayoutContent;
    private View mLayoutError;
    private TextView mTvError;
    private View mLayoutLoading;

    public ModuleView(Context context, LayoutInflater inflater) {
        mContext = context;
        // A null inflater is accepted and replaced with one taken from the context.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        mLayoutInflater = inflater;

        mView = mLayoutInflater.inflate(R.layout.list_item_module, null);
        mTvTitle = (TextView) mView.findViewById(R.id.title);
        mViewPager = (ContentViewPager) mView.findViewById(R.id.viewPager);
        mIndicatorLayout = (FrameLayout) mView.findViewById(R.id.layout_indicator);
        mCircleIndicator = (CircleIndicator) mView.findViewById(R.id.indicator);


        // 加载状态相关
        mLayoutContent = mView.findViewById(R.id.layout_content);
        mLayoutError = mView.findViewById(R.id.layout_error);
        mTvError = (TextView) mView.findViewById(R.id.tv_text_error);
        mLayoutLoading = mView.findViewById(R.id.layout_loading);
        // Starts in the loading state; task reports back later and switches to content or error.
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);

        // 精选详情
        mView.findViewById(R.id.btn_more_choiceness)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores the tap until setModule has supplied a block.
                        if (mBlock != null) {
                            CourseChoicenessActivity.quickModuleStart(mContext, mBlock.getName(), mBlock.getGuid());
                        }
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
        if (mBlock != null) {
            mTvTitle.setText(mBlock.getName());
        }
        // Only fetches while no courses are cached, so after a failed or empty load the next
        // visible call retries, and after a success it does not.
        if (mCourses == null) {
            task();
        }
        mViewPager.requestLayout();
    }

    @Override
    public void onDestroy() {
        // The task callbacks check mView for null, so a result that arrives after destruction
        // touches no view.
        mView = null;
        mGetModuleCourseTask.cancel();
    }

    private void showProgress() {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }


    private void showError(String errorText) {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutLoading.setVisibility(View.GONE);
        if (mBlock != null) {
            // Prefixes the error with the block name through a formatted string when a block is
            // set.
            mTvError.setText(mTvTitle.getResources()
                    .getString(R.string.text_block_tips, mBlock.getName(), errorText));
        } else {
            mTvError.setText(errorText);
        }
        // Tapping the error panel reruns task, which first switches back to the loading state.
        mLayoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                task();
            }
        });
    }

    private void showContent() {
        mLayoutContent.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    private void task() {
        showProgress();
        // mBlock must already be set by setModule; its guid identifies the module to request.
        String taskId = mBlock.getGuid();
        mGetModuleCourseTask.get(taskId, INDEX, PAGE_SIZE, new OnResultListener<List<CourseItem>,
                NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> data) {
                if (mView != null) {
                    // An empty list is shown as an error and leaves mCourses null, so the next
                    // visible call fetches again.
                    if (data.isEmpty()) {
                        showError("没有课程");
                    } else {
                        mCourses = data;
                        setCourse(mCourses);
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    showError(error.getMessage());
                }
            }
        });
    }

    @Override
    public void inVisible() {
        // Only cancels the pending request; the panels keep their state and mCourses is left as it
        // was.
        mGetModuleCourseTask.cancel();
    }

    /**
     * 设置课程
     *
     * @param courses
     */
    public void setCourse(List<CourseItem> courses) {
        mCourses = courses;
        showContent();
        mViews.clear();

        // Paging: 3 or fewer courses make one page with no indicator; exactly 4 split into 2 and
        // 2; 5 or more put 3 on the first page and the rest on the second, so 6 gives 3 and 3.
        if (courses.size() <= 3) {
            mIndicatorLayout.setVisibility(View.GONE);
            mViews.add(getPageView(courses));
        } else {
            mIndicatorLayout.setVisibility(View.VISIBLE);
            if (courses.size() == 4) {
                mViews.add(getPageView(courses.subList(0, 2)));
                mViews.add(getPageView(courses.subList(2, courses.size())));
            } else {
                mViews.add(getPageView(courses.subList(0, 3)));
                mViews.add(getPageView(courses.subList(3, courses.size())));
            }
        }

        // A new adapter is built on each call so the pager uses the freshly built pages, and the
        // indicator is then bound to the pager.
        AZPagerAdapter azPagerAdapter = new AZPagerAdapter(mViews);
        mViewPager.setAdapter(azPagerAdapter);
        mCircleIndicator.setViewPager(mViewPager);
        mViewPager.requestLayout();
    }

    /**
     * Fills a fresh container with one card per course, in list order.
     */
    private View getPageView(List<CourseItem> courses) {
        LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_homepage_block, null);
        for (int i = 0; i < courses.size(); i++) {
            linearLayout.addView(getItem(courses.get(i)));
        }
        return linearLayout;
    }

    /**
     * Builds one course card: the cover is loaded with the all-cache request options, and a tap
     * opens the course by its guid.
     */
    private View getItem(final CourseItem course) {
        View view = mLayoutInflater.inflate(R.layout.list_item_course_list, null);
        AspectRatioImageView ivPicture = (AspectRatioImageView) view.findViewById(R.id.iv_picture);
        TextView tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
        TextView tvCourseDes = (TextView) view.findViewById(R.id.tv_course_des);
        TextView tvCourseNum = (TextView) view.findViewById(R.id.tv_course_num);
        TextView tvTeacher = (TextView) view.findViewById(R.id.tv_teachers);

        GlideApp.with(ivPicture)
                .load(course.getCover())
                .apply(ValteLinImageLoader.getRequestOptionsAllCache())
                .into(ivPicture);
        tvCourseName.setText(course.getName());
        tvCourseDes.setText(course.getSummary());
        // Formats the lesson count into a string resource.
        tvCourseNum.setText(tvCourseNum.getResources().getString(R.string.text_lesson_num, course.getCount()));
        tvTeacher.setText(course.getTeacherText());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseActivity.startActivity(mContext, course.getGuid());
            }
        });

        return view;
    }


    /**
     * Serves a fixed list of prebuilt page views, adding them to and removing them from the
     * container instead of recreating them.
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
            // With two or more pages, the first takes 92% of the width, so part of the second
            // shows beside it; a single page fills the whole width.
            return position == 0 && views.size() > 1 ? 0.92f : 1f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the prebuilt view from the container but keeps it in the list, so it can be
            // added again later.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }
}
