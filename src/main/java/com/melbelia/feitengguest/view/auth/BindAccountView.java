/*
 * View callbacks for a sent code and for phone binding, which delivers a LoginInfoDto.
 */
package com.melbelia.feitengguest.view.auth;

import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.norsarix.library.base.IView;

public interface BindAccountView extends IView {
    void getCodeSuccess();

    void bindPhoneSuccess(LoginInfoDto loginInfoDto);
}
