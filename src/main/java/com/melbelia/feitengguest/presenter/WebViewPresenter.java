/*
 * Declares no members, so it behaves exactly as IPresenter.
 */
package com.melbelia.feitengguest.presenter;

import com.norsarix.library.base.IPresenter;

public class WebViewPresenter extends IPresenter {
}
