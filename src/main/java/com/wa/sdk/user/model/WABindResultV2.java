package com.wa.sdk.user.model;

/**
 * The V2 form of a bind result.
 */
public class WABindResultV2 {
    private final WABindResult bindResult;

    public WABindResultV2(WABindResult bindResult) {
        this.bindResult = bindResult;
    }

    public WABindResult getBindResult() {
        return bindResult;
    }
}
