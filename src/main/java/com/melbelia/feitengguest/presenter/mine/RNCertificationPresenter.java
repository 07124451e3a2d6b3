/*
 * Handles real-name certification. loadAuthInfo fetches the current AuthInfoDto as request 1.
 * commitAuth packs the name, certificate number and four image values into a map and submits it as
 * request 2. Both show the loading indicator, and onNext reports the result to the
 * RNCertificationView by request id. Errors from either request go to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.AuthInfoDto;
import com.melbelia.feitengguest.view.mine.RNCertificationView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class RNCertificationPresenter extends IPresenter {
    public void loadAuthInfo() {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.getAuthInfo(), null);
    }

    /**
     * Each argument is put into the map as given, with no checks here. holdPhoto maps to
     * handFrontImg and holdBackPhoto maps to handBacktImg.
     */
    public void commitAuth(String realName, String idNumber, String frontPic, String backPic, String holdPhoto, String holdBackPhoto) {
        mView.showProLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("name", realName);
        map.put("certificateNumber", idNumber);
        map.put("certificateFrontImg", frontPic);
        map.put("certificateBackImg", backPic);
        map.put("handFrontImg", holdPhoto);
        map.put("handBacktImg", holdBackPhoto);
        // Only the key set is logged, not the values, so the name and certificate number stay out
        // of the log.
        LogUtil.e("JIA","-----params : "+ map.keySet());
        request(2, ApiHelper.USER_API.commitAccountAuthMsg(map), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((RNCertificationView) mView).showAuthInfo((AuthInfoDto) t);
                break;
            // The response body is ignored here; the view is only told the submission succeeded.
            case 2:
                ((RNCertificationView) mView).commitAuth();
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
