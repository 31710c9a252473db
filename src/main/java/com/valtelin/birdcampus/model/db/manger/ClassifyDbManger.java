/*
 * Persists a user's chosen classification (DClassify), its grade (DGrade) and its course list
 * (DCourse) through greenDAO, keyed by user id. An empty user id is replaced by NOT_LOGIN_KEY. The
 * two saveClassify overloads write either the courses or the grade. updateClassify either rebuilds
 * the whole classification or swaps only the grade. getCourses returns the stored courses for one
 * user.
 */
package com.valtelin.birdcampus.model.db.manger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.greendao.DClassifyDao;
import com.valtelin.birdcampus.greendao.DCourseDao;
import com.valtelin.birdcampus.greendao.DGradeDao;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.DClassify;
import com.valtelin.birdcampus.model.db.DCourse;
import com.valtelin.birdcampus.model.db.DGrade;
import com.valtelin.birdcampus.model.db.DbManger;
import com.valtelin.birdcampus.model.entity.Grade;
import com.valtelin.birdcampus.model.entity.TypeGroup;
import com.valtelin.birdcampus.model.entity.exercise.Course;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

public class ClassifyDbManger {
    private static ClassifyDbManger sDbManger;
    private DClassifyDao mClassifyDao;
    private DCourseDao mCourseDao;
    private DbManger mDbManger;
    private DGradeDao mGradeDao;
    /**
     * Used as the user id whenever the given one is null or empty, so all logged-out data shares
     * this single key.
     */
    private static final String NOT_LOGIN_KEY = "kuan";

    private ClassifyDbManger(Context context) {
        mDbManger = DbManger.getInstance(context);
        mClassifyDao = mDbManger.getDaoSession().getDClassifyDao();
        mCourseDao = mDbManger.getDaoSession().getDCourseDao();
        mGradeDao = mDbManger.getDaoSession().getDGradeDao();
    }

    public static ClassifyDbManger getInstance() {
        // Created lazily on first use with the application context. There is no locking here.
        if (sDbManger == null) {
            sDbManger = new ClassifyDbManger(App.getContext());
        }
        return sDbManger;
    }

    /**
     * 保存学段数据
     *
     * @param typeGroup
     * @param gradeList
     * @param userId
     */
    public void saveClassify(TypeGroup typeGroup, List<Course> gradeList, String userId) {
        if (TextUtils.isEmpty(userId))//未登录
            userId = NOT_LOGIN_KEY;
        DClassify dClassify = new DClassify();
        dClassify.setId(typeGroup.getId());
        dClassify.setName(typeGroup.getName());
        dClassify.setIco(typeGroup.getIcon());
        dClassify.setUserId(userId);
        // insertOrReplace overwrites any existing classify row with the same key.
        mClassifyDao.insertOrReplace(dClassify);
        QueryBuilder<DCourse> result = mCourseDao.queryBuilder();
        // Courses are found by a ClassifyId equal to the user id, so that column holds user ids.
        List<DCourse> list = result.where(DCourseDao.Properties.ClassifyId.eq(userId)).list();
        // With no stored courses, every incoming course becomes a new row.
        if (list == null || list.isEmpty()) {
            List<DCourse> newList = new ArrayList<>(gradeList.size());
            for (Course course : gradeList) {
                DCourse dCourse = new DCourse();
                dCourse.setClassifyId(userId);
                dCourse.setId(course.getId());
                dCourse.setEname(course.getEname());
                dCourse.setName(course.getName());
                dCourse.setIcon(course.getIcon());
                newList.add(dCourse);
            }
            mCourseDao.insertInTx(newList);
        } else {
            //已有的课程沿用原记录，其余新建
            List<DCourse> newList = new ArrayList<>(gradeList.size());
            // Each incoming course reuses the stored row with the same id, kept unchanged, or else
            // gets a new row. For example, stored ids {1,2} with incoming {2,3} give the old row 2
            // and a new row 3.
            for (int i = 0; i < gradeList.size(); i++) {
                DCourse dCourse = getDCourse(list, gradeList.get(i));
                if (dCourse != null) {
                    newList.add(dCourse);
                } else {
                    dCourse = new DCourse();
                    Course course = gradeList.get(i);
                    dCourse.setClassifyId(userId);
                    dCourse.setId(course.getId());
                    dCourse.setEname(course.getEname());
                    dCourse.setName(course.getName());
                    dCourse.setIcon(course.getIcon());
                    newList.add(dCourse);
                }
            }
            // All old rows go before newList is inserted, so the user ends with exactly the
            // incoming courses; in the example, course 1 is dropped.
            mCourseDao.deleteInTx(list);
            mCourseDao.insertInTx(newList);
        }
        dClassify.update();
    }

