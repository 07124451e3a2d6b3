/*
 * View callbacks that display an AuthInfoDto and signal that authentication was committed.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.AuthInfoDto;
import com.norsarix.library.base.IView;

public interface RNCertificationView extends IView {
    void showAuthInfo(AuthInfoDto dto);

    void commitAuth();
}
