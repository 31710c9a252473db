/*
 * Fills one homepage block view with up to six courses fetched by the block's guid, shown as one
 * or two swipeable pages of course rows with a dot indicator. visible binds the views, shows the
 * loading layout and then either fetches through task or re-renders cached courses. task's
 * callbacks switch to the error layout or pass the courses to setCourse, which builds pages with
 * getPageView and getItem into an AZPagerAdapter. inVisible detaches by clearing mView and
 * cancelling the request, while the fetched courses and the adapter stay for the next visible
 * call. Exactly one of the content, error and loading layouts is visible at a time.
 */
package com.valtelin.birdcampus.ui.homepage.b.b2.helper;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.curriculum.course.CourseItem;
import com.valtelin.birdcampus.model.entity.homepage.HomepageBlock;
import com.valtelin.birdcampus.model.picture.ValteLinImageLoader;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.homepage.GetModuleCourseTask;
import com.valtelin.birdcampus.network.task.homepage.GetModuleCourseTaskImp;
import com.valtelin.birdcampus.ui.curriculum.adpter.CourseTextUtils;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.utils.AndroidTextUtils;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.birdcampus.widget.AspectRatioImageView;
import com.valtelin.birdcampus.widget.indicator.CircleIndicator;
import com.valtelin.mylibrary.ContentViewPager;
import com.valtelin.mylibrary.TextViewDecorate;

import java.util.ArrayList;
import java.util.List;

public class ModuleHelper implements BlockHelper {
    private HomepageBlock mBlock;
    /**
     * Courses from the last successful non-empty fetch. They are kept across inVisible so a later
     * visible call can render them without a new request.
     */
    private List<CourseItem> mCourses;
    /**
     * Non-null only between visible and inVisible. task's callbacks check it so that results
     * arriving after the block was hidden are ignored.
     */
    private View mView;
    private View mLayoutContent;
    private View mLayoutError;
    private TextView mTvError;
    private View mLayoutLoading;
    private TextView mTvTitle;
    private ContentViewPager mViewPager;
    private FrameLayout mIndicatorLayout;
    private CircleIndicator mCircleIndicator;
    /**
     * Built on the first setCourse and reused after that. The page views in mViews are not
     * rebuilt, so a later course list only changes whether the indicator is visible.
     */
    private AZPagerAdapter mAdapter;
    private List<View> mViews;
    private LayoutInflater mLayoutInflater;
    private TextViewDecorate mDecorate;

    private GetModuleCourseTask mGetModuleCourseTask;
    /**
     * Every request asks for page index 0 with at most six courses, so the block only ever shows
     * that first page.
     */
    private static final int INDEX = 0;
    private static final int PAGE_SIZE = 6;

    /**
     * Only stores the block and creates the helpers; no views are touched until visible runs.
     */
    public ModuleHelper(HomepageBlock homepageBlock) {
        this.mBlock = homepageBlock;
        this.mDecorate = new TextViewDecorate();
        mViews = new ArrayList<>();
        mGetModuleCourseTask = new GetModuleCourseTaskImp();
    }

    @Override
    public void visible(View v) {
        this.mView = v;
        // The inflater comes from the bound view's context and is reused by getPageView and
        // getItem, so visible must run before setCourse.
        mLayoutInflater = LayoutInflater.from(v.getContext());
        mTvTitle = (TextView) v.findViewById(R.id.title);


        mViewPager = (ContentViewPager) v.findViewById(R.id.viewPager);
        mIndicatorLayout = (FrameLayout) v.findViewById(R.id.layout_indicator);
        mCircleIndicator = (CircleIndicator) v.findViewById(R.id.indicator);

        mLayoutContent = v.findViewById(R.id.layout_content);
        mLayoutError = v.findViewById(R.id.layout_error);
        mTvError = (TextView) v.findViewById(R.id.tv_text_error);
        mLayoutLoading = v.findViewById(R.id.layout_loading);

        // Starts in the loading state even when cached courses exist; setCourse switches to the
        // content state right afterwards.
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);

        if (mBlock != null) {
            mTvTitle.setText(mBlock.getName());
        }

