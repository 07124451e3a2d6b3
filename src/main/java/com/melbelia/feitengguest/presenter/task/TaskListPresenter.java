/*
 * Fetches task lists filtered by a state value, 20 per page, and passes each page to TaskListView;
 * errors go to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.task;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.task.TaskListView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

/**
 * 任务列表对应的presenter
 */
public class TaskListPresenter extends IPresenter {

    public void getTaskList(int pageNum, int state) {
        mView.showProLoading();
        // Calls the same task API method name as the keyword search, but here with an int state.
        // pageNum rides along as the parameter and comes back as the Integer given to
        // showTaskList.
        request(1, ApiHelper.TASK_API.getTaskList(pageNum, 20, state), pageNum);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onNext(int requestCode, T response, Object parameter) {
        super.onNext(requestCode, response, parameter);

        switch (requestCode) {
            case 1:

                ((TaskListView) mView).showTaskList((List) response, (Integer) parameter);
                break;
        }
    }

    @Override
    public void otherException(int requestCode, Object parameter, APIException e) {
        super.otherException(requestCode, parameter, e);
        // 请求失败
        mView.showErrorMessage(requestCode, e.getCode(), e.getDisplayMessage());
    }
}