    /**
     * 保存学段数据
     *
     * @param typeGroup
     * @param grade
     * @param userId
     */
    public void saveClassify(TypeGroup typeGroup, Grade grade, String userId) {
        if (TextUtils.isEmpty(userId))//未登录
            userId = NOT_LOGIN_KEY;
        DClassify dClassify = new DClassify();
        dClassify.setId(typeGroup.getId());
        dClassify.setName(typeGroup.getName());
        dClassify.setIco(typeGroup.getIcon());
        dClassify.setUserId(userId);
        DGrade dGrade = new DGrade();
        dGrade.setIcon(grade.getIcon());
        dGrade.setName(grade.getName());
        dGrade.setId(grade.getId());
        dGrade.setUserId(userId);
        // insert returns the new grade row's key, which links the classify row to this grade. The
        // call always adds a grade row and does not remove older ones.
        long key = mGradeDao.insert(dGrade);
        dClassify.setGradeId(key);
        mClassifyDao.insertOrReplace(dClassify);
        // Reloads the classify entity from the database after it is written.
        dClassify.refresh();
    }

    public void updateClassify(DClassify classify, @NonNull TypeGroup group, @NonNull Grade grade) {
        if (classify == null) {
            // Without an existing classification, this is a fresh save under the currently stored
            // user id.
            saveClassify(group, grade, UserInfoStoreUtils.getUserId());
            return;
        }
        String userId = classify.getUserId();
        if (classify.getId() != group.getId()) {//删除原来的，再增加
            // For a different group, the courses, grade and classify row are deleted before a new
            // classification is saved under the same user id. The Grade overload of saveClassify
            // writes no courses.
            mCourseDao.deleteInTx(classify.getCourses());
            if (classify.getGrade() != null) {
                mGradeDao.delete(classify.getGrade());
            }
            mClassifyDao.delete(classify);
            saveClassify(group, grade, userId);
        } else {//修改原来的年级
            // For the same group only the grade is replaced: the old row is deleted, a new one is
            // inserted, and its key is linked.
            if (classify.getGrade() != null) {
                mGradeDao.delete(classify.getGrade());
            }
            DGrade dGrade = new DGrade();
            dGrade.setIcon(grade.getIcon());
            dGrade.setName(grade.getName());
            dGrade.setId(grade.getId());
            dGrade.setUserId(userId);
            long key = mGradeDao.insert(dGrade);
            classify.setGradeId(key);
            mClassifyDao.update(classify);
            // The new grade is set on the entity before it is refreshed.
            classify.setGrade(dGrade);
            classify.refresh();
        }

    }


    private DCourse getDCourse(List<DCourse> list, Course course) {
        // A linear search returns the first stored course whose id matches, or null if none does.
        for (int i = 0; i < list.size(); i++) {
            DCourse dCourse = list.get(i);
            if (dCourse.getId() == course.getId()) {
                return dCourse;
            }
        }
        return null;
    }

    public DClassify getClassify(String userId) {
        if (TextUtils.isEmpty(userId))//未登录
            userId = NOT_LOGIN_KEY;
        // Logs the total number of course rows, reading the whole course table on every call.
        Log.e("lmk", "mcourseSize:" + mCourseDao.loadAll().size());
        return mClassifyDao.load(userId);
    }

    public List<DCourse> getCourses(String userId) {
        if (TextUtils.isEmpty(userId))//未登录
            userId = NOT_LOGIN_KEY;
        List<DCourse> list = new ArrayList<>();
        // The lazy uncached list reads rows from an open cursor. Each entity is copied into an
        // ArrayList and refreshed before the cursor is closed.
        LazyList<DCourse> dCourses = mCourseDao.queryBuilder().where(DCourseDao.Properties.ClassifyId.eq(userId)).listLazyUncached();
        for (int i = 0; i < dCourses.size(); i++) {
            list.add(dCourses.get(i));
            dCourses.get(i).refresh();
        }
        // Closing releases the cursor held by the lazy list. The returned ArrayList stays usable
        // afterwards.
        dCourses.close();
        return list;
    }

    public void updateCourse(List<DCourse> courses) {
        // Writes all the given courses back in one transaction.
        mCourseDao.updateInTx(courses);
    }
}
