/*
 * Holds what one list row shows plus the long messageId that identifies the message. createTime is
 * already a string, so the row can show it without parsing a date.
 */
package com.melbelia.feitengguest.dto;

/**
 * One row of the message list.
 */
public class MessageDto {

    private long messageId;
    private String title;
    private String createTime;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
