/*
 * View callback, withSuccess, invoked when this withdraw screen's request succeeds.
 */
package com.melbelia.feitengguest.view.mine;

import com.norsarix.library.base.IView;

public interface WithdrawView extends IView {
    void withSuccess();
}
