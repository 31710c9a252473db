/*
 * Shows one user-related list chosen by an int type. quickStart puts the type and the user string
 * into the intent extras. onCreate maps the type to a title and a BaseLazyFragment made for that
 * user, then places the fragment in the container. A type that yields no fragment ends the
 * activity.
 */
package com.valtelin.birdcampus.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.BaseLazyFragment;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.ui.user.answer.NormalAnswerFragment;
import com.valtelin.birdcampus.ui.user.question.UserQuestionFragment;
import com.valtelin.birdcampus.ui.user.timetable.UserTimeTableFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserPublicActivity extends BaseActivity {

    /**
     * Type codes read back from the "type" extra in onCreate.
     */
    public static final int QUESTION = 1;
    public static final int ANSWER = 2;
    public static final int TIMETABLE = 3;
    public static final int COURSE_LIST = 4;

    /**
     * Marker annotation kept only in source, applied to the type local in onCreate.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentType {
    }

    private Toolbar mToolbar;

    public static void quickStart(Context context, int type, String user) {
        Intent intent = new Intent();
        intent.putExtra("type",type);
        intent.putExtra("user",user);
        intent.setClass(context,UserPublicActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_public);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing "type" extra yields -1, which matches no case and leaves fragment null.
        @ContentType int contentType = getIntent().getIntExtra("type",-1);
        String user = getIntent().getStringExtra("user");
        BaseLazyFragment fragment = null;
        String title = "";
        switch (contentType){
            case QUESTION:
                title = "关注问题";
                fragment = UserQuestionFragment.newInstance(user);
                break;
            case ANSWER:
                title = "参与讨论";
                fragment = NormalAnswerFragment.newInstance(user);
                break;
            case TIMETABLE:
                title = "课程表";
                fragment = UserTimeTableFragment.newInstance(user);
                break;
            // COURSE_LIST sets a title but no fragment, so the null check below finishes the
            // activity for this type too.
            case COURSE_LIST:
                title = "收藏课单";
                break;
        }

        // Finishing before any transaction means an unknown type never shows an empty screen under
        // the toolbar.
        if (fragment == null) {
            finish();
            return;
        }
        getSupportActionBar().setTitle(title);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

}
