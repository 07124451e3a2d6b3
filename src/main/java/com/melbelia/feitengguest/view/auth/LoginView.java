/*
 * View callbacks for code delivery, for a login result with an int type, for loginThird with a
 * LoginInfoDto and a params map, and for article detail display.
 */
package com.melbelia.feitengguest.view.auth;

import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.norsarix.library.base.IView;

import java.util.Map;

public interface LoginView extends IView {
    void getCodeSuccess();

    void registerOrLoginSuccess(LoginInfoDto loginInfoDto, int type);

    void loginThird(LoginInfoDto loginInfoDto, Map<String, Object> params);

    void showDetail(ArticleDetailDto dto);
}
