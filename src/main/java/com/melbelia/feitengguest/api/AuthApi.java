/*
 * Declares the login, registration, phone verification code, phone rebinding and password change
 * calls as form-encoded POST requests, each returning an Observable of its response type. Methods
 * with fixed parameters map each Java argument to a named form field. loginByThird, register and
 * bindPhone instead take a map built by the caller, whose entries are sent as the fields.
 */
package com.melbelia.feitengguest.api;

import com.melbelia.feitengguest.dto.CheckPhoneTokenDto;
import com.melbelia.feitengguest.dto.LoginInfoDto;
import com.norsarix.library.dto.EmptyDto;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {
    @FormUrlEncoded
    @POST("app/common/login.json")
    Observable<LoginInfoDto> login(@Field("userName") String phone, @Field("password") String password);
    /**
     * Map keys become form field names exactly as given, so the caller alone decides which fields
     * the server receives.
     */
    @FormUrlEncoded
    @POST("app/common/loginByThird.json")
    Observable<LoginInfoDto> loginByThird(@FieldMap Map<String,Object> map);
    /**
     * Returns a CheckPhoneTokenDto rather than the EmptyDto that resetPhone and the other update
     * calls return.
     */
    @FormUrlEncoded
    @POST("app/account/checkPhone.json")
    Observable<CheckPhoneTokenDto> checkPhone(@Field("phone") String phone, @Field("phoneCode") String phoneCode);

    @FormUrlEncoded
    @POST("app/common/getPhoneCode.json")
    Observable<EmptyDto> getCode(@Field("phone") String phone, @Field("type") String type);

    @FormUrlEncoded
    @POST("app/common/registerByPhone.json")
    Observable<LoginInfoDto> register(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("app/account/updatePhoneToNew.json")
    Observable<EmptyDto> resetPhone(@Field("phone") String phone, @Field("phoneCode") String phoneCode, @Field("token") String token);


    /**
     * Both the new password and its repeat are sent as separate fields, and the token travels as
     * an ordinary form field beside them.
     */
    @FormUrlEncoded
    @POST("app/account/updatePassword.json")
    Observable<EmptyDto> resetPassword(@Field("oldPassword") String oldPwd,
                                       @Field("password") String newPwd,
                                       @Field("repeatPassword") String rePwd,
                                       @Field("token") String token);

    @FormUrlEncoded
    @POST("app/common/forgetPwdByPhone.json")
    Observable<EmptyDto> forgetPassword(@Field("phone") String phone,
                                        @Field("phoneCode") String code,
                                        @Field("password") String newPwd,
                                        @Field("repeatPassword") String rePwd);
    @FormUrlEncoded
    @POST("app/account/bindPhone.json")
    Observable<LoginInfoDto> bindPhone(@FieldMap Map<String,Object> map);
}
