/*
 * Runs the phone change check in two calls. getCode requests a verification code for a phone as
 * request 1. checkPhone then verifies phone and code as request 2 and returns a
 * CheckPhoneTokenDto. Each step shows the loading indicator and reports to the ResetPhoneView by
 * request id.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.CheckPhoneTokenDto;
import com.melbelia.feitengguest.view.mine.ResetPhoneView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class ResetPhonePresenter extends IPresenter {
    public void getCode(String phone) {
        mView.showProLoading();
        // The second argument is the fixed string "3" and is sent as given.
        request(1, ApiHelper.AUTH_API.getCode(phone, "3"), null);
    }

    public void checkPhone(String phone, String code) {
        mView.showProLoading();
        request(2, ApiHelper.AUTH_API.checkPhone(phone, code), null);
    }


    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((ResetPhoneView) mView).getCodeSuccess();
                break;
            case 2:
                ((ResetPhoneView) mView).checkPhone((CheckPhoneTokenDto) t);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
