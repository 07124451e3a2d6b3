/*
 * Fetches one article by a caller-supplied id for the MineView. This is request 1, which shows the
 * loading indicator and passes the ArticleDetailDto to showDetail on success. Errors are forwarded
 * with code and display message.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.view.mine.MineView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class MinePresenter extends IPresenter {
    public void loadArticleDetails(int articleId) {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.getArticleDetails(articleId), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((MineView) mView).showDetail((ArticleDetailDto) t);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
