/*
 * Checks how the network tasks report each kind of server reply to their listener, against a
 * MockWebServer that each test starts afresh and points NetWorkConstants.BASE_URL at. Each test
 * queues canned replies, runs a task with a Result listener, waits on the main looper for the
 * callback, then reads the request the server recorded to check its path or body. The user store
 * is shared static state: setUp logs user u1 in with token tok-1, some tests expect a refusal to
 * log that user out, and tearDown saves an empty user so the next test starts clean. Replies are
 * served in the order they were queued, so each reply must be queued before the task that consumes
 * it.
 */
package com.valtelin.birdcampus.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.model.entity.q.AskQuestion;
import com.valtelin.birdcampus.model.entity.q.Question;
import com.valtelin.birdcampus.model.entity.wallet.Wallet;
import com.valtelin.birdcampus.network.task.question.imp.QuestionTagSearchTaskImp;
import com.valtelin.birdcampus.network.task.question.imp.QuestionTaskImp;
import com.valtelin.birdcampus.network.task.wallet.GetWalletTaskImp;
import com.valtelin.birdcampus.network.task.wallet.PayWechatTaskImp;
import com.valtelin.birdcampus.network.task.wallet.RechargeByCodeTaskImp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * The tasks against a server: what reaches the listener for each kind of reply.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Recreated and started in setUp and shut down in tearDown, so no queued reply or recorded
     * request carries over to the next test.
     */
    private MockWebServer mServer;

    /**
     * What a listener was told.
     */
    static class Result<T> implements OnResultListener<T, NetworkError> {
        /**
         * Volatile, and written after data or error in both callbacks, so once await sees it true
         * the matching result field is already visible.
         */
        volatile boolean done;
        T data;
        NetworkError error;

        @Override
        public void onSuccess(T result) {
            data = result;
            done = true;
        }

        @Override
        public void onFailure(NetworkError reason) {
            error = reason;
            done = true;
        }

        /**
         * Runs the main looper (where the tasks deliver) until the result is in.
         */
        Result<T> await() throws InterruptedException {
            // A deadline of 30 000 ms; if no callback arrives by then, the assertion below fails
            // with "no result" rather than the test hanging.
            long end = System.currentTimeMillis() + 30000;
            while (!done && System.currentTimeMillis() < end) {
                // Each turn runs whatever the main looper holds, then sleeps 10 ms so the request
                // can progress off the main thread between turns.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no result", done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        mServer = new MockWebServer();
        mServer.start();
        // BASE_URL is a static field, so each test overwrites it with the address of its own
        // server, ending in "/".
        NetWorkConstants.BASE_URL = mServer.url("/").toString();
        // The stored token tok-1 is what the tasks append as the token query parameter, as the
        // path assertions show.
        logIn();
    }

    @After
    public void tearDown() throws Exception {
        mServer.shutdown();
        // The store keeps the user in static fields that outlive the test.
        UserInfoStoreUtils.save(App.getContext(), new UserInfo());
    }

    private static void logIn() {
        UserInfo user = new UserInfo();
        user.setGuid("u1");
        user.setToken("tok-1");
        UserInfoStoreUtils.save(App.getContext(), user);
    }

    private void reply(String json) {
        // A MockResponse defaults to HTTP 200, so every reply sent this way tests the JSON
        // envelope alone, not the HTTP status.
        mServer.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void successReachesOnSuccessWithDataAndCarriesTheToken() throws Exception {
        // The envelope holds code, status, message and data; only data is turned into the Wallet.
        reply("{\"code\":200,\"status\":200,\"message\":\"ok\",\"data\":{\"money\":12.5,\"frozen\":false}}");
        Result<Wallet> result = new Result<>();
        new GetWalletTaskImp().get(result);
        Wallet wallet = result.await().data;
        assertEquals(12.5f, wallet.getMoney(), 0f);
        // takeRequest returns the oldest recorded request, here the wallet call, whose path
        // carries the stored token.
        assertEquals("/api/wallet/info?token=tok-1", mServer.takeRequest().getPath());

        // A recharge of 19.9 yuan asks for 1990 hundredths and gets WeChat's pay parameters.
        reply("{\"code\":200,\"status\":200,\"message\":\"ok\",\"data\":{\"prepayid\":\"wx1\"}}");
        Result<Map<String, String>> pay = new Result<>();
        new PayWechatTaskImp().pay(19.9f, "rule1", pay);
        assertEquals("wx1", pay.await().data.get("prepayid"));
        assertEquals("{\"money\":1990,\"product\":\"rule1\"}", mServer.takeRequest().getBody().readUtf8());
    }

    @Test
    public void serverRefusalReachesOnFailureWithItsMessage() throws Exception {
        // An HTTP 200 whose envelope has a non-200 code still counts as a failure.
        reply("{\"code\":2013,\"status\":2013,\"message\":\"兑换码无效\"}");
        Result<Object> refused = new Result<>();
        new RechargeByCodeTaskImp().recharge("ABC", refused);
        // The failure message is the server's message followed by the code in brackets.
        assertEquals("兑换码无效[2013]", refused.await().error.getMessage());
        assertEquals("{\"code\":\"ABC\"}", mServer.takeRequest().getBody().readUtf8());

        // A bare HTTP 500 with no envelope maps to the exception-handling code 1003 instead of a
        // server message.
        mServer.enqueue(new MockResponse().setResponseCode(500));
        Result<Object> broken = new Result<>();
        new RechargeByCodeTaskImp().recharge("ABC", broken);
        assertEquals("内部服务器错误[1003]", broken.await().error.getMessage());
        // An HTTP-level error leaves the login in place, unlike the refusals in the next test.
        assertTrue(UserInfoStoreUtils.isLogin());
    }

    @Test
    public void refusedLoginLogsTheStoredUserOut() throws Exception {
        reply("{\"code\":403,\"status\":403,\"message\":\"请登录\"}");
        Result<Wallet> forbidden = new Result<>();
        new GetWalletTaskImp().get(forbidden);
        assertEquals("请登录[403]", forbidden.await().error.getMessage());
        assertFalse(UserInfoStoreUtils.isLogin());

        logIn();
        // Code and status differ here (500 against 1016); the bracket in the message below shows
        // code, while the logout shows the refusal is still recognised.
        reply("{\"code\":500,\"status\":1016,\"message\":\"登录已过期\"}");
        Result<Wallet> expired = new Result<>();
        new GetWalletTaskImp().get(expired);
        assertEquals("登录已过期[500]", expired.await().error.getMessage());
        assertFalse(UserInfoStoreUtils.isLogin());
    }

    @Test
    public void refusedConnectionAndTimeoutGiveExceptionHandleCodes() throws Exception {
        // NO_RESPONSE keeps the connection open without ever answering, so the client has to give
        // up on its own timeout.
        mServer.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        Result<Wallet> timeout = new Result<>();
        new GetWalletTaskImp().get(timeout);
        assertEquals(ExceptionHandle.ERROR.TIMEOUT_ERROR, timeout.await().error.getCode());

        // With the server shut down, its port refuses connections, which both tasks report as
        // NETWORK_ERROR.
        mServer.shutdown();
        Result<Wallet> refused = new Result<>();
        new GetWalletTaskImp().get(refused);
        assertEquals(ExceptionHandle.ERROR.NETWORK_ERROR, refused.await().error.getCode());
        Result<List<String>> tags = new Result<>();
        new QuestionTagSearchTaskImp().search("物理", tags);
        assertEquals(ExceptionHandle.ERROR.NETWORK_ERROR, tags.await().error.getCode());
    }

    @Test
    public void askSendsTheQuestionAsMultipartForm() throws Exception {
        File picture = new File(App.getContext().getCacheDir(), "q.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Three arbitrary bytes are enough, because the test checks only the part's header,
            // not the file's content.
            out.write(new byte[]{1, 2, 3});
        }
        AskQuestion ask = new AskQuestion();
        ask.setUserid("u1");
        ask.setTitle("为什么天是蓝的");
        ask.setSource(1);
        ask.setTags(Arrays.asList("物理", "光"));
        ask.setFiles(Collections.singletonList(picture.getAbsolutePath()));
        reply("{\"code\":200,\"status\":200,\"message\":\"ok\",\"data\":{\"guid\":\"q9\"}}");
        Result<Question> result = new Result<>();
        new QuestionTaskImp().ask(ask, result);
        assertEquals("q9", result.await().data.getGuid());

        RecordedRequest request = mServer.takeRequest();
        assertEquals("/api/qa/q?token=tok-1", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"title\"") && body.contains("为什么天是蓝的"));
        // Splitting on the part header yields one more piece than the number of headers: with two
        // tags the body splits into 3 pieces, so 3 - 1 = 2 tags parts.
        assertEquals(2, body.split("name=\"tags\"").length - 1);
        // The file part's filename is the full absolute path, not just "q.png".
        assertTrue(body.contains("name=\"files\"; filename=\"" + picture.getAbsolutePath() + "\""));
    }
}
