/*
 * A two-pane picker: the left list shows grade/subject groups, and the right list shows the
 * courses of the selected group. A chosen pair goes to an OnClassifySelectListener and is saved in
 * TextBookRecord. Loading goes through ClassifySubjectPresenter, and on success the remembered
 * group is clicked programmatically. That click fills the right list and, on the first pass,
 * clicks the remembered course. MultiStateHelper switches between progress, content and error
 * states.
 */
package com.valtelin.birdcampus.ui.classify.textbook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtelin.birdcampus.BaseFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.TextBookRecord;
import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.mylibrary.MultiStateView;
import com.valtelin.mylibrary.widget.MultiStateHelper;

import java.util.List;

public class TextbookClassifyFragment extends BaseFragment implements ClassifySubjectContract.View {


    private ListView listType;

    private ListView listItem;

    private ClassifySubjectAdapter mTypeAdapter;

    private SubjectAdapter mSubjectAdapter;

    /**
     * Holds the group whose courses fill the right list. The left-list handler sets it before any
     * right-list click can read it.
     */
    private GradeSubject mClassify;

    /**
     * Stays null until a course click reaches a listener, and while null the first group click
     * auto-selects a course.
     */
    private Subject mSubject;

    private ClassifySubjectContract.Presenter mPresenter;

    private MultiStateView multiStateView;

    private OnClassifySelectListener mClassifySelectListener;

    private TextBookRecord mTextBookRecord;


    /**
     * Counts left-list clicks so the remembered course is restored only on the first one; later
     * group changes leave the course for the user to pick.
     */
    private int mListTypeClickCount = 0;
    private MultiStateHelper mMultiStateHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_textbook_classify, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ClassifySubjectPresenter(this);
        mTextBookRecord = TextBookRecord.getInstance(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        multiStateView = view.findViewById(R.id.multiStateView);
        mMultiStateHelper = new MultiStateHelper(multiStateView);


        listType = view.findViewById(R.id.listType);
        listItem = view.findViewById(R.id.listItem);

        listItem.setEmptyView(view.findViewById(android.R.id.empty));

        mTypeAdapter = new ClassifySubjectAdapter(getActivity().getLayoutInflater());
        mSubjectAdapter = new SubjectAdapter(getActivity().getLayoutInflater());

        listType.setAdapter(mTypeAdapter);
        listItem.setAdapter(mSubjectAdapter);

        listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTypeAdapter.setSelectPosition(position);
                GradeSubject gradeSubject = mTypeAdapter.getItem(position);
                mClassify = gradeSubject;
                mSubjectAdapter.setData(gradeSubject.getCourses());

                // Example: after loading, with remembered course index 3, the simulated click here
                // selects the fourth course. With nothing remembered, -1 becomes 0, which is the
                // first course.
                if (mSubject == null && mListTypeClickCount == 0) {
                    int index = mTextBookRecord.getSubjectPosition(mClassify, gradeSubject.getCourses());
                    listItem.performItemClick(null, index == -1 ? 0 : index, 0);
                }
                // The group is recorded on every click, including the simulated one after loading.
                mTextBookRecord.recordClassify(mClassify);
                mListTypeClickCount++;
            }
        });

        listItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, or with no courses, nothing is selected or recorded, and
                // mSubject keeps its old value.
                if (mClassifySelectListener != null && !mSubjectAdapter.isEmpty()) {
                    mSubject = mSubjectAdapter.getItem(position);
                    mClassifySelectListener.select(mClassify, mSubject);
                    mTextBookRecord.recordSubject(mClassify, mSubject);
                }
            }
        });


        mMultiStateHelper.showProgress();
        // onDestroyView nulls mPresenter, so a recreated view needs a new presenter. Its
        // constructor's setPresenter call refills mPresenter before the request below.
        if (mPresenter == null) {
            new ClassifySubjectPresenter(this);
        }
        mPresenter.getClassifySubject();
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.onDestroy();
        mPresenter = null;
    }

    public void setSubjectClickListener(OnClassifySelectListener listener) {
        mClassifySelectListener = listener;
    }

    @Override
    public void setPresenter(ClassifySubjectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getClassifySubjectSucceed(List<GradeSubject> gradeSubjects) {
        mMultiStateHelper.showContent();

        mTypeAdapter.setData(gradeSubjects);

        // An empty result shows content without any click, leaving no group selected.
        if (!mTypeAdapter.isEmpty()) {
            int index = mTextBookRecord.getClassifyPosition(gradeSubjects);
            // The view argument is null, which the click handlers ignore, and -1 (nothing
            // remembered) falls back to the first group.
            listType.performItemClick(null, index == -1 ? 0 : index, 0);
        }
    }

    @Override
    public void getClassifySubjectFailure(String msg) {
        mMultiStateHelper.showErrorState(msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry returns to progress and asks the current presenter again.
                mMultiStateHelper.showProgress();
                mPresenter.getClassifySubject();
            }
        });
    }

    public interface OnClassifySelectListener {
        void select(GradeSubject gradeSubject, Subject subject);
    }
}
