/*
 * Keeps the user's saved grade in step with a list of classification groups and finds which group
 * the saved grade belongs to. Both methods read the grade through UserInfoStoreUtils, and only
 * repairGrade writes it back.
 */
package com.valtelin.birdcampus.model;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;

import java.util.List;

public class ClassifyGradeUtils {

    /**
     * 已保存的年级若没有分类信息，则从包含该年级的分类中补全，并重新保存
     * @param classifies
     */
    public static void repairGrade(List<TypeGroup> classifies){
        Grade grade = UserInfoStoreUtils.getGrade(App.getContext());
        if(grade != null){
            // A classify id of 0 marks a grade saved without group data, so only then are the
            // groups searched.
            if(grade.getClassifyId() == 0){
                for(int i=0;i < classifies.size();i++){
                    TypeGroup t = classifies.get(i);
                    for(int x=0;x < t.getGrades().size();x++){
                        if(t.getGrades().get(x).getId() == grade.getId()){
                            grade.setClassifyName(t.getName());
                            grade.setClassifyId(t.getId());
                            grade.setClassifyIcon(t.getIcon());
                            // This break leaves only the inner loop and the outer loop keeps
                            // going, so if several groups hold the grade, the last group's name,
                            // id and icon win.
                            break;
                        }
                    }
                }
            }
            // The grade is saved back even when nothing was changed.
            UserInfoStoreUtils.saveGrade(App.getContext(),grade);
        }
    }

    /**
     * Returns the index of the first group whose id equals the saved grade's classify id, or 0
     * when no grade is saved or nothing matches. With group ids 5, 8 and 9 and a saved classify id
     * of 8, the result is 1.
     */
    public static int getClassifyPosition(List<TypeGroup> classifies){
        int pos = 0;
        Grade grade = UserInfoStoreUtils.getGrade(App.getContext());
        if(grade != null){
            for(int i=0;i < classifies.size();i++) {
                TypeGroup t = classifies.get(i);
                if(grade.getClassifyId() == t.getId()){
                    pos = i;
                    break;
                }
            }
        }
        return pos;
    }

}
