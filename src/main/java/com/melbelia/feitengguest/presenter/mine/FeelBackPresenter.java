/*
 * Sends user feedback text through request 1 and tells the FeelBackView when the server accepts
 * it. Errors are forwarded to the view with their code and display message.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.mine.FeelBackView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class FeelBackPresenter extends IPresenter {
    public void commitContent(String str) {
        request(1, ApiHelper.USER_API.commitFeedBack(str), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        // The response body is ignored; only the fact of success reaches the view.
        if (id == 1) {
            ((FeelBackView) mView).commitSuccess();
        }
    }

    @Override
    public void otherException(int id, final Object object, APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
