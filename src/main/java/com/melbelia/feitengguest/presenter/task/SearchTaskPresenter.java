/*
 * Searches tasks by keyword one page at a time and hands each page to SearchTaskView, with
 * failures routed to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.task;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.task.SearchTaskView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

/**
 * 搜索任务对应的Presenter
 */
public class SearchTaskPresenter extends IPresenter {

    public void searchTaskList(int pageNum, String key) {
        mView.showProLoading();
        // Pages hold 20 items. pageNum is passed as the request parameter so that onNext can cast
        // it back to Integer and give it to showTaskList along with the list.
        request(1, ApiHelper.TASK_API.getTaskList(pageNum, 20, key), pageNum);
    }

    @Override
    public <T> void onNext(int requestCode, T response, Object parameter) {
        super.onNext(requestCode, response, parameter);

        switch (requestCode) {
            case 1:
                ((SearchTaskView) mView).showTaskList((List) response, (Integer) parameter);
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
