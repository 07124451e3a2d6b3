// Stand-in for Easemob's EMError (error codes of the chat client).
package com.hyphenate.chat;

public class EMError {
    public static final int INVALID_USER_NAME = 101;
    public static final int INVALID_PASSWORD = 102;
    public static final int USER_LOGIN_ANOTHER_DEVICE = 206;
}
