package com.melbelia.feitengguest.view.task;

import com.norsarix.library.base.IView;

/**
 * Describe: 留言板View
 */
public interface MsgBoardView extends IView {
    /**
     * 提交留言成功
     */
    void commitSuccess();
}
