/*
 * View callbacks for a sent code, and for the CheckPhoneTokenDto passed to checkPhone.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.CheckPhoneTokenDto;
import com.norsarix.library.base.IView;

public interface ResetPhoneView extends IView {
    void getCodeSuccess();

    void checkPhone(CheckPhoneTokenDto dto);
}
