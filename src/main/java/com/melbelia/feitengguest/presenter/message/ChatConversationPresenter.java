/*
 * Loads the conversation list for the chat screen. getConversionList shows the loading indicator
 * and issues request 1. When it succeeds, onNext casts the result to ConversationDto and hands it
 * to the ChatConversationView. When it fails, otherException passes the error code and display
 * message to the view, tagged with the same request id.
 */
package com.melbelia.feitengguest.presenter.message;

import com.melbelia.feitengguest.api.ApiHelper;
import com.melbelia.feitengguest.dto.ConversationDto;
import com.melbelia.feitengguest.view.message.ChatConversationView;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.http.APIException;

public class ChatConversationPresenter extends IPresenter {
    public void getConversionList() {
        mView.showProLoading();
        request(1, ApiHelper.MESSAGE_API.getAccountMasterAndApprenticeList(), null);
    }

    @Override
    public <T> void onNext(int id, T t, Object object) {
        super.onNext(id, t, object);
        switch (id) {
            case 1:
                ((ChatConversationView) mView).showConversationList((ConversationDto) t);
                break;
        }
    }

    @Override
    public void otherException(int id, final Object object, final APIException e) {
        super.otherException(id, object, e);
        mView.showErrorMessage(id, e.getCode(), e.getDisplayMessage());
    }


}
