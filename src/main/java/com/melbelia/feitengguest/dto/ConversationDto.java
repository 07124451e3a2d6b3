/*
 * Splits the signed-in user's chat partners into one master and a list of apprentices. The master
 * is held apart from the many apprentices, and it is null when the data has none.
 */
package com.melbelia.feitengguest.dto;

import java.util.List;

/**
 * My master and my apprentices, each with the chat id, name and avatar the chat screen needs.
 */
public class ConversationDto {

    private MemberBean master;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through here.
     * The field is null, not empty, when never set.
     */
    private List<MemberBean> apprentices;

    public MemberBean getMaster() {
        return master;
    }

    public void setMaster(MemberBean master) {
        this.master = master;
    }

    public List<MemberBean> getApprentices() {
        return apprentices;
    }

    public void setApprentices(List<MemberBean> apprentices) {
        this.apprentices = apprentices;
    }

    /**
     * One person to chat with.
     */
    public static class MemberBean {

        /**
         * The id the chat side uses for this person. LoginInfoDto has a field of the same name for
         * the signed-in account.
         */
        private String hxId;
        private String nickName;
        private String headPhoto;

        public String getHxId() {
            return hxId;
        }

        public void setHxId(String hxId) {
            this.hxId = hxId;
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
    }
}
