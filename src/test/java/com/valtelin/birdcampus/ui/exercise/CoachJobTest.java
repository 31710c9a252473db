/*
 * Opens ExerciseCoachActivity for exercise e1 and follows the calls its page script makes on the
 * Android bridge: tips load in a child fragment, details open QuestionDetailsActivity, and the
 * confirm button there leads to a correction report. Each URL is checked as the constant prefix
 * plus the guid and u1's token. setUp points NetWorkConstants.BASE_URL at the backend started on
 * port 0 and saves a UserInfo directly, without going through a login screen. A second test feeds
 * the WebView clients a failed picture request followed by a finished load, and expects the page
 * to keep showing its content.
 */
package com.valtelin.birdcampus.ui.exercise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetWorkConstants;
import com.valtelin.birdcampus.ui.exercise.coach.ExerciseCoachActivity;
import com.valtelin.birdcampus.ui.exercise.coach.coach2.ExerciseCoachFragment2;
import com.valtelin.birdcampus.ui.exercise.coach.coach2.questiondetails.QuestionDetailsActivity;
import com.valtelin.birdcampus.ui.exercise.coach.coach2.tips.QuestionTipsFragment2;
import com.valtelin.birdcampus.ui.exercise.coach.correction.CorrectionActivity;
import com.valtelin.mylibrary.MultiStateView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/**
 * Job 30: the coach page of an exercise with the user's token, its bridge's tips and details, and a
 * correction report sent from the details.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachJobTest {

    @Before
    public void startBackendAndLogIn() throws Exception {
        // BASE_URL is a static field, so this assignment applies to every request made in the same
        // process until it is set again.
        NetWorkConstants.BASE_URL = BackendServer.start(0);
        UserInfo user = new UserInfo();
        user.setGuid("u1");
        user.setToken("token-u1");
        // Saving the user with guid and token is what supplies the token=token-u1 part of each URL
        // checked below.
        UserInfoStoreUtils.save(App.getContext(), user);
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void coachPageOpensTipsAndDetailsAndSendsACorrection() throws Exception {
        Intent start = new Intent(App.getContext(), ExerciseCoachActivity.class)
                .putExtra(ExerciseCoachActivity.EXERCISE_ID, "e1");
        ExerciseCoachActivity coach = Robolectric.buildActivity(ExerciseCoachActivity.class, start).setup().get();
        // The coach page's WebView is given the exercise id from the EXERCISE_ID extra together
        // with the stored token.
        assertEquals(NetWorkConstants.GET_EXERCISE + "guid=e1&token=token-u1",
                loaded((WebView) coach.findViewById(R.id.webView)));

        // What the page's script calls on the "android" bridge.
        ExerciseCoachFragment2 page = (ExerciseCoachFragment2) coach.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        // Calling the bridge methods directly stands in for what the page's JavaScript would do.
        page.getExerciseTips("i1");
        // Idling runs whatever the bridge call posted before the tips fragment is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        QuestionTipsFragment2 tips = (QuestionTipsFragment2) page.getChildFragmentManager().findFragmentByTag("tips");
        assertEquals(NetWorkConstants.GET_EXERCISE_TIPS + "guid=i1&token=token-u1",
                loaded((WebView) tips.getView().findViewById(R.id.webView)));

        page.getExerciseDetails("i1");
        // The details call starts an activity rather than showing a fragment, so the intent is
        // taken from the coach's shadow.
        Intent toDetails = shadowOf(coach).getNextStartedActivity();
        QuestionDetailsActivity details = Robolectric.buildActivity(QuestionDetailsActivity.class, toDetails)
                .setup().get();
        assertEquals(NetWorkConstants.GET_EXERCISE_DETAILS + "guid=i1&token=token-u1",
                loaded((WebView) details.findViewById(R.id.webView)));

        details.findViewById(R.id.btn_confirm).performClick();
        Intent toCorrection = shadowOf(details).getNextStartedActivity();
        // The correction intent carries both the exercise id and the item id from the details
        // screen.
        assertEquals("e1", toCorrection.getStringExtra(CorrectionActivity.EXERCISE_ID));
        assertEquals("i1", toCorrection.getStringExtra(CorrectionActivity.ITEM_ID));
        CorrectionActivity correction = Robolectric.buildActivity(CorrectionActivity.class, toCorrection)
                .setup().get();
        ((EditText) correction.findViewById(R.id.et_error)).setText("答案应为180度");
        correction.findViewById(R.id.btn_confirm).performClick();
        // waitFor is TextbooksJobTest's package-private helper; it idles the main Looper until the
        // correction screen finishes.
        TextbooksJobTest.waitFor(correction::isFinishing);
        assertEquals("感谢你的纠错，我们将尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatFailsToLoadLeavesTheCoachPageShown() {
        Intent start = new Intent(App.getContext(), ExerciseCoachActivity.class)
                .putExtra(ExerciseCoachActivity.EXERCISE_ID, "e1");
        ExerciseCoachActivity coach = Robolectric.buildActivity(ExerciseCoachActivity.class, start).setup().get();
        WebView webView = coach.findViewById(R.id.webView);
        // What the WebView reports while the page loads: one of its pictures is missing.
        WebResourceRequest picture = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(NetWorkConstants.BASE_URL + "/img/missing.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // The error argument is passed as null, so the client's handling must not depend on it.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, picture, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Progress 100 reports the load as finished after the error. The page must still end in
        // the content state, not the error state.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MultiStateView.VIEW_STATE_CONTENT,
                ((MultiStateView) coach.findViewById(R.id.multiStateView)).getViewState());
    }
}
