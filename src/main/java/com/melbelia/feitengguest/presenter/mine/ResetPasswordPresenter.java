/*
 * Submits a password reset with phone, verification code and the password typed twice. When
 * request 1 succeeds, the ResetPasswordView is told via resetSuccess. Errors are forwarded with
 * code and display message.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.mine.ResetPasswordView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class ResetPasswordPresenter extends IPresenter {
    public void resetPassword(String phone, String code, String pwd, String rePwd) {
        mView.showProLoading();
        // Both password fields are passed through unchanged. No matching or format check happens
        // in this method.
        request(1, ApiHelper.AUTH_API.resetPassword(phone, code, pwd, rePwd), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        if (id == 1) {
            ((ResetPasswordView) mView).resetSuccess();
        }
    }

    @Override
    public void otherException(int id, final Object object, APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
