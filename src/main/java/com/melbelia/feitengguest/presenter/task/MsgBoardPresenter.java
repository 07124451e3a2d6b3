/*
 * Sends a task message with its text and image URLs to the task API and reports the outcome to the
 * attached MsgBoardView. A progress indicator is shown before the request. Request code 1 ties the
 * reply back to commitSuccess, and any API error goes to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.task;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.task.MsgBoardView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.HashMap;
import java.util.Map;

/**
 * 信息留言板对应的Presenter
 */
public class MsgBoardPresenter extends IPresenter {

    public void commitMessage(long taskId, String content, String imgUrl) {
        mView.showProLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("missionId", taskId);
        map.put("comment", content);
        map.put("imgUrls", imgUrl);

        // Code 1 is the only code this presenter sends, and no parameter is passed because success
        // carries no data back to the view.
        request(1, ApiHelper.TASK_API.leaveMessage(map), null);
    }

    @Override
    public <T> void onNext(int requestCode, T response, Object parameter) {
        super.onNext(requestCode, response, parameter);

        switch (requestCode) {
            case 1:
                ((MsgBoardView) mView).commitSuccess();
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
