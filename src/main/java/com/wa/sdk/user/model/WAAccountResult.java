package com.wa.sdk.user.model;

import java.util.List;

/**
 * The accounts bound to the signed-in user.
 */
public class WAAccountResult {
    private final List<String> accounts;

    public WAAccountResult(List<String> accounts) {
        this.accounts = accounts;
    }

    public List<String> getAccounts() {
        return accounts;
    }
}
