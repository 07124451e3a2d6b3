/*
 * Marker view interface adding nothing beyond the methods of IView.
 */
package com.melbelia.feitengguest.view;

import com.norsarix.library.base.IView;

public interface WebViewView extends IView {
}
