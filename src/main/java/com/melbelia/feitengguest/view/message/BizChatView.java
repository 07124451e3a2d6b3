/*
 * Marker view interface with no methods beyond those inherited from IView.
 */
package com.melbelia.feitengguest.view.message;

import com.norsarix.library.base.IView;

public interface BizChatView extends IView {
}
