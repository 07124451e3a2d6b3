package com.melbelia.feitengguest.view.task;

import com.melbelia.feitengguest.dto.TaskListDto;
import com.norsarix.library.base.IView;

import java.util.List;

/**
 * Describe: 搜索任务的view
 */
public interface SearchTaskView extends IView {

    /**
     * 展示任务列表数据
     *
     * @param taskList 任务数据
     * @param total    总页数
     */
    void showTaskList(List<TaskListDto> taskList, int total);
}
