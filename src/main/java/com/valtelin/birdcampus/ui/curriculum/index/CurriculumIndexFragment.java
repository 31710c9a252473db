/*
 * Builds the curriculum pager: two fixed pages followed by one course page per subject, with
 * titles shown by a scroll indicator. The current grade starts from stored user info and is
 * replaced by GradeEvent posts from the EventBus. A changed grade is pushed into GradeViewModel,
 * and the stored subjects for that grade go into GradeSubjectViewModel, whose observer calls
 * setSubjects to rebuild the subject pages. The fragment stays registered with the EventBus from
 * onCreate until onDestroy, which is longer than its view lives, so a grade event can arrive while
 * no view exists; the handler only updates the grade and the view models.
 */
package com.valtelin.birdcampus.ui.curriculum.index;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.busevent.GradeEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.model.viewmodel.GradeSubjectViewModel;
import com.valtelin.birdcampus.model.viewmodel.GradeViewModel;
import com.valtelin.birdcampus.ui.curriculum.index.recommend.RecommendFragment3;
import com.valtelin.birdcampus.ui.curriculum.index.subjectcourse.SubjectCourseFragment3;
import com.valtelin.birdcampus.ui.curriculum.index.topics.TopicsFragment;
import com.valtelin.birdcampus.ui.curriculum.search.CurriculumSearchActivity;
import com.valtelin.birdcampus.ui.dialog.subject.SubjectFragmentDialog;
import com.valtelin.mylibrary.widget.pointer.indicator.IndicatorViewPager;
import com.valtelin.mylibrary.widget.pointer.indicator.ScrollIndicatorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The curriculum tab: recommended courses and topics, then one page of courses per chosen subject
 * of the user's grade.
 */
public class CurriculumIndexFragment extends BaseFragment {

    /**
     * Titles of the fixed pages; their order must match the fragments given to setFixedData, and
     * their count tells the transition listener how many leading tabs are fixed.
     */
    private static final List<String> FIXED_TITLES = Arrays.asList("推荐", "专题");

    private CurriculumPageAdapter mPageAdapter;
    /**
     * Both view models come from the activity, so choices made on other screens of that activity
     * reach this fragment through the same instances.
     */
    private GradeViewModel mGradeViewModel;
    private GradeSubjectViewModel mSubjectViewModel;
    private Grade mGrade;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when no grade is stored; the subject button and setSubjects both check for
        // that case.
        mGrade = UserInfoStoreUtils.getGrade(getContext());
        mGradeViewModel = ViewModelProviders.of(getActivity()).get(GradeViewModel.class);
        mSubjectViewModel = ViewModelProviders.of(getActivity()).get(GradeSubjectViewModel.class);
        // Registered here and unregistered in onDestroy, so events are received for the fragment's
        // whole lifetime, including while the view is torn down.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_curriculum_index, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScrollIndicatorView indicator = view.findViewById(R.id.indicator);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The listener is told how many leading tabs are fixed, so it can treat them apart from
        // the subject tabs that follow.
        indicator.setOnTransitionListener(new MyTransitionTextListener().setFixedCount(FIXED_TITLES.size()));

        // Pages are children of this fragment, which is why setSubjects can find the old subject
        // pages through getChildFragmentManager.
        mPageAdapter = new CurriculumPageAdapter(getChildFragmentManager());
        mPageAdapter.setFixedData(FIXED_TITLES,
                Arrays.<Fragment>asList(RecommendFragment3.newInstance(), TopicsFragment.newInstance()));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(mPageAdapter);

        view.findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CurriculumSearchActivity.class));
            }
        });
        view.findViewById(R.id.tv_subject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject dialog is built from a grade, so without one the user is asked to
                // choose a grade first.
                if (mGrade == null) {
                    showToast("请先选择年级");
                } else {
                    SubjectFragmentDialog.newInstance(mGrade).show(getChildFragmentManager(), "subject");
                }
            }
        });

        // onViewCreated runs again each time the view is re-created while the fragment lives, and
        // the fragment itself is the lifecycle owner, so without this removal every re-creation
        // would add another observer and setSubjects would run several times per change. On
        // becoming active, LiveData hands the new observer the latest list, so a re-created view
        // gets its subject pages at once.
        mSubjectViewModel.getGradeSubjectLiveData().removeObservers(this);
        mSubjectViewModel.getGradeSubjectLiveData().observe(this, new Observer<List<Subject>>() {
            @Override
            public void onChanged(@Nullable List<Subject> subjects) {
                setSubjects(subjects);
            }
        });
    }

    /**
     * One course page per subject, after the fixed pages. Old subject pages are removed first, or
     * the pager would hand back the pages of the old subjects at the same positions.
     */
    private void setSubjects(List<Subject> subjects) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof SubjectCourseFragment3) {
                transaction.remove(fragment);
            }
        }
        // commitNow applies the removal before the adapter receives the new pages; allowing state
        // loss lets it run even after state has been saved, in which case the removal is not kept
        // in that saved state.
        transaction.commitNowAllowingStateLoss();

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // With a null list or no grade, only the fixed pages remain. With subjects A and B under
        // grade id g, the titles are A's and B's names, and the two pages are built from (g, A's
        // id) and (g, B's id).
        if (subjects != null && mGrade != null) {
            for (Subject subject : subjects) {
                titles.add(subject.getName());
                fragments.add(SubjectCourseFragment3.newInstance(mGrade.getId(), subject.getId()));
            }
        }
        mPageAdapter.setData(titles, fragments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gradeEvent(GradeEvent event) {
        // Events without a grade are ignored, and so are events repeating the current grade's id,
        // so posting the same grade again does not reload the subjects.
        if (event.grade != null && (mGrade == null || mGrade.getId() != event.grade.getId())) {
            mGrade = event.grade;
            mGradeViewModel.setClassify(mGrade);
            // The observer set in onViewCreated reacts to this new list and rebuilds the subject
            // pages, provided a view exists.
            mSubjectViewModel.setSubjects(UserSettingUtils.getSubjects(getContext(), mGrade.getId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed fragment stops receiving grade
        // events.
        EventBus.getDefault().unregister(this);
    }
}
