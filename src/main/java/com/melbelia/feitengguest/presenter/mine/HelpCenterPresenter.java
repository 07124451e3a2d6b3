/*
 * Drives the help center screen in two steps. loadlist fetches the list of HelpCenterDto entries
 * as request 1. loadArticleDetails then fetches the article for one chosen entry as request 2.
 * Both show the loading indicator first, and onNext routes each result to the matching
 * HelpCenterView method by request id.
 */
package com.melbelia.feitengguest.presenter.mine;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.HelpCenterDto;
import com.melbelia.feitengguest.view.mine.HelpCenterView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

import java.util.List;

public class HelpCenterPresenter extends IPresenter {
    public void loadlist() {
        mView.showProLoading();
        request(1, ApiHelper.USER_API.getHelpList(), null);
    }

    public void loadArticleDetails(HelpCenterDto helpCenterDto) {
        mView.showProLoading();
        // Only the entry's id goes to the server. Its name travels as the request object, and
        // onNext passes it alongside the article to showDetail, so helpCenterDto must not be null.
        request(2, ApiHelper.USER_API.getArticleDetails(helpCenterDto.id), helpCenterDto.name);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((HelpCenterView) mView).showList((List<HelpCenterDto>) t);
                break;
            case 2:
                ((HelpCenterView) mView).showDetail((ArticleDetailDto) t, (String) object);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }
}
