/*
 * Result of a code, message and typed data that no setter can change. The no-argument constructor
 * leaves the code 0 and the message and data null.
 */
package com.wa.sdk.common.model;

public class WAResult<T> {
    private int code;
    private String message;
    private T data;

    public WAResult() {
    }

    public WAResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
