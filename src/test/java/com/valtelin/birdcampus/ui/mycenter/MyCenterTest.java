/*
 * Hosts MyCenterFragment in a bare AppCompatActivity and checks the header's nickname text and
 * which screen the user row opens. It does this first with no stored user, then with one saved
 * straight through UserInfoStoreUtils before the tab is shown. A backend is started for each test
 * and stopped after it.
 */
package com.valtelin.birdcampus.ui.mycenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.ui.blackboard.BoardScreens;
import com.valtelin.birdcampus.ui.login.LoginActivity;
import com.valtelin.birdcampus.ui.mycenter.info.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 31: the my tab's header, logged out and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCenterTest {

    @Before
    public void setUp() throws Exception {
        BoardScreens.startBackend(0);
    }

    @After
    public void tearDown() {
        BoardScreens.stop();
    }

    private AppCompatActivity showTab() {
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // commitNow adds the fragment at once, so its views can be found as soon as showTab
        // returns; android.R.id.content is the activity's content root.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MyCenterFragment.newInstance()).commitNow();
        return host;
    }

    @Test
    public void loggedOutAsksToLogIn() {
        // No user is saved in this test, so the header asks the user to log in and the row leads
        // to LoginActivity.
        AppCompatActivity host = showTab();

        assertEquals("请先登录/注册", ((TextView) host.findViewById(R.id.tv_user_nickname)).getText().toString());
        host.findViewById(R.id.layout_edit_user).performClick();
        // Butter Knife takes the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheNicknameAndOpensTheProfile() {
        // Only the id, token and nickname are set, which is all the header and the row need here.
        UserInfo user = new UserInfo();
        user.setGuid("u1");
        user.setToken("token-u1");
        user.setNickname("小明");
        // Saved before showTab so the fragment finds the user when its views are built.
        UserInfoStoreUtils.save(App.getContext(), user);
        AppCompatActivity host = showTab();

        assertEquals("小明", ((TextView) host.findViewById(R.id.tv_user_nickname)).getText().toString());
        host.findViewById(R.id.layout_edit_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(UserInfoActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
