/*
 * Stores one selected grade with its subjects as JSON in private SharedPreferences and uses it to
 * restore subject choices. synRecord and the lookup methods all read the record that
 * saveGradeSubject last wrote. When nothing is saved they do nothing or return -1.
 */
package com.valtelin.birdcampus.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.model.entity.Subject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 旧的记录逻辑，现在已经弃用
 */
@Deprecated
public class CurriculumBhvRecord {

    public static final String GRADE_SUBJECT = "grade_subject";

    /**
     * The instance is only weakly held, so after garbage collection getInstance builds a new one,
     * and every instance opens the same preferences file.
     */
    private static WeakReference<CurriculumBhvRecord> object;
    private String NAME = "CurriculumBhvRecord";
    private SharedPreferences sp;
    private Gson gson = new Gson();

    private CurriculumBhvRecord(Context context){
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the live instance if the weak reference still holds it; the context is used only
     * when a new instance has to be created.
     */
    public static CurriculumBhvRecord getInstance(Context context){
        CurriculumBhvRecord curriculumBhvRecord = object == null ? null : object.get();
        if(curriculumBhvRecord==null){
            curriculumBhvRecord=  new CurriculumBhvRecord(context);
            object = new WeakReference<>(curriculumBhvRecord);
        }
        return curriculumBhvRecord;
    }

    public void saveGradeSubject(GradeSubject gradeSubject){
        String json = gson.toJson(gradeSubject);
        // commit writes synchronously, so the record is stored when this returns.
        sp.edit().putString(GRADE_SUBJECT,json).commit();
    }

    public GradeSubject getSaveGradeSubject(){
        String json = sp.getString(GRADE_SUBJECT,null);
        // Null or empty stored text means nothing was saved.
        if(TextUtils.isEmpty(json))return null;
        return gson.fromJson(json,GradeSubject.class);
    }

    /**
     * Marks each subject in newGradeType as selected when the saved record has the same grade id
     * and holds an equal subject. It changes the passed object in place and never clears a
     * selection. It does nothing when either side is null or has no subjects.
     */
    public void synRecord(GradeSubject newGradeType){
        GradeSubject gradeSubject = getSaveGradeSubject();
        if(newGradeType==null || gradeSubject==null){
            return;
        }

        if(gradeSubject.getId() == newGradeType.getId()){
            if(gradeSubject.getCourses()!=null && !gradeSubject.getCourses().isEmpty() && newGradeType.getCourses()!=null && !newGradeType.getCourses().isEmpty()){
                for(Subject subject : newGradeType.getCourses()){
                    if(contain(subject,gradeSubject.getCourses())){
                        subject.setSelect(true);
                    }
                }
            }

        }

    }

    /**
     * 判断列表中是否存在与subject相等的Subject
     * @param subject
     * @param subjects
     * @return
     */
    private boolean contain(Subject subject,List<Subject> subjects){

        // The match depends on Subject.equals.
        for(Subject ts : subjects){
            if(ts.equals(subject)){
                return true;
            }
        }
        return false;
    }

    /**
     * 返回记录中grade在list中的index，如果没有就返回-1
     * @param gradeSubjects
     * @return
     */
    public int getGradePosition(List<GradeSubject> gradeSubjects){
        GradeSubject saveGrade = getSaveGradeSubject();
        if(saveGrade == null){
            return -1;
        }
        int id = saveGrade.getId();
        // A saved id of -1 is treated the same as no record.
        if(id == -1){
            return -1;
        }
        int position = -1;
        // For example, a saved id of 12 with list ids 3, 12 and 40 gives 1, and an id that is not
        // in the list gives -1.
        for (int i=0;i<gradeSubjects.size();i++){
            if(id==gradeSubjects.get(i).getId()){
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the saved grade id, or -1 when nothing is saved.
     */
    public int getGrade(){
        GradeSubject saveGrade = getSaveGradeSubject();
        if(saveGrade == null)return -1;
        return saveGrade.getId();
    }
}
