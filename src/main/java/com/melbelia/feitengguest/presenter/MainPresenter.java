/*
 * Asks for the version: checkVersion shows a loading indicator and issues request 1. onNext casts
 * that result to VersionDto and passes it to MainView.showVersion. Any APIException is sent to
 * showErrorMessage with its code and display message.
 */
package com.melbelia.feitengguest.presenter;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.VersionDto;
import com.melbelia.feitengguest.view.MainView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class MainPresenter extends IPresenter {


    public void checkVersion() {
        mView.showProLoading();
        // Request id 1 links this call to the case 1 branch in onNext.
        request(1, ApiHelper.USER_API.getAPPUrl(1), null);
    }

    @Override
    public <T> void onNext(int requestId, T data, Object extra) {
        super.onNext(requestId, data, extra);
        switch (requestId) {
            case 1:
                ((MainView) mView).showVersion((VersionDto) data);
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
