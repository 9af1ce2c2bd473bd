/*
 * Holds the request id returned by an account-deletion request.
 */
package com.wa.sdk.user.model;

public class WADeleteResult {
    private final String requestId;

    public WADeleteResult(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
