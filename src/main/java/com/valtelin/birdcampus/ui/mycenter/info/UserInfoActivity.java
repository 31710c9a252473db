/*
 * Hosts UserInfoFragment and turns Tencent QQ authorization results into OnQQMessageEvent posts on
 * the default EventBus. onActivityResult passes matching results to the Tencent SDK together with
 * mIUiListener. Each listener callback then posts one new event carrying either the returned JSON
 * as data or an error message.
 */
package com.valtelin.birdcampus.ui.mycenter.info;

import android.content.Intent;
import android.os.Bundle;

import com.valtelin.birdcampus.BaseActivity;
import com.valtelin.birdcampus.R;
import com.valtelin.birdcampus.model.busevent.OnQQMessageEvent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    /**
     * onComplete sets data, or sets errorMessage if the result is not a JSONObject. A null result
     * casts without error and leaves both fields unset.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            OnQQMessageEvent event = new OnQQMessageEvent();
            try {
                event.data = (JSONObject) o;
            } catch (ClassCastException e) {
                event.errorMessage = "QQ授权失败";
            }
            EventBus.getDefault().post(event);
        }

        @Override
        public void onError(UiError uiError) {
            OnQQMessageEvent event = new OnQQMessageEvent();
            event.errorMessage = uiError.errorMessage;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onCancel() {
            OnQQMessageEvent event = new OnQQMessageEvent();
            event.errorMessage = "授权取消";
            EventBus.getDefault().post(event);
        }
    };

    @Override
    protected boolean isOpenActivityDurationTrack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // replace puts a new UserInfoFragment into fragment_container and drops whatever fragment
        // was there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, UserInfoFragment.newInstance())
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with these request codes are passed to the Tencent SDK along with
        // mIUiListener. All other codes go no further than super.
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, mIUiListener);
        } else if (requestCode == 10100
                && (resultCode == 10103 || resultCode == 10104 || resultCode == 11103)) {
            Tencent.handleResultData(data, mIUiListener);
        }
    }
}
