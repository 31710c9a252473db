/*
 * Opens deep links: it reads the path and the "key" query parameter from the incoming Uri and
 * starts the matching detail screen for that key, falling back to the main screen. Checks run in a
 * fixed order and the first path substring that matches wins, so the order decides ambiguous
 * paths. Every branch finishes this activity, so it never stays on the back stack.
 */
package com.valtelin.birdcampus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valtelin.birdcampus.ui.blackboard.article.ArticleActivity;
import com.valtelin.birdcampus.ui.curriculum.course.CourseActivity;
import com.valtelin.birdcampus.ui.curriculum.lesson.LessonActivity;
import com.valtelin.birdcampus.ui.question.scananswer.ScanAnswerActivity;
import com.valtelin.birdcampus.ui.question.scanquestion.ScanQuestionActivity;
import com.valtelin.birdcampus.ui.question.subjectscan.SubjectScanActivity;

/**
 * 接收 Web 链接，根据路径和 key 参数跳转到对应页面
 */
public class WebJumpAppActivity extends BaseActivity {

    public static final String TAG = "WebJumpAppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Log.e(TAG, "scheme:" + intent.getScheme());

        // Without a Uri there is nothing to route, and the else branch opens the main screen.
        Uri data = intent.getData();
        if (data != null) {
            Log.e(TAG, "scheme: " + data.getScheme());
            Log.e(TAG, "host: " + data.getHost());
            Log.e(TAG, "port: " + data.getPort());
            Log.e(TAG, "path: " + data.getPath());
            Log.e(TAG, "queryString: " + data.getQuery());
            Log.e(TAG, "queryParameter: " + data.getQueryParameter("key"));
            String path = data.getPath();
            String key = data.getQueryParameter("key");
            // Every detail screen needs both the path and the key, so a link missing either goes
            // to the main screen.
            if (TextUtils.isEmpty(path) || TextUtils.isEmpty(key)) {
                navigationToMain();
                return;
            }
            // Matching uses contains, not exact segments; a path containing both "question" and
            // "answer" goes to the question screen because that check comes first.
            if (path.contains(PATH_ARTICLE)) {
                ArticleActivity.quickOpenActivity(this, key);
                finish();
                return;
            }
            if (path.contains(PATH_QUESTION)) {
                ScanQuestionActivity.quickJump(this, key);
                finish();
                return;
            }
            if (path.contains(PATH_ANSWER)) {
                ScanAnswerActivity.quickStart(this, key);
                finish();
                return;
            }
            // "courselist" also contains "course", so it is excluded here; for example,
            // "/courselist" skips this branch and reaches the course-list check below.
            if (path.contains(PATH_COURSE) && !path.contains(PATH_COURSELIST)) {
                CourseActivity.startActivity(this, key);
                finish();
                return;
            }
            if (path.contains(PATH_LESSON)) {
                LessonActivity.quickStart(this, key);
                finish();
                return;
            }
            if (path.contains(PATH_TOPIC)) {
                SubjectScanActivity.quickStart(this, key);
                finish();
                return;
            }
            // Subject links open the main screen instead of a detail page.
            if (path.contains(PATH_SUBJECT)) {
                navigationToMain();
                return;
            }

            // Course-list links close this activity without opening anything else.
            if (path.contains(PATH_COURSELIST)) {
                finish();
                return;
            }

            // Any path that matches none of the names above goes to the main screen.
            navigationToMain();
        } else {
            navigationToMain();
        }
    }

    /**
     * Starts MainActivity2 and finishes this activity, so the link handler leaves no screen of its
     * own behind.
     */
    private void navigationToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity2.class);
        startActivity(intent);
        finish();
    }


    /**
     * These are the substrings onCreate matches against the link path.
     */
    public static String PATH_ARTICLE = "article";

    public static String PATH_QUESTION = "question";
    public static String PATH_ANSWER = "answer";
    public static String PATH_COURSE = "course";
    public static String PATH_LESSON = "lesson";
    public static String PATH_SUBJECT = "subject";
    public static String PATH_TOPIC = "topic";

    public static String PATH_COURSELIST = "courselist";

}
