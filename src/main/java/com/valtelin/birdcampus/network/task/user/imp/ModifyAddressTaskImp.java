/*
 * Sends the user's chosen location to the server. It builds a dto from the stored user id and the
 * given Province, and the inherited task helper sends it through the user API and reports a
 * Boolean.
 */
package com.valtelin.birdcampus.network.task.user.imp;

import com.valtelin.birdcampus.model.datastore.UserInfoStoreUtils;
import com.valtelin.birdcampus.model.entity.Province;
import com.valtelin.birdcampus.network.NetworkError;
import com.valtelin.birdcampus.network.OnResultListener;
import com.valtelin.birdcampus.network.api.login.UserApi;
import com.valtelin.birdcampus.network.dto.ModifyAddressDto;
import com.valtelin.birdcampus.network.task.SingleTaskExecute;
import com.valtelin.birdcampus.network.task.user.ModifyAddressTask;

public class ModifyAddressTaskImp extends SingleTaskExecute<UserApi,Boolean> implements ModifyAddressTask {

    public ModifyAddressTaskImp() {
        super(UserApi.class);
    }

    @Override
    public void modify(Province province, OnResultListener<Boolean, NetworkError> listener) {
        ModifyAddressDto dto = new ModifyAddressDto();
        dto.setGuid(UserInfoStoreUtils.getUserId());
        // The Province's id is what goes into the dto's city field; no name is sent.
        dto.setCity(province.getId());
        task(getService().modifyAddress(dto),listener);
    }


}
