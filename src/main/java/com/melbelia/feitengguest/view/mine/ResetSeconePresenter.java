/*
 * Drives a phone-reset screen. Action 1 asks for a code with type "3", and action 2 submits the
 * new mobile, the verification code and the old token. Successes are routed to ResetSeconeView by
 * action number, and API errors go to showErrorMessage.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class ResetSeconePresenter extends IPresenter {

    public void getCode(String mobile) {
        mView.showProLoading();
        request(1, ApiHelper.AUTH_API.getCode(mobile, "3"), null);
    }

    public void resetPhone(String newmobile, String phoneverification, String oldtoken) {
        mView.showProLoading();
        request(2, ApiHelper.AUTH_API.resetPhone(newmobile, phoneverification, oldtoken), null);
    }

    /**
     * mView must implement ResetSeconeView, or the casts below fail.
     */
    @Override
    public <T> void onNext(int action, T t, Object other) {
        super.onNext(action, t, other);
        switch (action) {
            case 1:
                ((ResetSeconeView) mView).getCodeSuccess();
                break;
            case 2:
                ((ResetSeconeView) mView).resetSuccess();
                break;
        }
    }

    @Override
    public void otherException(int action, Object other, APIException e) {
        super.otherException(action, other, e);
        // The action number is passed along so the view can tell which request failed.
        mView.showErrorMessage(action, e.getCode(), e.getDisplayMessage());
    }

}
