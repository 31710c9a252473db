/*
 * Drives the user profile screen: it shows stored user info and the motto, uploads an avatar,
 * changes the address, and binds or unbinds QQ and WeChat accounts through network tasks and the
 * Tencent SDKs. Each network result is written to UserInfoStoreUtils first and only then reported
 * to the view, so local data stays current even after the screen is gone. QQ and WeChat
 * authorization results can come back through EventBus events, so the instance registers in its
 * constructor and must be released through onDestroy. Every asynchronous callback checks mView for
 * null because onDestroy clears it while requests may still be running.
 */
package com.valtelin.birdcampus.ui.mycenter.info;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.busevent.OnQQMessageEvent;
import com.valtelin.birdcampus.model.datastore.SpUtils;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.db.entity.Motto;
import com.valtelin.birdcampus.model.db.manger.MottoDbManger;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.ModifyAddressTask;
import com.valtelin.birdcampus.network.task.user.ModifyGradeTask;
import com.valtelin.birdcampus.network.task.user.UploadAvatarTask;
import com.valtelin.birdcampus.network.task.user.bind.BindQQTask;
import com.valtelin.birdcampus.network.task.user.bind.BindQQTaskImp;
import com.valtelin.birdcampus.network.task.user.bind.BindWeChatTask;
import com.valtelin.birdcampus.network.task.user.bind.BindWeChatTaskImp;
import com.valtelin.birdcampus.network.task.user.bind.UnbindQQTask;
import com.valtelin.birdcampus.network.task.user.bind.UnbindTask;
import com.valtelin.birdcampus.network.task.user.bind.UnbindWeChatTask;
import com.valtelin.birdcampus.network.task.user.imp.ModifyAddressTaskImp;
import com.valtelin.birdcampus.network.task.user.imp.ModifyGradeTaskImp;
import com.valtelin.birdcampus.network.task.user.imp.UploadAvatarTaskImp;
import com.valtelin.birdcampus.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoPresenter implements UserInfoContract.Presenter {

    /**
     * Set to null by onDestroy, so asynchronous callbacks must check it before use, while
     * synchronous entry points assume the screen is still alive.
     */
    private UserInfoContract.View mView;
    private UploadAvatarTask mAvatarTask;
    private ModifyAddressTask mAddressTask;
    private ModifyGradeTask mGradeTask;
    private MottoDbManger mMottoDbManger;
    /**
     * The QQ SDK handle, SDK client and bind/unbind tasks below are created lazily on first use
     * and then reused for later calls.
     */
    private Tencent mTencent;
    private BindQQTask mBindQQTask;
    private IWXAPI mIwxapi;
    private BindWeChatTask  mBindWeChatTask;
    private UnbindTask mUnbindQQTask;
    private UnbindTask mUnbindWeChatTask;


    public UserInfoPresenter(UserInfoContract.View view) {
        mView = view;
        // Links the view back to this presenter before any task exists, so the view can call in
        // right away.
        mView.setPresenter(this);
        mAvatarTask = new UploadAvatarTaskImp();
        mAddressTask = new ModifyAddressTaskImp();
        mGradeTask = new ModifyGradeTaskImp();
        mMottoDbManger = new MottoDbManger(App.getContext());
        // Subscribes the @Subscribe handlers for QQ and WeChat results; onDestroy must unregister,
        // or the event bus keeps this presenter and its view reachable.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        mView = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void init(Context context) {
        UserInfo userInfo = UserInfoStoreUtils.getUserInfo(context);
        // The view is only filled when a user id is stored, so a logged-out state leaves the
        // screen as it is.
        if (!TextUtils.isEmpty(UserInfoStoreUtils.getUserId())) {
            mView.showUserInfo(userInfo);
        }
    }

    @Override
    public void getMotto() {
        // Uses the user's own motto only when a database row exists and is flagged to show; a
        // missing row or a hidden one falls back to the system motto from SpUtils.
        Motto motto = mMottoDbManger.getMotto(UserInfoStoreUtils.getUserId());
        if (motto != null && motto.isShow()) {
            mView.showMotto(motto.getContent());
        } else {
            String systemMotto = SpUtils.getSystemMotto();
            mView.showMotto(systemMotto);
        }
    }

    @Override
    public void uploadAvatar(String filePath) {
        mView.showProgressDialog("头像上传中...");
        mAvatarTask.upload(
                UserInfoStoreUtils.getUserId(),
                filePath,
                new OnResultListener<String, NetworkError>() {
                    @Override
                    public void onSuccess(String result) {
                        // The returned string is saved as the avatar before the view check, so the
                        // stored value is updated even if the screen was destroyed during the
                        // upload.
                        UserInfoStoreUtils.updateAvtar(App.getContext(), result);
                        if (mView != null) {
                            mView.uploadAvtarSucceed(result);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError networkError) {
                        if (mView != null) {
                            mView.uploadAvtarFailure(networkError.getMessage());
                        }
                    }
                }
        );
    }


    @Override
    public void updateProvince(final Province province) {
        mView.showProgressDialog("地址修改中");
        mAddressTask.modify(province, new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                // The address is persisted from the captured Province argument, not from the
                // server result, and only after the server reports success.
                UserInfoStoreUtils.saveAddress(App.getContext(), province);
                if (mView != null) {
                    mView.updateAddressSuceed(province.getName());
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.updateAddressFailure(networkError.getMessage());
                }
            }
        });
    }


    @Override
    public void bindQQ(Activity activity) {
        mView.showProgressDialog("QQ绑定中...");
        // The SDK instance is kept across calls so a session obtained earlier can be reused by the
        // isSessionValid check below.
        if (mTencent == null) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        }
        if (mBindQQTask == null) {
            mBindQQTask = new BindQQTaskImp();
        }

        // With no valid session the user must log in first, and the result goes through
        // dealWithQQ; a valid session skips straight to the server bind.
        if (!mTencent.isSessionValid()) {
            mTencent.login(activity, "all", new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    JSONObject jsonObject = null;
                    try {
                        // The login result is a plain Object; anything that is not a JSONObject
                        // leaves jsonObject null and is reported as a login failure.
                        jsonObject = (JSONObject) o;
                    } catch (ClassCastException e) {
                    }
                    if (jsonObject != null) {
                        dealWithQQ(jsonObject);
                    } else {
                        if (mView != null) {
                            mView.bindQQFailure("QQ登录失败");
                        }
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    if (mView != null) {
                        mView.bindQQFailure(uiError.errorMessage);
                    }
                }

                @Override
                public void onCancel() {
                    if (mView != null) {
                        mView.bindQQFailure("QQ登录授权取消");
                    }
                }
            });

        } else {
            bindQQ();
        }
    }

    /**
     * QQ login results can also arrive as an event; data present takes the same path as a direct
     * login, data absent reports the event's error message. Runs on the main thread, so view calls
     * are made on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQQMessageEvent(OnQQMessageEvent event) {
        JSONObject jsonObject = event.data;
        if (jsonObject == null) {
            if (mView != null) {
                mView.bindQQFailure(event.errorMessage);
            }
        } else {
            dealWithQQ(jsonObject);
        }
    }

    /**
     * Needs mTencent and mBindQQTask to have been created by bindQQ(Activity) before it runs.
     */
    private void dealWithQQ(JSONObject values) {
        try {
            // getString throws JSONException when a key is missing, which ends in the catch below.
            String access_token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            String openid = values.getString("openid");
            // All three values must be non-empty; the token and open id are stored on the SDK
            // object because the private bindQQ reads them back from it.
            if (!TextUtils.isEmpty(access_token)
                    && !TextUtils.isEmpty(expires_in)
                    && !TextUtils.isEmpty(openid)) {
                mTencent.setAccessToken(access_token, expires_in);
                mTencent.setOpenId(openid);
                bindQQ();
            } else {
                mView.bindQQFailure("qq登录授权失败");
            }
        } catch (JSONException e) {
        }
    }


    /**
     * Sends the SDK's token, open id and access token to the server; the returned string is saved
     * as the bound QQ value and handed to the view.
     */
    private void bindQQ() {
        mView.showProgressDialog("QQ绑定中...");
        mBindQQTask.bind(mTencent.getQQToken(),
                mTencent.getOpenId(),
                mTencent.getAccessToken(),
                new OnResultListener<String, NetworkError>() {
                    @Override
                    public void onSuccess(String md5) {
                        UserInfoStoreUtils.saveQQ(App.getContext(), md5);
                        if (mView != null) {
                            mView.bindQQSucceed(md5);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError networkError) {
                        if (mView != null) {
                            mView.bindQQFailure(networkError.getMessage());
                        }
                    }
                });
    }

    @Override
    public void bindWeChat(Activity activity) {
        mView.showProgressDialog("微信绑定中....");
        if (mIwxapi == null) {
            // Created and registered once with the app id; later calls reuse the same client.
            mIwxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
            mIwxapi.registerApp("YOUR_WECHAT_APP_ID");
        }

        if (mBindWeChatTask == null) {
            mBindWeChatTask = new BindWeChatTaskImp();
        }

        // Only sends the authorization request; the answer comes back later as an
        // OnWechatMessageEvent, handled by onWechatMessageEvent, which uses the bind task created
        // here.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIwxapi.sendReq(req);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWechatMessageEvent(WXEntryActivity.OnWechatMessageEvent event) {
        // Runs on the main thread, so the progress dialog and the later view calls are made on the
        // UI thread.
        if (mView != null) {
            mView.showProgressDialog("获取微信信息");
        }
        SendAuth.Resp resp = event.data;
        if (resp != null) {
            if (TextUtils.isEmpty(event.data.code) || !TextUtils.isEmpty(resp.openId)) {
                if (mView != null) {
                    mView.bindWeChatFailure("微信绑定失败");
                }
                return;
            }
            // The server bind is only started while a view is attached, so a response arriving
            // after onDestroy is dropped.
            if (mView != null) {
                mView.showProgressDialog("微信绑定中...");
                mBindWeChatTask.bind(resp, new OnResultListener<String, NetworkError>() {
                    @Override
                    public void onSuccess(String md5) {
                        // As with QQ, the returned string is stored as the WeChat binding before
                        // the view is told.
                        UserInfoStoreUtils.saveWeChat(App.getContext(), md5);
                        if (mView != null) {
                            mView.bindWeChatSucceed(md5);
                        }
                    }

                    @Override
                    public void onFailure(NetworkError networkError) {
                        if (mView != null) {
                            mView.bindWeChatFailure(networkError.getMessage());
                        }
                    }
                });
            }
        }else {
            if (mView != null) {
                mView.bindWeChatFailure(event.errorMessage);
            }
        }
    }


    @Override
    public void unbindQQ() {
        mView.showProgressDialog("QQ解绑中....");
        if (mUnbindQQTask == null) {
            mUnbindQQTask = new UnbindQQTask();
        }
        // The Boolean result is unboxed by the if checks, so the task must deliver a non-null
        // value.
        mUnbindQQTask.unbind(new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                // Local QQ data is cleared only on a true result; false keeps the stored binding
                // and reports a failure message instead.
                if (result) {
                    UserInfoStoreUtils.unBindQQ(App.getContext());
                }
                if (mView != null) {
                    if (result) {
                        mView.unbindQQSucceed();
                    } else {
                        mView.unbindQQFailure("QQ解绑失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.unbindQQFailure(networkError.getMessage());
                }
            }
        });
    }


    @Override
    public void unbindWeChat() {
        mView.showProgressDialog("微信解绑中...");
        if (mUnbindWeChatTask == null) {
            mUnbindWeChatTask = new UnbindWeChatTask();
        }
        // Follows the same pattern as unbindQQ: a true result clears the stored WeChat binding
        // before the view is told, false keeps it and reports failure.
        mUnbindWeChatTask.unbind(new OnResultListener<Boolean, NetworkError>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    UserInfoStoreUtils.unBindWeChat(App.getContext());
                }
                if (mView != null) {
                    if (result) {
                        mView.unbindWeChatSucceed();
                    } else {
                        mView.unbindWeChatFailure("解绑微信失败");
                    }
                }
            }

            @Override
            public void onFailure(NetworkError networkError) {
                if (mView != null) {
                    mView.unbindWeChatFailure(networkError.getMessage());
                }
            }
        });
    }


}
