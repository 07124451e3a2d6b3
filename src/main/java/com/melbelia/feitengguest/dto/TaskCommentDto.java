/*
 * Holds one commenter's name and avatar, the comment text, attached images and the merchant's
 * reply. Everything is a string except the time.
 */
package com.melbelia.feitengguest.dto;

/**
 * One comment on a task, with the merchant's reply; createTimeStamp is in seconds.
 */
public class TaskCommentDto {

    private String headPhoto;
    private String nickName;
    private String comment;
    /**
     * Seconds, so multiply by 1000 before passing it to millisecond APIs such as java.util.Date.
     * For example, 1,000,000 s becomes 1,000,000,000 ms.
     */
    private long createTimeStamp;
    /**
     * All images are held in one String rather than a list.
     */
    private String imgUrls;
    /**
     * Null when the data has no reply.
     */
    private String replyContent;

    public String getHeadPhoto() {
        return headPhoto;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(long createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
