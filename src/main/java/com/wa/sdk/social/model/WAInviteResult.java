/*
 * Result type of gameInvite, holding the single request id set at construction.
 */
package com.wa.sdk.social.model;

public class WAInviteResult {
    private final String requestId;

    public WAInviteResult(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
