package com.melbelia.feitengguest.view.task;

import com.melbelia.feitengguest.dto.TaskCommentDto;
import com.melbelia.feitengguest.dto.TaskDetailsDto;
import com.norsarix.library.base.IView;

import java.util.List;

/**
 * Describe: 任务详情View
 */
public interface TaskDetailsView extends IView {
    /**
     * 展示任务基础信息
     */
    void showTaskDetails(TaskDetailsDto taskInfo);

    /**
     * 展示任务备注留言列表
     */
    void showTaskCommentList(List<TaskCommentDto> msgList, int total);

    /**
     * 提交接单成功
     */
    void acceptTaskSuccess();


}
