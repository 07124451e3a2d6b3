/*
 * Handles a password reset: getCode sends code type "2", and resetPwd submits the phone, code and
 * new password. Both show a loading indicator first. onNext maps request 1 to getCodeSuccess and
 * request 2 to resetSuccess, and failures go to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.auth;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.auth.ForgetPasswordView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class ForgetPasswordPresenter extends IPresenter {


    public void getCode(String phone) {
        mView.showProLoading();
        request(1, ApiHelper.AUTH_API.getCode(phone, "2"), null);
    }

    public void resetPwd(String phone, String code, String pwd) {
        mView.showProLoading();
        // pwd is passed twice, as the new password and its repeat, so the two always match.
        request(2, ApiHelper.AUTH_API.forgetPassword(phone, code, pwd, pwd), null);
    }


    @Override
    public <T> void onNext(int requestId, T data, Object extra) {
        super.onNext(requestId, data, extra);
        switch (requestId) {
            case 1:
                ((ForgetPasswordView) mView).getCodeSuccess();
                break;
            case 2:
                ((ForgetPasswordView) mView).resetSuccess();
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
