// Stand-in for Easemob's EMMessage (one chat message).
package com.hyphenate.chat;

import java.util.UUID;

public class EMMessage {
    /**
     * Only text and image exist here, whereas the SDK's Type also has voice, video, location, file
     * and others.
     */
    public enum Type {TXT, IMAGE}

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Type type;
    private final EMMessageBody body;
    private final String to;
    String from;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    public static EMMessage createImageSendMessage(String localUrl, String to) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(localUrl), to);
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
