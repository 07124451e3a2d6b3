/*
 * Empty presenter; everything it does comes from IPresenter.
 */
package com.melbelia.feitengguest.presenter.message;

import com.norsarix.library.base.IPresenter;

public class BizChatPresenter extends IPresenter {
}
