/*
 * Backs the login screen: getCode, register, login, loadArticleDetails and loginThrid each show a
 * loading indicator and then issue requests 1 to 5. onNext sends each result to the matching
 * LoginView method. The extra argument carries context through to the view: for register and login
 * it is an Integer marking which one ran, and for third-party login it is the request map itself.
 */
package com.melbelia.feitengguest.presenter.auth;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.melbelia.feitengguest.view.auth.LoginView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.utils.CheckUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends IPresenter {


    public void getCode(String phone) {
        mView.showProLoading();
        request(1, ApiHelper.AUTH_API.getCode(phone, "1"), null);
    }

    public void register(String phone, String code, String pwd, String recommend) {
        mView.showProLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("phoneCode", code);
        map.put("password", pwd);
        map.put("repeatPassword", pwd);
        if (!CheckUtil.isNull(recommend))
            map.put("recommendCode", recommend);
        // Extra 1 marks a registration; case 2 in onNext hands it to registerOrLoginSuccess.
        request(2, ApiHelper.AUTH_API.register(map), 1);
    }

    public void login(String phone, String pwd) {
        mView.showProLoading();
        // Extra 2 marks a login, so the view can tell it apart from registration, because both
        // reach the same callback.
        request(3, ApiHelper.AUTH_API.login(phone, pwd), 2);
    }

    public void loadArticleDetails(int code) {
        mView.showProLoading();
        // The int code is passed through to getArticleDetails unchanged.
        request(4, ApiHelper.USER_API.getArticleDetails(code), null);
    }

    /**
     * 第三方登录
     */
    public void loginThrid(String openId, String nickName, String photo, int status) {
        mView.showProLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id", openId);
        map.put("nickName", nickName);
        map.put("headPhoto", photo);
        // The status argument is sent under the key "type".
        map.put("type", status);
        // The same map is sent as the request body and as extra, so loginThird receives the exact
        // id, nickname, photo and type that were submitted.
        request(5, ApiHelper.AUTH_API.loginByThird(map), map);

    }

    @Override
    public <T> void onNext(int requestId, T data, Object extra) {
        super.onNext(requestId, data, extra);
        switch (requestId) {
            case 1:
                ((LoginView) mView).getCodeSuccess();
                break;
            case 2:
            // Cases 2 and 3 share one branch; extra is cast to Integer, which holds because
            // register and login pass 1 and 2.
            case 3:
                ((LoginView) mView).registerOrLoginSuccess((LoginInfoDto) data, (Integer) extra);
                break;
            case 4:
                ((LoginView) mView).showDetail((ArticleDetailDto) data);
                break;
            case 5:
                ((LoginView) mView).loginThird((LoginInfoDto) data, (Map<String, Object>) extra);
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
