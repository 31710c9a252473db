/*
 * Holds the subject list for the user's stored grade as LiveData, loaded lazily on the first get
 * and replaceable through setSubjects.
 */
package com.valtelin.birdcampus.model.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.UserSettingUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.Subject;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public class GradeSubjectViewModel extends ViewModel {
    private MutableLiveData<List<Subject>> gradeSubjectLiveData;

    /**
     * Loads only on the first call: it reads the stored grade and fetches that grade's subjects,
     * or keeps an immutable empty list when no grade is stored. Later calls return the same
     * LiveData even if the stored grade has since changed.
     */
    public MutableLiveData<List<Subject>> getGradeSubjectLiveData() {
        if (gradeSubjectLiveData == null) {
            gradeSubjectLiveData = new MutableLiveData<>();
            Grade grade = UserInfoStoreUtils.getGrade(App.getContext());
            List<Subject> subjects = Collections.emptyList();
            if(grade!=null){
                subjects = UserSettingUtils.getSubjects(App.getContext(), grade.getId());
            }
            gradeSubjectLiveData.setValue(subjects);
        }
        return gradeSubjectLiveData;
    }

    /**
     * Creates the LiveData if it is missing, so a set before any get is kept: the getter then
     * finds it non-null and skips its own load instead of overwriting the value.
     */
    public void setSubjects(List<Subject> subjects) {
        if (gradeSubjectLiveData == null) {
            gradeSubjectLiveData = new MutableLiveData<>();
        }
        gradeSubjectLiveData.setValue(subjects);
    }
}
