/*
 * Result type of both sendRequest overloads and inviteFriendUI: the request id and the recipient
 * list, fixed at construction, with the list handed back as the same reference.
 */
package com.wa.sdk.social.model;

import java.util.List;

public class WARequestSendResult {
    private final String requestId;
    private final List<String> recipients;

    public WARequestSendResult(String requestId, List<String> recipients) {
        this.requestId = requestId;
        this.recipients = recipients;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<String> getRecipients() {
        return recipients;
    }
}
