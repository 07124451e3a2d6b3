/*
 * Loads one page of the user's tasks filtered by status, and passes it to the MyTaskView together
 * with the page number it was requested for. Errors are forwarded with code and display message.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.view.mine.MyTaskView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

public class MyTaskPresenter extends IPresenter {
    public void loadTaskList(int pageNum, int status) {
        mView.showProLoading();
        // The argument order is status, pageNum, then a page size of 20. pageNum is also the
        // request object, read back as Integer in onNext.
        request(1, ApiHelper.USER_API.getTaskList(status, pageNum, 20), pageNum);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        if (id == 1) {
            ((MyTaskView) mView).showTaskList((List) t, (Integer) object);
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
