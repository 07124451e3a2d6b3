/*
 * View callbacks that ResetSeconePresenter calls after a code request and after a reset.
 */
package com.melbelia.feitengguest.view.mine;

import com.norsarix.library.base.IView;

public interface ResetSeconeView extends IView {
    void getCodeSuccess();

    void resetSuccess();
}
