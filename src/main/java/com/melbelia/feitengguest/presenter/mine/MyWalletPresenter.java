/*
 * Serves the wallet screen with the balance (request 1) and a paged wallet log (request 2). Both
 * show the loading indicator first. onNext routes each result to the MyWalletView by id, and the
 * log's page number is returned alongside the list.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.BalanceDto;
import com.melbelia.feitengguest.view.mine.MyWalletView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

public class MyWalletPresenter extends IPresenter {
    public void loadBalance() {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.laodBalance(), null);
    }

    public void loadWallteLog(int pageNum) {
        mView.showProLoading();
        // Here the page size of 20 comes before pageNum, the reverse of the task list call.
        // pageNum rides along as the request object so showWalletLog knows which page arrived.
        request(2, ApiHelper.USER_API.laodWalletLog(20, pageNum), pageNum);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((MyWalletView) mView).showBalance((BalanceDto) t);
                break;
            case 2:
                ((MyWalletView) mView).showWalletLog((List) t, (Integer) object);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
