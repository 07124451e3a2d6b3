/*
 * View callback invoked once a password reset has succeeded.
 */
package com.melbelia.feitengguest.view.mine;

import com.norsarix.library.base.IView;

public interface ResetPasswordView extends IView {
    void resetSuccess();
}
