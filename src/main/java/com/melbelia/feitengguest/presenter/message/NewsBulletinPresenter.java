/*
 * Fetches the bulletin message list page by page, and a single message's detail, for a
 * NewsBulletinView. Request id 1 is the list and id 2 is the detail. onNext switches on that id to
 * pick the cast and the view callback. Errors from either request reach the view through
 * showErrorMessage with the same id.
 */
package com.melbelia.feitengguest.presenter.message;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.MessageDetailDto;
import com.melbelia.feitengguest.dto.MessageDto;
import com.melbelia.feitengguest.view.message.NewsBulletinView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

public class NewsBulletinPresenter extends IPresenter {
    public void loadMessageList(int pageNum) {
        // Page size is fixed at 20. pageNum is passed as the request object, and onNext casts it
        // back to Integer so the view knows which page the list belongs to. Unlike the other loads
        // here, no loading indicator is shown first.
        request(1, ApiHelper.MESSAGE_API.getMessageList(20, pageNum), pageNum);
    }

    public void loadMessageDetail(long id) {
        request(2, ApiHelper.MESSAGE_API.getMessageDetail(id), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((NewsBulletinView) mView).showMessageList((List<MessageDto>) t, (Integer) object);
                break;
            case 2:
                ((NewsBulletinView) mView).showMessageDetail((MessageDetailDto) t);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }


}
