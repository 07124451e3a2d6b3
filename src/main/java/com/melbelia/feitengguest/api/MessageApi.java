/*
 * Declares the message detail, paged message list and master/apprentice list requests as POST
 * calls that return Observables.
 */
package com.melbelia.feitengguest.api;

import com.melbelia.feitengguest.dto.ConversationDto;
import com.melbelia.feitengguest.dto.MessageDetailDto;
import com.melbelia.feitengguest.dto.MessageDto;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MessageApi {
    @FormUrlEncoded
    @POST("app/accountMessage/getMessageView.json")
    Observable<MessageDetailDto> getMessageDetail(@Field("messageId") Long msgId);
    /**
     * pageSize comes before pageNumber here, the reverse of TaskApi.getTaskList; both are Integer,
     * so swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST("app/accountMessage/getAccountMessageDtoList.json")
    Observable<List<MessageDto>> getMessageList(@Field("pageSize") Integer pageSize,
                                                @Field("pageNumber") Integer pageNumber);

    @POST("app/account/getAccountMasterAndApprenticeList.json")
    Observable<ConversationDto> getAccountMasterAndApprenticeList();
}
