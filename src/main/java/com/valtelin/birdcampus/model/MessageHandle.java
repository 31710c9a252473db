/*
 * Turns a Message into the text shown for it and the screen it opens. getTitle and
 * getMessageDescription switch on the business type code, 100 to 112, to pick a fixed title or a
 * string resource filled with the sender's nickname and the message title and body. action
 * switches on a separate type code to open a course, lesson, article, question, answer, exercise
 * or browser screen, or to show a dialog. Codes outside a switch fall back to the message's own
 * title or body, or do nothing.
 */
package com.valtelin.birdcampus.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;

import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.entity.Message;
import com.valtelin.birdcampus.ui.BrowserActivity;
import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;

public class MessageHandle {

    /**
     * Used only to reach the string resources for descriptions.
     */
    private Context mContext;

    public MessageHandle(Context context) {
        mContext = context;
    }

    public String getTitle(Message msg) {
        String title = msg.getTitle();
        // Codes 110 and 111 share the same title text.
        switch (msg.getBType()) {

            case 100:
                title = "系统消息";
                break;
            case 101:
                title = "文章点赞";
                break;
            case 102:
                title = "文章有新评论";
                break;
            case 103:
                title = "你提出问题有新回答";
                break;
            case 104:
                title = "你关注的问题有新回答";
                break;
            case 105:
                title = "答案点赞";
                break;
            case 106:
                title = "答案有新评论";
                break;
            case 107:
                title = "课程有新评论";
                break;
            case 108:
                title = "课程被购买";
                break;
            case 109:
                title = "课程购买成功";
                break;
            case 110:
                title = "课时有新问题了";
                break;
            case 111:
                title = "课时有新问题了";
                break;
            case 112:
                title = "课时有新评论了";
                break;
            // Unknown codes keep the title the message arrived with.
            default:
                title = msg.getTitle();
        }
        return title;
    }

    /**
     * 按消息类型生成描述文本，未知类型返回消息正文
     * @param msg
     * @return
     */
    public CharSequence getMessageDescription(Message msg) {
        Resources resources = mContext.getResources();
        String description = null;
        // Every argument is HTML-escaped before it goes into a format string because the filled
        // string is later parsed as HTML. Code 100 uses the body unescaped, so markup in it is
        // rendered.
        switch (msg.getBType()) {
            case 100: {
                description = msg.getBody();
                break;
            }
            case 101: {       //文章点赞
                description = resources.getString(R.string.msg_article_prise,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()));
                break;
            }
            // Codes 102, 107, 110, 111 and 112 also pass the body as a third argument, while 106
            // passes only the nickname and title.
            case 102: {
                description = resources.getString(R.string.msg_article_comment,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()),
                        getHtmlEncode(msg.getBody()));
                break;
            }
            case 103: {       //你提出的问题有新回答
                description = resources.getString(R.string.msg_q_new_answer,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()));
                break;
            }
            case 104: {        //你关注的问题有新回答
                description = resources.getString(R.string.msg_q_attention_new_answer,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()));
                break;
            }
            case 105: {        //答案点赞
                description = resources.getString(R.string.msg_answer_prise,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()));
                break;
            }
            case 106: {        //答案评论
                description = resources.getString(R.string.msg_answer_comment,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()));
                break;
            }
            case 107: {        //课程评论
                description = resources.getString(R.string.msg_course_new_comment,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()),
                        getHtmlEncode(msg.getBody()));
                break;
            }
            case 108: {             // 课程被购买
                description = resources.getString(R.string.msg_course_buy,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()));
                break;
            }
            case 109: {             // 课程购买成功
                // This one names only the title and has no sender argument.
                description = resources.getString(R.string.msg_course_user_buy_succeed,
                        getHtmlEncode(msg.getTitle()));
                break;
            }
            case 110: {             // 课时有新问题
                description = resources.getString(R.string.msg_lesson_question,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()),
                        getHtmlEncode(msg.getBody()));
                break;
            }
            case 111: {             // 课时有新问题
                description = resources.getString(R.string.msg_lesson__user_question,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()),
                        getHtmlEncode(msg.getBody()));
                break;
            }
            case 112: {             // 课时有新评论
                description = resources.getString(R.string.msg_lesson_new_comment,
                        getHtmlEncode(getNickname(msg)),
                        getHtmlEncode(msg.getTitle()),
                        getHtmlEncode(msg.getBody()));
                break;
            }
        }
        // An empty description, from an unknown code or from code 100 with an empty body, returns
        // the raw body as plain text instead of parsed HTML.
        if (!TextUtils.isEmpty(description)) {
            return Html.fromHtml(description);
        } else {
            return msg.getBody();
        }
    }

    private String getHtmlEncode(String str) {
        // Escapes characters such as <, > and & so that user text shows literally inside the HTML
        // template.
        return TextUtils.htmlEncode(str);
    }

    private String getNickname(Message msg) {
        // A message without a sender gets an empty nickname rather than failing.
        return msg.getSender() == null ? "" : msg.getSender().getNickname();
    }

    /**
     * Dispatches on getType, not getBType, and the two use different code sets. Each branch passes
     * getEid as the target id. Code 0 and any code not listed do nothing.
     */
    public static void action(Fragment fragment, Message msg) {
        switch (msg.getType()) {
            case 0://系统消息不做处理
                break;
            case 100: {//套课
                CourseActivity.startActivity(fragment, msg.getEid());
                break;
            }
            case 101: {//课时
                LessonActivity.quickStart(fragment.getContext(), msg.getEid());
                break;
            }
            case 103: {//文章
                ArticleActivity.quickOpenActivity(fragment, msg.getEid());
                break;
            }
            case 105: {//问题
                ScanQuestionActivity.quickJump(fragment, msg.getEid());
                break;
            }
            case 106: {//答案
                ScanAnswerActivity.quickStart(fragment.getContext(), msg.getEid());
                break;
            }
            case 107: {//系统消息
                // Code 107 shows the body as HTML in a dialog instead of opening a screen, and its
                // single button only closes the dialog.
                new AlertDialog.Builder(fragment.getContext())
                        .setTitle(msg.getTitle())
                        .setMessage(Html.fromHtml(msg.getBody()))
                        .setNeutralButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .show();
                break;
            }
            case 108: {//浏览器
                // The browser screen also receives the message title.
                BrowserActivity.quickStart(fragment.getContext(), msg.getEid(), msg.getTitle());
                break;
            }
            case 104: {//在线练习
                ExerciseCoachActivity.quickStart(msg.getEid(), fragment.getContext());
                break;
            }
        }
    }
}
