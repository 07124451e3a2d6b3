/*
 * Declares the account-side requests: balance and wallet log, the user's own missions and
 * submissions, profile field updates, feedback, help and article content, third-party binding, the
 * app URL lookup and account verification info. Every method is a POST returning an Observable.
 * The four without arguments skip form encoding. submitMission, withdrawal and
 * commitAccountAuthMsg send a caller-built map as their form fields.
 */
package com.melbelia.feitengguest.api;

import com.melbelia.feitengguest.dto.AliAuthInfoDto;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.AuthInfoDto;
import com.melbelia.feitengguest.dto.BalanceDto;
import com.melbelia.feitengguest.dto.HelpCenterDto;
import com.melbelia.feitengguest.dto.MyTaskDetailDto;
import com.melbelia.feitengguest.dto.MyTaskDto;
import com.melbelia.feitengguest.dto.VersionDto;
import com.melbelia.feitengguest.dto.WalletLogDto;
import com.norsarix.library.dto.EmptyDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {
    @POST("app/account/getBalanceAndRecommend.json")
    Observable<BalanceDto> laodBalance();

    /**
     * pageSize precedes pageNumber here, while getTaskList below takes pageNumber first; the
     * Integer types let a swap compile unnoticed.
     */
    @FormUrlEncoded
    @POST("app/account/getAccountWalletLogList.json")
    Observable<List<WalletLogDto>> laodWalletLog(@Field("pageSize") Integer pageSize,
                                                  @Field("pageNumber") Integer pageNumber);

    /**
     * Shares its name with TaskApi.getTaskList but uses a different path, adds a leading type
     * field and returns MyTaskDto items.
     */
    @FormUrlEncoded
    @POST("app/mission/myMissionList.json")
    Observable<List<MyTaskDto>> getTaskList(@Field("type") Integer type,
                                            @Field("pageNumber") Integer pageNumber,
                                            @Field("pageSize") Integer pageSize);
    @FormUrlEncoded
    @POST("app/mission/submitMission.json")
    Observable<EmptyDto> submitMission(@FieldMap Map<String,Object> map);
    /**
     * Takes a boxed Long, so a null missionId is left out of the form instead of being rejected
     * before sending.
     */
    @FormUrlEncoded
    @POST("app/mission/findMissionDetailByMissionIdAndUserId.json")
    Observable<MyTaskDetailDto> loadMyTaskDetails(@Field("missionId") Long missionId);

    /**
     * Each profile update sends a single field and, unlike AuthApi.resetPhone, no explicit token
     * field.
     */
    @FormUrlEncoded
    @POST("app/account/updateNickName.json")
    Observable<EmptyDto> resetNickName(@Field("nickName") String nickName);

    @FormUrlEncoded
    @POST("app/account/updateName.json")
    Observable<EmptyDto> resetName(@Field("name") String name);

    @FormUrlEncoded
    @POST("app/account/updateSex.json")
    Observable<EmptyDto> resetSex(@Field("sex") Integer sex);

    /**
     * Only year and month are sent; there is no day field.
     */
    @FormUrlEncoded
    @POST("app/account/updateBirth.json")
    Observable<EmptyDto> resetBirthday(@Field("year") Integer year,
                                       @Field("month") Integer month);

    /**
     * The photo is sent as a text form field, not as a multipart file.
     */
    @FormUrlEncoded
    @POST("app/account/updateHeadPhoto.json")
    Observable<EmptyDto> resetHeadPhoto(@Field("headPhoto") String path);

    @FormUrlEncoded
    @POST("app/account/withdrawal.json")
    Observable<EmptyDto> withdrawal(@FieldMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("app/account/commitFeedBack.json")
    Observable<EmptyDto>  commitFeedBack(@Field("content") String content);

    @POST("app/common/getHelpList.json")
    Observable<List<HelpCenterDto>> getHelpList();

    @FormUrlEncoded
    @POST("app/common/getArticleView.json")
    Observable<ArticleDetailDto> getArticleDetails(@Field("articleId") long id);

    /**
     * id is sent as text, while type is an Integer that is dropped from the form when null.
     */
    @FormUrlEncoded
    @POST("app/account/bindThree.json")
    Observable<EmptyDto> bindThree(@Field("id") String id, @Field("type") Integer type);

    @POST("app/common/getAliLoginMsg.json")
    Observable<AliAuthInfoDto> getAliInfo();

    @FormUrlEncoded
    @POST("app/common/getAPPUrl.json")
    Observable<VersionDto> getAPPUrl(@Field("type") Integer type);

    @POST("app/account/getAccountAuthMsg.json")
    Observable<AuthInfoDto> getAuthInfo();

    @FormUrlEncoded
    @POST("app/account/commitAccountAuthMsg.json")
    Observable<EmptyDto> commitAccountAuthMsg(@FieldMap Map<String,Object> params);
}
