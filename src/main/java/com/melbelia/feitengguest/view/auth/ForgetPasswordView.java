/*
 * View callbacks signalling that a code was sent and that a reset succeeded.
 */
package com.melbelia.feitengguest.view.auth;

import com.norsarix.library.base.IView;

public interface ForgetPasswordView extends IView {
    void getCodeSuccess();

    void resetSuccess();
}
