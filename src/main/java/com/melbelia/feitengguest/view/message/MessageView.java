/*
 * Marker view interface declaring nothing beyond what IView provides.
 */
package com.melbelia.feitengguest.view.message;

import com.norsarix.library.base.IView;

public interface MessageView extends IView {

}
