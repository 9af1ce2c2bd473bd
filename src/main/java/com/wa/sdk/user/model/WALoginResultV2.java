package com.wa.sdk.user.model;

/**
 * The V2 form of a login result; the V1 result may be null on an error.
 */
public class WALoginResultV2 {
    private final WALoginResult loginResult;

    public WALoginResultV2(WALoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public WALoginResult getLoginResult() {
        return loginResult;
    }
}
