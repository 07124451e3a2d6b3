/*
 * Declares the banner, classification, mission list, mission detail and mission comment requests,
 * plus accepting a mission and leaving a message. Every method is a POST. The ones without
 * parameters skip form encoding, and the rest send their arguments as form fields.
 */
package com.melbelia.feitengguest.api;

import com.melbelia.feitengguest.dto.BannerDto;
import com.melbelia.feitengguest.dto.ClassificationDto;
import com.melbelia.feitengguest.dto.TaskCommentDto;
import com.melbelia.feitengguest.dto.TaskDetailsDto;
import com.melbelia.feitengguest.dto.TaskListDto;
import com.norsarix.library.dto.EmptyDto;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TaskApi {
    @POST("app/banner/getBannerList.json")
    Observable<List<BannerDto>> getBannerList();

    @POST("app/common/getAllClassificationList.json")
    Observable<List<ClassificationDto>> getAllClassificationList();

    /**
     * Both getTaskList overloads hit the same path and differ only in whether the third field is
     * classificationId or title. A literal null as the third argument is ambiguous and will not
     * compile, so it must be cast to choose one.
     */
    @FormUrlEncoded
    @POST("app/mission/findMissionByPageList.json")
    Observable<List<TaskListDto>> getTaskList(@Field("pageNumber") Integer pageNumber,
                                              @Field("pageSize") Integer pageSize,
                                              @Field("classificationId") Integer classification);
    @FormUrlEncoded
    @POST("app/mission/findMissionByPageList.json")
    Observable<List<TaskListDto>> getTaskList(@Field("pageNumber") Integer pageNumber,
                                              @Field("pageSize") Integer pageSize,
                                              @Field("title") String title);
    /**
     * missionId is a primitive long, so it is always sent; boxed Integer fields elsewhere are left
     * out of the form when null.
     */
    @FormUrlEncoded
    @POST("app/mission/findMissionDetailByMissionId.json")
    Observable<TaskDetailsDto> getTaskDetail(@Field("missionId") long missionId);

    /**
     * The response body is typed as a plain String rather than a dto.
     */
    @FormUrlEncoded
    @POST("app/banner/getH5Content.json")
    Observable<String> getBannerDetail(@Field("bannerId") long bannerId);

    @FormUrlEncoded
    @POST("app/mission/seeMessage.json")
    Observable<List<TaskCommentDto>> getTaskComment(@Field("missionId") long missionId,
                                                    @Field("pageNumber") Integer pageNumber,
                                                    @Field("pageSize") Integer pageSize);

    @FormUrlEncoded
    @POST("app/mission/acceptMission.json")
    Observable<EmptyDto> acceptMission(@Field("missionId") long missionId);

    @FormUrlEncoded
    @POST("app/mission/leaveMessage.json")
    Observable<EmptyDto> leaveMessage(@FieldMap Map<String,Object> map);
}
