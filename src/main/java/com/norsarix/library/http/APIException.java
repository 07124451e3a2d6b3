/*
 * Unchecked exception carrying a server code and message; isLoginExpired compares the code with
 * LOGIN_EXPIRED.
 */
package com.norsarix.library.http;

/**
 * A response whose code is not a success, carrying the server's code and message.
 */
public class APIException extends RuntimeException {
    /** The server's code for an expired or missing login. */
    public static final String LOGIN_EXPIRED = "5000102";

    private String code;
    private String displayMessage;

    public APIException(String code, String message) {
        super(message);
        this.code = code;
        // Holds the same text as getMessage.
        this.displayMessage = message;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public boolean isLoginExpired() {
        // Compared from the constant side, so a null code gives false.
        return LOGIN_EXPIRED.equals(code);
    }
}
