/*
 * Holds one account's session string, chat login pair and profile fields as plain strings with no
 * checks. The whole object is kept as one unit, so any field added here is kept with it.
 */
package com.melbelia.feitengguest.dto;

/**
 * The signed-in account returned by login, third-party login, register and bind phone; also kept whole in Hawk "login_info".
 */
public class LoginInfoDto {

    /**
     * Null until a sign-in response fills it; nothing here tells an empty session from a missing
     * one.
     */
    private String sessionId;
    /**
     * hxId and hxPassword belong together as the chat sign-in pair. ConversationDto.MemberBean
     * carries only the hxId half, for other people.
     */
    private String hxId;
    private String hxPassword;
    private String phone;
    private String nickName;
    private String headPhoto;
    private String recommendCode;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getHxId() {
        return hxId;
    }

    public void setHxId(String hxId) {
        this.hxId = hxId;
    }

    public String getHxPassword() {
        return hxPassword;
    }

    public void setHxPassword(String hxPassword) {
        this.hxPassword = hxPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getRecommendCode() {
        return recommendCode;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }
}
