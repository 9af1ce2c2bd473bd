/*
 * Bind outcome holding a WAResult code and message with a null data payload, plus an account
 * string.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WABindResult extends WAResult<Void> {
    private final String account;

    public WABindResult(int code, String message, String account) {
        super(code, message, null);
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
