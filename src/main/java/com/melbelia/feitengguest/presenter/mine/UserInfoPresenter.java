/*
 * Edits the user profile field by field and also reads third-party and certification info. Each
 * public method shows the loading indicator and issues its own request id, from 1 to 8. For ids 1
 * through 5, onNext ignores the server response and passes back the value that was sent, taken
 * from the request object. The view can therefore update its display with exactly what it asked to
 * store. Ids 7 and 8 pass the response DTO instead, and errors for any id go to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.AliAuthInfoDto;
import com.melbelia.feitengguest.dto.AuthInfoDto;
import com.melbelia.feitengguest.view.mine.UserInfoView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.HashMap;
import java.util.Map;

public class UserInfoPresenter extends IPresenter {
    public void resetHeadPhoto(String pic) {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.resetHeadPhoto(pic), pic);
    }

    public void resetName(String realName) {
        mView.showProLoading();
        request(2, ApiHelper.USER_API.resetName(realName), realName);
    }

    public void resetNickName(String nickName) {
        mView.showProLoading();
        request(3, ApiHelper.USER_API.resetNickName(nickName), nickName);
    }

    public void resetSex(int sex) {
        mView.showProLoading();
        // The int is boxed to Integer as the request object, which is why onNext casts it back to
        // Integer.
        request(4, ApiHelper.USER_API.resetSex(sex), sex);
    }

    public void resetBirthday(int year, int month) {
        mView.showProLoading();
        // The request object is the text year-month without zero padding. For example, year 1990
        // and month 3 give "1990-3", and that string is what resetBirthday receives.
        request(5, ApiHelper.USER_API.resetBirthday(year, month), year + "-" + month);
    }

    public void bindThird(String openid, int type) {
        mView.showProLoading();
        // openid and type go to the server as separate arguments. The map is built only so
        // bindSuccess can read back what was bound.
        Map<String, Object> map = new HashMap<>();
        map.put("openid", openid);
        map.put("type", type);
        request(6, ApiHelper.USER_API.bindThree(openid, type), map);
    }

    public void getAliAuthInfo() {
        mView.showProLoading();
        request(7, ApiHelper.USER_API.getAliInfo(), null);
    }

    public void loadAuthInfo() {
        mView.showProLoading();
        request(8, ApiHelper.USER_API.getAuthInfo(), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((UserInfoView) mView).resetAvatar((String) object);
                break;
            case 2:
                ((UserInfoView) mView).resetName((String) object);
                break;
            case 3:
                ((UserInfoView) mView).resetNickName((String) object);
                break;
            case 4:
                ((UserInfoView) mView).resetSex((Integer) object);
                break;
            case 5:
                ((UserInfoView) mView).resetBirthday((String) object);
                break;
            case 6:
                ((UserInfoView) mView).bindSuccess((Map<String, Object>) object);
                break;
            case 7:
                ((UserInfoView) mView).handleInfo((AliAuthInfoDto) t);
                break;
            case 8:
                ((UserInfoView) mView).showAuthInfo((AuthInfoDto) t);
                break;
        }
    }

    @Override
    public void otherException(int id, Object object, APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
