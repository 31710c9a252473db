/*
 * Static helpers that open screens of the app: question and subject scans, user pages, tag
 * questions, blackboard subjects, articles, exercises and lessons, plus the device's app market.
 * Most build an explicit Intent, while the user and lesson routes hand off to the target's
 * quickStart method. Fragment overloads resolve the target class against the fragment's host
 * activity and start through the fragment, while Context overloads use the context directly. Data
 * reaches each target only as Intent extras under string keys, so those keys must match what the
 * target reads.
 */
package com.valtelin.birdcampus.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.valtelin.birdcampus.model.entity.Author;
import com.valtelin.birdcampus.model.entity.blackboard.BSubject;
import com.valtelin.birdcampus.model.entity.curriculum.LessonContentType;
import com.valtelin.birdcampus.model.entity.curriculum.lesson.Lesson;
import com.valtelin.birdcampus.model.entity.exercise.Chapter;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.q.Subject;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.blackboard.subject.SubjectInfoActivity;
import com.valtelin.birdcampus.ui.blackboard.subjects.SubjectsActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.textlesson.TextLessonActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.videolesson.VideoContentActivity;
import com.valtelin.birdcampus.ui.exercise.exercises.ExercisesActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.ui.question.subjectscan.SubjectScanActivity;
import com.valtelin.birdcampus.ui.question.tagquestion.TagQuestionActivity;
import com.valtelin.birdcampus.ui.user.normal.NormalUserActivity;
import com.valtelin.birdcampus.ui.user.teacher.TeacherActivity;

public class JumpActivityUtils
{

    /**
     * Takes the id as given; the Question overload below puts the question's guid under the same
     * questionId key, so ScanQuestionActivity reads one extra either way.
     */
    public final static void jumpToQuestionScan(Fragment context, String questionId)
    {
        Intent intent = new Intent();
        intent.putExtra("questionId", questionId);
        // getActivity() supplies the Context for the target class, so the fragment must be
        // attached to an activity when this is called.
        intent.setClass(context.getActivity(), ScanQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * 晒屏
     *
     * @param context
     * @param question
     */
    public final static void jumpToQuestionScan(Fragment context, Question question)
    {
        Intent intent = new Intent();
        intent.setClass(context.getActivity(), ScanQuestionActivity.class);
        intent.putExtra("questionId", question.getGuid());
        context.startActivity(intent);
    }

    /**
     * 晒屏
     *
     * @param context
     * @param subject
     */
    public final static void jumpToSubjectScan(Fragment context, Subject subject)
    {
        Intent intent = new Intent();
        intent.setClass(context.getActivity(), SubjectScanActivity.class);
        // The subject's guid goes under QUERY_SUBJECT_LABEL, the same key the String overload
        // fills, so both routes open SubjectScanActivity the same way.
        intent.putExtra(SubjectScanActivity.QUERY_SUBJECT_LABEL, subject.getGuid());
        context.startActivity(intent);
    }


    /**
     * 晒屏
     *
     * @param context
     * @param subjectLabel
     */
    public static final void jumpToSubjectScan(Context context, String subjectLabel)
    {
        Intent intent = new Intent();
        intent.setClass(context, SubjectScanActivity.class);
        intent.putExtra(SubjectScanActivity.QUERY_SUBJECT_LABEL, subjectLabel);
        context.startActivity(intent);
    }

    /**
     * 打开本地市场下载应用
     */
    public static final void jumpToMarket(Context aty)
    {
        try
        {
            // A market: link with this app's own package name asks a store app to show this app's
            // details page.
            Uri uri = Uri.parse("market://details?id=" + aty.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the start work from a Context that is not an activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            aty.startActivity(intent);

        } catch (Exception e)
        {
            // Reached when starting fails, for example with ActivityNotFoundException when no
            // installed app handles market: links; the user sees a short toast instead of a crash.
            Toast.makeText(aty, "您没有安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }


    /**********************************作者**************************************/
    public static void jumpToUser(Context context, Author author)
    {
        // Teachers and other authors get separate profile screens, and each receives the whole
        // Author through its quickStart.
        if (author.isTeacher())
            TeacherActivity.quickStart(context, author);
        else
            NormalUserActivity.quickStart(context, author);
    }

    /***********************************知道*****************************************/

    public final static void jumpToTagQuestion(Context context, String tag)
    {
        // A null or empty tag opens nothing, since the tag screen has no tag to query.
        if (TextUtils.isEmpty(tag))
            return;
        Intent intent = new Intent();
        intent.setClass(context, TagQuestionActivity.class);
        intent.putExtra("TAG", tag);
        context.startActivity(intent);

    }
    /**********************************课题******************************************/


    public static void jumpToBBSubjects(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, SubjectsActivity.class);
        context.startActivity(intent);
    }

    public static void jumpToBBSubjectInfo(Context context, BSubject subject)
    {
        Intent intent = new Intent();
        intent.setClass(context, SubjectInfoActivity.class);
        // The BSubject object itself travels as an extra, so it must be a type putExtra accepts,
        // Serializable or Parcelable.
        intent.putExtra("subject", subject);
        context.startActivity(intent);
    }

    public static void jumpToBBSubjectInfo(Fragment fragment, BSubject subject)
    {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SubjectInfoActivity.class);
        intent.putExtra("subject", subject);
        fragment.startActivity(intent);
    }

    /**********************************文章***************************************/
    public static void jumToArticle(Fragment context, String artictId)
    {
        Intent intent = new Intent();
        intent.setClass(context.getActivity(), ArticleActivity.class);
        intent.putExtra("articleId", artictId);
        context.startActivity(intent);
    }
    /*********************************练习****************************************/

    /**
     * 打开练习列表
     *
     * @param chapter 章节
     */
    public static void jumpToExercise(Context context, Chapter chapter)
    {
        Intent intent = new Intent();
        intent.setClass(context, ExercisesActivity.class);
        // The Chapter is passed whole as an extra, like the subject above.
        intent.putExtra("chapter", chapter);
        context.startActivity(intent);
    }

    /**************************************课时*************************************/

    public static boolean jumpToLesson(Context context, Lesson lesson)
    {
        LessonContentType type = lesson.getType();

        // A lesson without a type cannot be routed, so the user gets a toast and the caller gets
        // false.
        if (type == null)
        {
            String tip = "未知课程类型";
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            return false;
        }

        String value = lesson.getType().getValue();

        // Only video and article lessons have screens; audio, live, vr and any other value fall to
        // the unsupported toast, e.g. a type value of "live" returns false without starting
        // anything.
        switch (value)
        {
            case "video":
            {
                VideoContentActivity.quickStart(context, lesson);
            }
            break;
            case "article":
            {
                TextLessonActivity.quickStart(context, lesson);
            }
            break;

            case "audio":
            case "live":
            case "vr":
            default:
            {
                String tip = "不支持的课时类型，请尽快升级";
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                return false;
            }
        }


        // Reached only after a video or article screen was started.
        return true;
    }

    /**
     * Same routing by lesson id instead of a Lesson, but with no result: a null type returns
     * silently with no toast, and an unsupported type only shows the toast.
     */
    public static void jumpToLesson(LessonContentType type, Context context, String lesssonId)
    {
        if (type == null)
            return;

        switch (type.getValue())
        {
            case "video":
            {
                VideoContentActivity.quickStart(context, lesssonId);
            }
            break;
            case "article":
            {
                TextLessonActivity.quickStart(context, lesssonId);
            }
            break;

            case "audio":
            case "live":
            case "vr":
            default:
            {
                String tip = "不支持的课时类型，请尽快升级";
                Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
            }
        }

    }


}
