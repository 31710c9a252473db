/*
 * Shows the courses of a selected type group as tabs over a ViewPager, with one TextBookFragment
 * per course. onViewCreated shows a progress state and asks the presenter for type groups. When
 * they arrive, the group selector is enabled, a group is chosen and its courses are requested;
 * when the courses arrive, the publisher list goes to a shared PublisherDialog and a fresh page
 * adapter is built. Picking another group in the TypeGroupDialog reloads courses behind a progress
 * dialog, and either failure shows an error state whose retry repeats the same request. The single
 * publisher dialog is pointed at whichever page opened it.
 */
package com.valtelin.birdcampus.ui.exercise.browsetextbook1;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.GroupTypeAnimation;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Course;
import com.valtelin.birdcampus.ui.exercise.TypeGroupDialog;
import com.valtelin.birdcampus.ui.exercise.book.PublisherDialog;
import com.valtelin.birdcampus.ui.exercise.book.TextBookFragment;
import com.valtelin.birdcampus.utils.DensityUtil;
import com.valtelin.mylibrary.GlideApp;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.DrawableBar;
import com.valtelin.mylibrary.widget.pointer.indicator.slidebar.ScrollBar;
import com.valtelin.mylibrary.widget.pointer.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览课本
 */
@Deprecated
public class BrowseTextBookFragment extends BaseFragment implements BrowseTextBookContract.View {

    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.tv_typeGroup)
    TextView tvTypeGroup;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layout_gradeGroup)
    LinearLayout layoutGradeGroup;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_operate)
    ImageView ivOperate;

    Unbinder unbinder;

    private TypeGroup mSelectTypeGroup;

    private List<TypeGroup> mTypeGroupList;

    /**
     * Assigned only through setPresenter, and it must be set before onViewCreated, which calls it
     * straight away.
     */
    private BrowseTextBookContract.Presenter mPresenter;
    private IndicatorViewPager mIndicatorViewPager;
    private CoursePageAdapter mPageAdapter;

    /**
     * Tab text colors: grey for unselected tabs and blue for the selected one.
     */
    private int mUnSelectColor = Color.parseColor("#8c8c8c");
    private int mSelectColor = Color.parseColor("#2eb1ff");
    private MultiStateHelper mMultiStateHelper;

    private TypeGroupDialog mTypeGroupDialog;
    private GroupTypeAnimation mOpenOrCloseAnimation;

    private List<Course> mCourses;

    private PublisherDialog mPublisherDialog;

    public BrowseTextBookFragment() {
        // Required empty public constructor
    }

    public static BrowseTextBookFragment newInstance() {
        return new BrowseTextBookFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with this view. The fragment keeps no reference to it here and
        // receives it only through setPresenter.
        new BrowseTextBookPresenter(this);
        mOpenOrCloseAnimation = new GroupTypeAnimation(getContext());
        mTypeGroupDialog = new TypeGroupDialog(getContext());//年级窗口
        // Closing the group popup, whether by a pick or otherwise, plays the close animation on
        // the arrow.
        mTypeGroupDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mOpenOrCloseAnimation.close(ivOperate, null);
            }
        });

        mTypeGroupDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes mTypeGroupList directly, which is the same list handed
                // to the dialog in loadTypeGroupSucceed.
                mSelectTypeGroup = mTypeGroupList.get(position);
                tvTypeGroup.setText(mSelectTypeGroup.getName());

                // The group icon falls back to the default group image while loading, on error,
                // and when the icon is null.
                GlideApp.with(BrowseTextBookFragment.this)
                        .load(mSelectTypeGroup.getIcon())
                        .placeholder(R.mipmap.group_type)
                        .error(R.mipmap.group_type)
                        .fallback(R.mipmap.group_type)
                        .into(ivIcon);
                mTypeGroupDialog.dismiss();
                // The content stays visible and a progress dialog covers the reload;
                // loadCourseSucceed and loadCourseFailure both hide it.
                showProgressDialog("加载中..");
                mPresenter.loadCourse(mSelectTypeGroup);
            }
        });

        mPublisherDialog = new PublisherDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_browse_text_book, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The group selector stays disabled and its arrow hidden until the type groups load,
        // because the popup has no data before then.
        layoutGradeGroup.setEnabled(false);
        tvTypeGroup.setText("课程");
        ivOperate.setVisibility(View.INVISIBLE);
        layoutGradeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });


        // The indicator bar is a fixed 3 dp high and 17 dp wide, whatever the tab width.
        indicator.setScrollBar(new DrawableBar(getActivity(), R.drawable.round_border_blue_selector, ScrollBar.Gravity.BOTTOM_FLOAT) {
            @Override
            public int getHeight(int tabWidth) {
                return DensityUtil.dip2px(BrowseTextBookFragment.this.getContext(), 3);
            }

            @Override
            public int getWidth(int tabWidth) {
                return DensityUtil.dip2px(BrowseTextBookFragment.this.getContext(), 17);
            }
        });
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(mSelectColor, mUnSelectColor));
        // Keeps up to three pages on each side of the current one alive, so switching to nearby
        // course tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(3);
        mIndicatorViewPager = new IndicatorViewPager(indicator, viewPager);


        mMultiStateHelper = new MultiStateHelper(multiStateView);
        // Full-screen progress covers the first load, and retries after a type group error show it
        // again.
        mMultiStateHelper.showProgress();
        mPresenter.loadTypeGroup();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views, and then the presenter is told to stop.
        unbinder.unbind();
        mPresenter.onDestroy();
    }

    @Override
    public void setPresenter(BrowseTextBookContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * A passed selection is used as is. With a null selection the first group is taken, which
     * needs at least one group in the list.
     */
    @Override
    public void loadTypeGroupSucceed(List<TypeGroup> typeGroups, TypeGroup selectTypeGroup) {
        layoutGradeGroup.setEnabled(true);
        ivOperate.setVisibility(View.VISIBLE);
        this.mTypeGroupList = typeGroups;
        mTypeGroupDialog.setData(this.mTypeGroupList);
        if (selectTypeGroup == null) {
            mSelectTypeGroup = typeGroups.get(0);
        } else {
            mSelectTypeGroup = selectTypeGroup;
        }
        tvTypeGroup.setText(mSelectTypeGroup.getName());
        GlideApp.with(this)
                .load(mSelectTypeGroup.getIcon())
                .placeholder(R.mipmap.group_type)
                .error(R.mipmap.group_type)
                .fallback(R.mipmap.group_type)
                .into(ivIcon);
        // Courses for the chosen group load at once without the progress dialog, because the
        // full-screen progress is still showing from the first load.
        mPresenter.loadCourse(mSelectTypeGroup);
    }

    @Override
    public void loadTypeGroupFailure(String msg) {
        // Retry shows the full-screen progress and asks for the type groups again.
        mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.loadTypeGroup();
            }
        });
    }

    @Override
    public void loadCourseSucceed(List<Course> courses, List<Publisher> publishers) {
        hideProgressDialog();
        mMultiStateHelper.showContent();
        // Publishers are set before the adapter is built, because each new page takes its starting
        // publisher from this dialog.
        mPublisherDialog.setPublisher(publishers);
        addCourses(courses);

    }

    @Override
    public void loadCourseFailure(String msg) {
        hideProgressDialog();
        // The error covers the content, and retry reloads courses for the same selected group.
        mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateHelper.showProgress();
                mPresenter.loadCourse(mSelectTypeGroup);
            }
        });
    }

    /**
     * A new adapter replaces the old one on every course load, dropping the pages of the previous
     * group. The child fragment manager ties the page fragments to this fragment.
     */
    private void addCourses(List<Course> courses) {
        mPageAdapter = new CoursePageAdapter(getChildFragmentManager(), mSelectTypeGroup, courses);
        mIndicatorViewPager.setAdapter(mPageAdapter);
        mPageAdapter.notifyDataSetChanged();
    }

    private void showPopupWindow() {
        // The popup opens only after the arrow's open animation ends, and closing it runs the
        // close animation set in onCreate.
        mOpenOrCloseAnimation.open(ivOperate, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTypeGroupDialog.show(layoutGradeGroup);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    private class CoursePageAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<Course> mCourses;
        private List<Fragment> mFragments;


        /**
         * Builds every page up front. Each TextBookFragment starts with getPublisher(0), which,
         * since the title row sits at list position 0, is the publisher shown at list position 1.
         */
        public CoursePageAdapter(FragmentManager fragmentManager, TypeGroup mSelectTypeGroup, List<Course> courses) {
            super(fragmentManager);
            mCourses = courses;
            mFragments = new ArrayList<>(mCourses.size());
            for (int i = 0; i < mCourses.size(); i++) {
                final TextBookFragment fragment = TextBookFragment.newInstance(mSelectTypeGroup, mCourses.get(i),
                        mPublisherDialog.getPublisher(0));

                fragment.setPublisherListener(new TextBookFragment.OnPublisherClickListener() {
                    @Override
                    public void click(View anchor, final TextBookFragment target) {
                        // Both listeners are set again on every open, so closing or picking in the
                        // shared dialog always reaches the page that opened it, not an earlier
                        // one.
                        mPublisherDialog.show(anchor);
                        mPublisherDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                                target.onDismiss();
                            }
                        });
                        mPublisherDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mPublisherDialog.dismiss();
                                // List position 0 is the title, so a pick at list position 3
                                // passes getPublisher(2).
                                target.updateTextBook(mPublisherDialog.getPublisher(position -1));//因为第0个是title
                            }
                        });
                    }
                });
                mFragments.add(fragment);
            }

        }

        @Override
        public Fragment getCurrentFragment() {
            return super.getCurrentFragment();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses convertView when one is given. The tab layout's root must be a TextView for
            // the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(mCourses.get(position).getName());
            // Tabs get 24 dp of horizontal and 9 dp of vertical padding, converted to pixels for
            // the screen.
            int paddingH = DensityUtil.dip2px(getActivity(), 24);
            int paddingV = DensityUtil.dip2px(getActivity(), 9);
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count and tab count both follow the course list, which keeps mFragments and
            // mCourses index-aligned.
            return mCourses.size();
        }
    }

}
