package com.valtelin.birdcampus.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.valtelin.birdcampus.App;
import com.valtelin.birdcampus.model.busevent.UnreadMsgEvent;
import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.user.msg.GetUnreadMsgCountTaskImp;

import org.greenrobot.eventbus.EventBus;

/**
 * Brings the unread message count up to date: it asks the server for the logged-in user's count,
 * stores it and posts an UnreadMsgEvent. With nobody logged in it posts the stored state (-1), so
 * the badges hide.
 */
public class MessageService extends IntentService {

    private static final String ACTION_FOO = "com.valtelin.birdcampus.service.action.FOO";

    public MessageService() {
        super("MessageService");
    }

    public static void startActionFoo(Context context) {
        Intent intent = new Intent(context, MessageService.class);
        intent.setAction(ACTION_FOO);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_FOO.equals(intent.getAction())) {
            return;
        }
        if (!UserInfoStoreUtils.isLogin()) {
            EventBus.getDefault().post(new UnreadMsgEvent(UserInfoStoreUtils.getUnreadMsgNum(this)));
            return;
        }
        new GetUnreadMsgCountTaskImp().get(UserInfoStoreUtils.getUserId(), new OnResultListener<Integer, NetworkError>() {
            @Override
            public void onSuccess(Integer count) {
                UserInfoStoreUtils.updateUnreadMsgNum(App.getContext(), count);
                EventBus.getDefault().post(new UnreadMsgEvent(count));
            }

            @Override
            public void onFailure(NetworkError networkError) {
            }
        });
    }
}
