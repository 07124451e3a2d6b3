/*
 * Loads a task's details as request 1 and submits the user's answers for that task as request 2.
 * The submission map is built from the answer list and an optional picture URL. On success, onNext
 * either shows the MyTaskDetailDto or calls commitSuccess, chosen by request id.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.MyTaskDetailDto;
import com.melbelia.feitengguest.view.mine.MyTaskDetailView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.utils.CheckUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTaskDetailPresenter extends IPresenter {

    public void loadMyTaskDetail(long Id) {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.loadMyTaskDetails(Id), null);
    }

    /**
     * resultList must not be null, because its size is read before anything else. The same id is
     * sent as missionId.
     */
    public void commitMessage(long id, List<MyTaskDetailDto.ContentExplainDtosBean> resultList, String picUrl) {
        mView.showProLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("missionId", id);
        if (resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                // The first answer uses the key content, and later ones get a 1-based suffix. For
                // example, three answers produce content, content2 and content3. An empty list
                // sends no content keys at all.
                if (i == 0) {
                    map.put("content", resultList.get(i).getContent());
                } else {
                    map.put("content" + (i + 1), resultList.get(i).getContent());
                }
            }
        }
        // imgUrls is sent only when CheckUtil.isNull(picUrl) is false. Otherwise the key is left
        // out of the map entirely.
        if (!CheckUtil.isNull(picUrl)) {
            map.put("imgUrls", picUrl);
        }
        request(2, ApiHelper.USER_API.submitMission(map), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((MyTaskDetailView) mView).showTaskDetails((MyTaskDetailDto) t);
                break;
            case 2:
                ((MyTaskDetailView) mView).commitSuccess();
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
