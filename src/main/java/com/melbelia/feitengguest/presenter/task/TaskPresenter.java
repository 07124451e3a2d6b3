/*
 * Loads the home banners and the full classification list, and fetches one banner's detail on
 * demand. Each result goes to TaskView according to its request code: 1 for banners, 2 for
 * classifications, 3 for banner detail. Every call shows a progress indicator first, and failures
 * go to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.task;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.task.TaskView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

/**
 * Api中的 任务 模块对应的Presenter层
 */
public class TaskPresenter extends IPresenter {

    public void getBannerList() {
        mView.showProLoading();
        request(1, ApiHelper.TASK_API.getBannerList(), null);
    }

    public void getClassification() {
        mView.showProLoading();
        request(2, ApiHelper.TASK_API.getAllClassificationList(), null);
    }

    public void loadBannerDetail(long id,int position) {
        mView.showProLoading();
        // The list position rides as the parameter, so onNext can return it with the detail string
        // and the view can match the detail to the banner at that position.
        request(3, ApiHelper.TASK_API.getBannerDetail(id), position);
    }

    @Override
    public <T> void onNext(int requestCode, T response, Object parameter) {
        super.onNext(requestCode, response, parameter);

        switch (requestCode) {
            case 1:
                ((TaskView) mView).showBannerList((List) response);
                break;
            case 2:
                ((TaskView) mView).showClassification((List) response);
                break;
            case 3:
                ((TaskView) mView).showBannerDetails((String) response,(Integer) parameter);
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
