/*
 * Serves the invite screen with two independent requests. The balance is request 1 and a fixed
 * article is request 2. Each shows the loading indicator and is delivered to the InviteView by its
 * id, and errors from both go to showErrorMessage.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.BalanceDto;
import com.melbelia.feitengguest.view.mine.InviteView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class InvitePresenter extends IPresenter {
    public void loadBalance() {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.laodBalance(), null);
    }

    public void loadArticleDetails() {
        mView.showProLoading();
        // The article id is fixed at 10 here. MinePresenter and SettingPresenter take the id from
        // their caller instead.
        request(2, ApiHelper.USER_API.getArticleDetails(10), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        // Cases are matched by id, so their order in the switch has no effect.
        switch (id) {
            case 2:
                ((InviteView) mView).showDetail((ArticleDetailDto) t);
                break;
            case 1:
                ((InviteView) mView).showBalance((BalanceDto) t);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
