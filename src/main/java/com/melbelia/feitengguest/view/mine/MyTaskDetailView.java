/*
 * View callbacks that display a task's details and report a successful commit.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.MyTaskDetailDto;
import com.norsarix.library.base.IView;

public interface MyTaskDetailView extends IView {
    void showTaskDetails(MyTaskDetailDto dto);

    void commitSuccess();
}
