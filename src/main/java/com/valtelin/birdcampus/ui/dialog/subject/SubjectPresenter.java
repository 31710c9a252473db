/*
 * Loads the subjects of a grade over the network for a SubjectContract.View and marks the ones the
 * user chose earlier. The constructor attaches itself to the view and creates the task.
 * getSubjects calls the task with the grade id; on success it hands the list to the view, then
 * marks the stored selections on the same list. onDestroy drops the view and cancels the task, and
 * both callbacks check the view first so that a late result is ignored.
 */
package com.valtelin.birdcampus.ui.dialog.subject;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Subject;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.dic.GetSubjectTask;
import com.valtelin.birdcampus.network.task.dic.GetSubjectTaskImp;

import java.util.List;

/**
 * 科目 Presenter
 */
public class SubjectPresenter implements SubjectContract.Presenter {

    private SubjectContract.View mView;
    private GetSubjectTask mTask;

    public SubjectPresenter(SubjectContract.View view) {
        mView = view;
        mView.setPresenter(this);

        mTask = new GetSubjectTaskImp();
    }

    @Override
    public void getSubjects(final Grade grade) {
        mTask.get(grade.getId(), new OnResultListener<List<Subject>, NetworkError>() {
            @Override
            public void onSuccess(List<Subject> subjects) {
                if (mView != null) {
                    mView.getSubjectsSucceed(subjects);
                    //同步 选中的科目
                    synRecord(subjects, grade.getId());
                }
            }

            @Override
            public void onFailure(NetworkError error) {
                if (mView != null) {
                    mView.getSubjectsFailure(error.getMessage());
                }
            }
        });
    }

    private void synRecord(List<Subject> subjects, int grade) {
        List<Subject> selectSubjects =
                UserSettingUtils.getSubjects(App.getContext(), grade);

        // With no stored selection for this grade there is nothing to mark.
        if (selectSubjects == null || selectSubjects.isEmpty()) return;

        for (Subject subject : subjects) {
            if (contain(subject, selectSubjects))
                subject.setSelect(true);
        }
    }

    private boolean contain(Subject subject, List<Subject> subjects) {
        for (Subject subject1 : subjects) {
            // Matching relies on Subject.equals, so a stored subject and a fetched one match only
            // as that method defines.
            if (subject1.equals(subject)) return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        mView = null;
        mTask.cancel();
    }
}
