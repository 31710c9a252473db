/*
 * Declares WeChat binding from a SendAuth response. Success delivers a String, which
 * BindWeChatTaskImp fills with the WeChat nickname.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.task.BaseTask;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Description: 绑定微信TASK
 */
public interface BindWeChatTask extends BaseTask {
    
    void bind(SendAuth.Resp resp, OnResultListener<String, NetworkError> listener);
}
