/*
 * Remembers the chosen textbook classification, a subject for each classification and a publisher
 * as integer ids in private SharedPreferences, and maps those ids back to list positions. The
 * record methods write ids, and the getters read them with -1 meaning nothing is stored. Each
 * position method scans a list for the stored id.
 */
package com.valtelin.birdcampus.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.valtelin.birdcampus.model.entity.GradeSubject;
import com.valtelin.birdcampus.model.entity.Publisher;
import com.valtelin.birdcampus.model.entity.Subject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 记录教材的分类、科目和出版社选中情况
 */

public class TextBookRecord {

    private String NAME = "textBookRecord";
    private String CLASSIFY = "classifyId";
    private String SUBJECT = "subject";
    private String PUBLISHER = "publisher";

    /**
     * The instance is weakly held, so it can be collected and rebuilt by getInstance, and every
     * instance reads the same preferences file.
     */
    private static WeakReference<TextBookRecord> object;
    private SharedPreferences sp;

    private TextBookRecord(Context context){
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The context matters only when a new instance has to be made.
     */
    public static TextBookRecord getInstance(Context context){
        TextBookRecord textBookRecord = object == null ? null : object.get();
        if(textBookRecord==null){
            textBookRecord=  new TextBookRecord(context);
            object = new WeakReference<>(textBookRecord);
        }
        return textBookRecord;
    }

    /**
     * Returns the index of the first entry whose id equals the stored classification, or -1 when
     * nothing is stored or nothing matches. With a stored id of 4 and list ids 2, 4 and 6, the
     * result is 1.
     */
    public int getClassifyPosition(List<GradeSubject> gradeSubjects){
        int classifyId = getClassify();
        if(classifyId==-1)return -1;
        int pos = -1;
        for (int i = 0; i < gradeSubjects.size(); i++) {
            if(classifyId == gradeSubjects.get(i).getId()){
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Looks up the subject stored for this classification, so each classification keeps its own
     * subject choice.
     */
    public int getSubjectPosition(GradeSubject gradeSubject,List<Subject> subjects){
        int subjectId = getSubject(gradeSubject);
        if(subjectId==-1)return -1;
        int pos = -1;
        for (int i = 0; i < subjects.size(); i++) {
            if(subjectId == subjects.get(i).getId()){
                pos = i;
                break;
            }
        }
        return pos;
    }

    public int getPublisherPosition(List<Publisher> publishers){
        int publisherId = getPublisher();
        if(publisherId==-1)return -1;
        int pos = -1;
        for (int i = 0; i < publishers.size(); i++) {
            if(publisherId == publishers.get(i).getId()){
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void recordClassify(GradeSubject gradeSubject){
        // commit writes synchronously before returning.
        sp.edit().putInt(CLASSIFY,gradeSubject.getId()).commit();
    }

    public void recordSubject(GradeSubject gradeSubject,Subject subject){
        sp.edit().putInt(getRecordSubjectKey(gradeSubject),subject.getId()).commit();
    }

    public void recordPublisher(Publisher publisher){
        sp.edit().putInt(PUBLISHER,publisher.getId()).commit();
    }

    /**
     * A stored id of -1 cannot be told apart from no record.
     */
    public int getClassify(){
        return sp.getInt(CLASSIFY,-1);
    }

    public int getSubject(GradeSubject gradeSubject){
        return sp.getInt(getRecordSubjectKey(gradeSubject),-1);
    }

    public int getPublisher(){
        return sp.getInt(PUBLISHER,-1);
    }

    /**
     * The key joins "subject" with the classification id, so classification 7 uses the key
     * "subject7".
     */
    private String getRecordSubjectKey(GradeSubject gradeSubject){
        return SUBJECT+gradeSubject.getId();
    }

}
