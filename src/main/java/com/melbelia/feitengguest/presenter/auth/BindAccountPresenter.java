/*
 * Drives phone binding: getCode requests a verification code, and bindPhone submits the phone,
 * code, password and an optional recommend code. Request ids 1 and 2 route results in onNext to
 * getCodeSuccess and bindPhoneSuccess, which receives a LoginInfoDto. Errors from either request
 * go to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.auth;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.view.auth.BindAccountView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.utils.CheckUtil;

import java.util.HashMap;
import java.util.Map;

public class BindAccountPresenter extends IPresenter {


    public void getCode(String phone) {
        mView.showProLoading();
        // The code type here is "3"; the other presenters pass "2" for a password reset and "1"
        // for login.
        request(1, ApiHelper.AUTH_API.getCode(phone, "3"), null);
    }

    /**
     * Unlike getCode, this method does not call showProLoading before sending.
     */
    public void bindPhone(String phone, String code, String pwd, String recommend) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phoneCode", code);
        map.put("password", pwd);
        // The same pwd fills both password fields, so they never differ.
        map.put("repeatPassword", pwd);
        // recommendCode is left out of the map whenever CheckUtil.isNull reports recommend as
        // null.
        if (!CheckUtil.isNull(recommend))
            map.put("recommendCode", recommend);
        request(2, ApiHelper.AUTH_API.bindPhone(map), null);
    }

    @Override
    public <T> void onNext(int requestId, T data, Object extra) {
        super.onNext(requestId, data, extra);
        switch (requestId) {
            case 1:
                ((BindAccountView) mView).getCodeSuccess();
                break;
            case 2:
                ((BindAccountView) mView).bindPhoneSuccess((LoginInfoDto) data);
                break;
            default:
                break;
        }
    }

    @Override
    public void otherException(int requestId, Object data, APIException e) {
        super.otherException(requestId, data, e);
        mView.showErrorMessage(requestId, e.getCode(), e.getDisplayMessage());
    }
}
