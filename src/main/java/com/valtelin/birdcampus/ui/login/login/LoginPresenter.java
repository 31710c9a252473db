/*
 * Implements the login contract for three routes. Phone login validates input locally and sends an
 * MD5-hashed password through LoginTask. QQ login authorizes through the Tencent SDK and receives
 * its result either from an inline listener or as an OnQQMessageEvent posted by LoginActivity.
 * WeChat login sends an auth request, and its response arrives as an OnWechatMessageEvent. Every
 * successful server login goes through loginSucceed. Callers must use the constructor, then init
 * (EventBus registration and SDK clients), then the login methods, then onDestroy, which undoes
 * the registration.
 */
package com.valtelin.birdcampus.ui.login.login;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.busevent.LoginEvent;
import com.valtelin.birdcampus.model.busevent.OnQQMessageEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.LoginTask;
import com.valtelin.birdcampus.network.task.user.imp.LoginTaskImp;
import com.valtelin.birdcampus.utils.SPUtil;
import com.valtelin.birdcampus.utils.Strings;
import com.valtelin.birdcampus.utils.TelephonyUtils;
import com.valtelin.birdcampus.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Set to null in onDestroy. Async callbacks check it because server or SDK responses can
     * arrive after the screen is gone.
     */
    private LoginContract.View mView;
    private LoginTask mLoginTask;

    /**
     * Both SDK clients stay null until init runs.
     */
    private Tencent mTencent;
    private IWXAPI mIwxapi;

    /**
     * Wires both directions at once: the view receives this presenter through setPresenter.
     */
    public LoginPresenter(LoginContract.View view) {
        this.mView = view;
        mView.setPresenter(this);

        mLoginTask = new LoginTaskImp();
    }

    /**
     * Must be called only once per instance, because EventBus throws if the same subscriber
     * registers twice.
     */
    @Override
    public void init(Context context) {
        //EventBus注册
        EventBus.getDefault().register(this);

        // Uses the application context so the SDK clients do not keep the calling activity alive.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());

        //微信start
        mIwxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void loginByPhone(String phone, String password) {
        // Checks run in order and stop at the first failure. For example, an empty phone with an
        // empty password shows only the phone prompt.
        if (TextUtils.isEmpty(phone)) {
            mView.showToast("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            mView.showToast("请输入密码");
            return;
        }

        if (!TelephonyUtils.isMobileNumber(phone)) {
            mView.showToast("请输入正确的手机号码");
            return;
        }

        // For example, the password "12345" has length 5, so a toast is shown and no request is
        // sent.
        if (password.length() < 6) {
            mView.showToast("密码的长度应该不少于6位");
        } else {
            mView.showProgressDialog("登录中...");

            // Only the MD5 hash of the password is passed to the task; the plain text never leaves
            // this method.
            mLoginTask.loginByPhone(phone, Strings.getMD5(password), new OnResultListener<UserInfo, NetworkError>() {
                @Override
                public void onSuccess(UserInfo response) {
                    loginSucceed(response);
                    // The analytics sign-in is recorded after local saving and event posting have
                    // already run.
                    MobclickAgent.onProfileSignIn(response.getGuid());
                }

                @Override
                public void onFailure(NetworkError e) {
                    if (mView != null) {
                        mView.loginFailure(e.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Shared success path for all three routes: it saves the user, posts LoginEvent, binds the
     * push account, then tells the view. The first three steps run even if the view has already
     * been destroyed.
     */
    private void loginSucceed(UserInfo response) {
        //保存用户数据
        UserInfoStoreUtils.save(App.getContext(), response);

        //发送事件
        LoginEvent event = new LoginEvent(true);
        EventBus.getDefault().post(event);

        //阿里云推送绑定账号
        PushServiceFactory.getCloudPushService().bindAccount(response.getGuid(), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                SPUtil.putPushAccoutBind(true);
            }

            @Override
            public void onFailed(String s, String s1) {

            }
        });

        //通知界面登录成功
        if (mView != null) {
            mView.loginSucceed();
        }
    }

    @Override
    public void loginByQQ(Fragment fragment) {
        mView.showProgressDialog("QQ登录中...");
        // Logs out any previous QQ session before isSessionValid is checked.
        mTencent.logout(fragment.getActivity());

        //未授权
        if (!mTencent.isSessionValid()) {
            // Requests the "all" scope. LoginActivity also forwards the SDK result with its own
            // listener, whose event reaches onQQMessageEvent; both paths end in dealWithQQ.
            mTencent.login(fragment.getActivity(), "all", new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    JSONObject jsonObject = null;
                    try {
                        // A result that is not a JSONObject leaves jsonObject null and is reported
                        // below as a failure.
                        jsonObject = (JSONObject) o;
                    } catch (ClassCastException e){
                    }

                    if(jsonObject != null){
                        dealWithQQ(jsonObject);
                    } else {
                        if (mView != null) {
                            mView.loginFailure("QQ登录失败");
                        }
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (mView != null) {
                        mView.loginFailure(uiError.errorMessage);
                    }
                }

                @Override
                public void onCancel() {
                    if (mView != null) {
                        mView.loginFailure("QQ登录授权取消");
                    }
                }
            });
        } else {
            // When a session is still valid, only a toast is shown and no server login happens.
            mView.showToast("QQ登录失败");
        }
    }

    /**
     * MAIN thread mode guarantees the view calls below run on the UI thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQQMessageEvent(OnQQMessageEvent event) {
        JSONObject data = event.data;
        if (data == null) {
            if (mView != null) {
                mView.loginFailure(event.errorMessage);
            }
        } else {
            dealWithQQ(data);
        }
    }

    /**
     * All three keys are required. A missing key makes getString throw, which is caught here and
     * ends the method without any view call.
     */
    private void dealWithQQ(JSONObject data) {
        String token, expires, openId;
        try {
            token = data.getString("access_token");
            expires = data.getString("expires_in");
            openId = data.getString("openid");

            if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires) || TextUtils.isEmpty(openId)) {
                mView.loginFailure("qq登录授权失败");
            } else {
                // The token and openid are stored on mTencent because loginQQ reads them back from
                // there.
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);

                loginQQ();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Sends the SDK's QQToken, openid and access token to the server, all taken from the state set
     * in dealWithQQ.
     */
    private void loginQQ() {
        mView.showProgressDialog("登录中...");
        mLoginTask.loginByQQ(mTencent.getQQToken(), mTencent.getOpenId(), mTencent.getAccessToken(),
                             new OnResultListener<UserInfo, NetworkError>() {
                                 @Override
                                 public void onSuccess(UserInfo response) {
                                     loginSucceed(response);
                                     // Unlike phone login, a platform label is passed so analytics
                                     // can tell QQ sign-ins apart.
                                     MobclickAgent.onProfileSignIn("QQ", response.getGuid());
                                 }

                                 @Override
                                 public void onFailure(NetworkError e) {
                                     if (mView != null) {
                                         mView.loginFailure(e.getMessage());
                                     }
                                 }
                             });
    }

    /**
     * Only sends the request; the result arrives later as an OnWechatMessageEvent handled by
     * onWechatMessageEvent.
     */
    @Override
    public void loginByWechat() {
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope that asks for user information authorization.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIwxapi.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatMessageEvent(WXEntryActivity.OnWechatMessageEvent event) {
        if (mView != null) {
            // The progress dialog is shown before the response is checked, so failure paths also
            // start with it.
            mView.showProgressDialog("获取微信信息");
        }
        SendAuth.Resp data = event.data;
        if (data == null) {
            if (mView != null) {
                mView.loginFailure(event.errorMessage);
            }
        } else {
            if (TextUtils.isEmpty(event.data.code) || !TextUtils.isEmpty(data.openId)) {
                if (mView != null) {
                    mView.loginFailure("微信登录失败");
                }
            } else {
                // The server request is sent only while a view is attached. Otherwise the WeChat
                // response is dropped.
                if (mView != null) {
                    mView.showProgressDialog("微信登录中...");
                    mLoginTask.loginByWechat(data, new OnResultListener<UserInfo, NetworkError>() {
                        @Override
                        public void onSuccess(UserInfo response) {
                            loginSucceed(response);
                            MobclickAgent.onProfileSignIn("WE_CHAT", response.getGuid());
                        }

                        @Override
                        public void onFailure(NetworkError e) {
                            if (mView != null) {
                                mView.loginFailure(e.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The view is cleared first so that callbacks arriving during or after teardown skip all
        // view calls.
        mView = null;
        //解除EventBus注册
        EventBus.getDefault().unregister(this);

        // Cancels any pending login request held by the task.
        mLoginTask.cancel();
    }
}
