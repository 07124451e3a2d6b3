/*
 * View callback invoked once a submission has been committed successfully.
 */
package com.melbelia.feitengguest.view.mine;

import com.norsarix.library.base.IView;

public interface FeelBackView extends IView {
    void commitSuccess();
}
