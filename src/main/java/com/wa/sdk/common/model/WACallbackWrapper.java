/*
 * Lets code report outcomes without checking for a listener, because a null callback given to the
 * constructor turns all three methods into no-ops.
 */
package com.wa.sdk.common.model;

/**
 * Passes each call on to the wrapped callback when there is one.
 */
public class WACallbackWrapper<T> implements WACallback<T> {
    /**
     * May be null; it is fixed at construction, so the null checks below give the same answer on
     * every call.
     */
    private final WACallback<T> mCallback;

    public WACallbackWrapper(WACallback<T> callback) {
        mCallback = callback;
    }

    @Override
    public void onSuccess(int code, String message, T result) {
        if (mCallback != null) {
            mCallback.onSuccess(code, message, result);
        }
    }

    @Override
    public void onCancel() {
        if (mCallback != null) {
            mCallback.onCancel();
        }
    }

    @Override
    public void onError(int code, String message, T result, Throwable throwable) {
        if (mCallback != null) {
            mCallback.onError(code, message, result, throwable);
        }
    }
}
