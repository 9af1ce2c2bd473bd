/*
 * Result listener with three outcomes: success with a code, message and typed result; cancel; or
 * error with an optional throwable.
 */
package com.wa.sdk.common.model;

public interface WACallback<T> {
    void onSuccess(int code, String message, T result);

    void onCancel();

    void onError(int code, String message, T result, Throwable throwable);
}
