/*
 * Plain holder for the envelope's code, message and data, filled through its setters; data stays
 * an untyped Object.
 */
package com.norsarix.library.http;

/**
 * The server's envelope around every answer: code, message and data.
 */
public class Response {
    /**
     * Matched exactly by isCodeValid; any other value, including 0 from an unset code, is not a
     * success.
     */
    public static final int SUCCESS = 2000000;

    private int code;
    private String message;
    /**
     * Untyped, so readers must cast or convert it to the expected shape.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * True when the code is the success code (the data is then valid).
     */
    public boolean isCodeValid() {
        return code == SUCCESS;
    }
}
