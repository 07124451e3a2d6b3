/*
 * Loads a task's details and its paged comments, and accepts the task. Each action uses its own
 * request code (1, 2, 3), which onNext uses to pick the matching TaskDetailsView callback. Loading
 * details and accepting both show a progress indicator first. Any API error goes to
 * showErrorMessage with the code of the request that failed.
 */
package com.melbelia.feitengguest.presenter.task;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.TaskDetailsDto;
import com.melbelia.feitengguest.view.task.TaskDetailsView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

/**
 * api接口中的 任务详情 对应的P层代码
 */
public class TaskDetailsPresenter extends IPresenter {

    public void loadTaskDetail(long taskId) {
        mView.showProLoading();
        request(1, ApiHelper.TASK_API.getTaskDetail(taskId), null);
    }

    public void loadComment(long taskId, int pageNum) {
        // Unlike the other two calls, this one shows no progress indicator. Comments come 20 per
        // page, and pageNum travels as the parameter so that onNext can pass it to
        // showTaskCommentList.
        request(2, ApiHelper.TASK_API.getTaskComment(taskId, pageNum, 20), pageNum);
    }

    public void acceptTask(long taskId) {
        mView.showProLoading();
        request(3, ApiHelper.TASK_API.acceptMission(taskId), null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onNext(int requestCode, T response, Object parameter) {
        super.onNext(requestCode, response, parameter);
        // A reply whose code is not 1, 2 or 3 falls through the switch and reaches no view
        // callback.
        switch (requestCode) {
            case 1:
                ((TaskDetailsView) mView).showTaskDetails((TaskDetailsDto) response);
                break;
            case 2:
                ((TaskDetailsView) mView).showTaskCommentList((List) response, (Integer) parameter);
                break;
            case 3:
                ((TaskDetailsView) mView).acceptTaskSuccess();
                break;
        }
    }

    @Override
    public void otherException(int requestCode, Object parameter, APIException e) {
        super.otherException(requestCode, parameter, e);
        mView.showErrorMessage(requestCode, e.getCode(), e.getDisplayMessage());
    }
}
