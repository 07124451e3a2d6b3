/*
 * View callback that receives a list of MyTaskDto together with an int page number.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.MyTaskDto;
import com.norsarix.library.base.IView;

import java.util.List;

public interface MyTaskView extends IView {
    void showTaskList(List<MyTaskDto> dtos, int page);
}
