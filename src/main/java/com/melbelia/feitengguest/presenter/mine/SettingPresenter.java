/*
 * Serves the settings screen. It loads an article by caller-supplied id as request 1 and checks
 * for an app version as request 2. Each shows the loading indicator and is routed by id to
 * showDetail or showVersion on the SettingView.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.VersionDto;
import com.melbelia.feitengguest.view.mine.SettingView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class SettingPresenter extends IPresenter {
    public void loadArticleDetails(int artclId) {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.getArticleDetails(artclId), null);
    }

    public void checkVersion() {
        mView.showProLoading();
        // The argument to getAPPUrl is fixed at 1 here.
        request(2, ApiHelper.USER_API.getAPPUrl(1), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((SettingView) mView).showDetail((ArticleDetailDto) t);
                break;
            case 2:
                ((SettingView) mView).showVersion((VersionDto) t);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
