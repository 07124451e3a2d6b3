/*
 * Submits a withdrawal of an integer amount through request 1 and calls withSuccess on the
 * WithdrawView when it succeeds. Errors are forwarded with code and display message.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.mine.WithdrawView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.HashMap;
import java.util.Map;

public class WithdrawPrensenter extends IPresenter {
    public void whitDraw(int type, int amount, String alipayAccount, String wechatCode) {
        mView.showProLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("amount", amount);
        map.put("type", type);
        // Type 1 sends wechatCode under wechatImg, and any other type sends alipayAccount under
        // aliAccount. Exactly one of the two is included, and the argument left out is not read at
        // all.
        if (type == 1) {
            map.put("wechatImg", wechatCode);
        } else {
            map.put("aliAccount", alipayAccount);
        }
        request(1, ApiHelper.USER_API.withdrawal(map), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        if (id == 1) {
            ((WithdrawView) mView).withSuccess();
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