        // A null or empty cache triggers a fetch. Otherwise the earlier courses are shown again
        // without a request.
        if (mCourses == null || mCourses.isEmpty()) {
            task();
        } else {
            setCourse(mCourses);
        }
    }

    private void showProgress() {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * When a block exists, the error text is formatted from R.string.text_block_tips with the
     * block name and the message. The error layout also becomes a retry button that reruns task.
     */
    private void showError(String error) {
        mLayoutContent.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutLoading.setVisibility(View.GONE);

        if (mBlock != null) {
            mTvError.setText(mTvTitle.getResources().getString(R.string.text_block_tips, mBlock.getName(), error));
        } else {
            mTvError.setText(error);
        }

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
        // The guid is captured so each callback can check that the block still has the guid this
        // request used before it touches the views.
        final String guid = mBlock.getGuid();
        mGetModuleCourseTask.get(guid, INDEX, PAGE_SIZE, new OnResultListener<List<CourseItem>, NetworkError>() {
            @Override
            public void onSuccess(List<CourseItem> courseItems) {
                // Results are applied only while the block is bound. An empty list is shown as an
                // error with fixed text instead of empty content, and it is not cached, so the
                // next visible call fetches again.
                if (mView != null && TextUtils.equals(mBlock.getGuid(), guid)) {
                    if (courseItems.isEmpty()) {
                        showError("没有课程");
                    } else {
                        mCourses = courseItems;
                        setCourse(courseItems);
                    }
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null && TextUtils.equals(mBlock.getGuid(), guid)) {
                    // Only the failure message reaches the error layout; tapping that layout
                    // retries.
                    showError(error.getMessage());
                }
            }
        });
    }

    @Override
    public void inVisible() {
        // Clearing mView before cancelling makes any callback that still arrives a no-op.
        mView = null;
        mGetModuleCourseTask.cancel();
    }

    /**
     * Page split example: 2 courses give one page and no indicator; 4 give pages of 2 and 2; 5
     * give pages of 3 and 2; 6 give 3 and 3. The incoming list's size decides indicator visibility
     * even when the adapter is reused.
     */
    public void setCourse(List<CourseItem> courseItems) {
        showContent();


        if (mAdapter != null) {
            if (courseItems.size() <= 3) {
                mIndicatorLayout.setVisibility(View.GONE);
            } else {
                mIndicatorLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (courseItems.size() <= 3) {
                mIndicatorLayout.setVisibility(View.GONE);
                mViews.add(getPageView(courseItems));
            } else {
                mIndicatorLayout.setVisibility(View.VISIBLE);
                // Four courses are split evenly rather than into pages of 3 and 1.
                if (courseItems.size() == 4) {
                    mViews.add(getPageView(courseItems.subList(0, 2)));
                    mViews.add(getPageView(courseItems.subList(2, courseItems.size())));
                } else {
                    mViews.add(getPageView(courseItems.subList(0, 3)));
                    mViews.add(getPageView(courseItems.subList(3, courseItems.size())));
                }

            }
            mAdapter = new AZPagerAdapter(mViews);
        }
        // Pages are separated by 1 dp, converted to pixels through the application context.
        mViewPager.setPageMargin(DensityUtil.convertDpToPixels(1, App.getContext()));

        mViewPager.setAdapter(mAdapter);
        mCircleIndicator.setViewPager(mViewPager);
    }

    /**
     * Pager adapter over a fixed list of prebuilt page views. The page object is the view itself,
     * which is what isViewFromObject compares by identity.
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
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Only removes the view from the container; the view stays in the list so it can be
            // reused when the page comes back.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            // A View can have only one parent. A page view still attached elsewhere, such as to a
            // pager bound during an earlier visible call, is therefore detached before it is
            // added.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Stacks one row per course into a LinearLayout inflated without a parent. Only the last row
     * has its background replaced with R.color.bg_color.
     */
    private View getPageView(List<CourseItem> courseItems) {
        LinearLayout linearLayout = (LinearLayout) mLayoutInflater.inflate(R.layout.layout_homepage_block, null);
        for (int i = 0; i < courseItems.size(); i++) {
            View view = getItem(courseItems.get(i));
            if (i == courseItems.size() - 1) {
                view.setBackground(linearLayout.getResources().getDrawable(R.color.bg_color));
            }
            linearLayout.addView(view);
        }

        return linearLayout;
    }

    /**
     * Builds one course row from the cover image or a label-decorated name, the trimmed brief, and
     * a line combining study count, buy count and teacher text. Tapping the row opens
     * CourseActivity with the course guid.
     */
    private View getItem(final CourseItem course) {
        View v = mLayoutInflater.inflate(R.layout.list_item_course3, null);
        AspectRatioImageView imageView = (AspectRatioImageView) v.findViewById(R.id.iv_picture);
        TextView nameView = (TextView) v.findViewById(R.id.course_name);
        TextView introductionView = (TextView) v.findViewById(R.id.course_introduction);
        TextView lessonNumView = (TextView) v.findViewById(R.id.course_lesson_num);

        String cover = course.getCover();
        // A null or empty cover hides the image; otherwise ValteLinImageLoader loads it.
        if (TextUtils.isEmpty(cover)) {
            imageView.setVisibility(View.GONE);
            String name = course.getName();
            SpannableString spannableString = getCourseName(nameView, name);
            nameView.setText(spannableString);
        } else {
            imageView.setVisibility(View.VISIBLE);
            ValteLinImageLoader.displayCourseItem(imageView, cover);
            nameView.setText(course.getName());
        }

        // This final setText replaces whichever name was set in the branch above with the text
        // from CourseTextUtils.
        nameView.setText(CourseTextUtils.getCourseName(nameView, mDecorate, true, course));

        // Trimming first means a brief made only of spaces hides the introduction view, just as a
        // null or empty brief does.
        String brief = (course.getBrief() != null) ? course.getBrief().trim() : null;
        if (TextUtils.isEmpty(brief)) {
            introductionView.setVisibility(View.GONE);
        } else {
            introductionView.setVisibility(View.VISIBLE);
            introductionView.setText(brief);
        }
        int studyCount = course.getCount();
        int saleCount = course.getBuyCount();
        final String teacherText = course.getTeacherText();
        lessonNumView.setText(CourseTextUtils.getCourseNumTeacherDes(lessonNumView, studyCount, saleCount, teacherText));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseActivity.startActivity(v.getContext(), course.getGuid());
            }
        });
        return v;
    }

    /**
     * Prefixes the name with a course label that uses the lable_course drawable and a fixed color.
     */
    private SpannableString getCourseName(TextView lableView, String name) {
        return AndroidTextUtils.getLabelDecorate(lableView, name, "课程", R.drawable.lable_course, Color.parseColor("#ff732e"));
    }
}
