/*
 * Reads and saves mottos through UserApi. The system motto and the user's own motto are fetched
 * with no arguments, while updateMotto wraps a user id and text into a request. Each call goes
 * with its listener to the inherited task helper of the multi-task base, which, unlike the
 * single-task base, is not tied to one result type, since these methods report String or Boolean.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.model.entity.UserInfo;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.dto.MottoDto;
import com.valtelin.birdcampus.network.task.MultitaskExecute;
import com.valtelin.birdcampus.network.task.user.MottoTask;

public class MottoTaskImp extends MultitaskExecute<UserApi> implements MottoTask {

    public MottoTaskImp(){
        super(UserApi.class);
    }

    /**
     * 获取系统的座右铭
     * @param onResultListener
     */
    @Override
    public void getSystemMotto(OnResultListener<String, NetworkError> onResultListener) {
        task(getService().getMotto(),onResultListener);
    }

    /**
     * 获取自己的座右铭
     * @param onResultListener
     */
    @Override
    public void getOwnMotto(OnResultListener<String, NetworkError> onResultListener) {
        task(getService().getUserMotto(),onResultListener);
    }

    public void getMotto() {

    }


    @Override
    public void updateMotto(UserInfo userInfo,String mottoString, OnResultListener<Boolean, NetworkError> onResultListener) {
        MottoDto dto = new MottoDto();
        // The user id comes from the passed UserInfo, not from local storage, so the caller
        // decides whose motto is saved; a null userInfo throws here before any request is made.
        dto.setUserid(userInfo.getGuid());
        dto.setContent(mottoString);
        task(getService().saveMotto(dto),onResultListener);
    }
}
