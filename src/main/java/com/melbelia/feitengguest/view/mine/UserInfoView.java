/*
 * Callbacks for a profile screen. Each reset method receives one updated field, and resetSex takes
 * an int. Further methods report binding params, an AuthInfoDto and an AliAuthInfoDto.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.AliAuthInfoDto;
import com.melbelia.feitengguest.dto.AuthInfoDto;
import com.norsarix.library.base.IView;

import java.util.Map;

public interface UserInfoView extends IView {
    void resetNickName(String s);

    void resetName(String s);

    void resetAvatar(String s);

    void resetBirthday(String s);

    void resetSex(int s);

    void bindSuccess(Map<String, Object> params);

    void showAuthInfo(AuthInfoDto dto);

    void handleInfo(AliAuthInfoDto dto);
}
