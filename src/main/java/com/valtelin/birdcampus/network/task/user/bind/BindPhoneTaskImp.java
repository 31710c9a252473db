/*
 * Binds a phone number by packing the phone, code and password into a PhoneDto. It then hands the
 * LoginApi bindPhone call, together with the listener, to the task method of the SingleTaskExecute
 * base.
 */
package com.valtelin.birdcampus.network.task.user.bind;

import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.LoginApi;
import com.valtelin.birdcampus.network.dto.PhoneDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;

public class BindPhoneTaskImp extends SingleTaskExecute<LoginApi, Boolean> implements BindPhoneTask {
    
    public BindPhoneTaskImp() {
        // Names LoginApi as the service type, which matches the base's first type parameter that
        // getService returns.
        super(LoginApi.class);
    }
    
    @Override
    public void bind(String phone, int code, String pwd, OnResultListener<Boolean, NetworkError> listener) {
        PhoneDto dto = new PhoneDto();
        dto.setPhone(phone);
        dto.setCode(code);
        dto.setPassword(pwd);
        // The code travels as an int, so any leading zeros in the code the user typed are not kept
        // in the DTO.
        task(getService().bindPhone(dto), listener);
    }
}
