/*
 * Result type of fbQueryReceivedGifts and fbQueryAskForGiftRequests, holding a list of request ids
 * that is stored and returned as given, with no copy.
 */
package com.wa.sdk.social.model;

import java.util.List;

public class WAFBGameRequestResult {
    private final List<String> requestIds;

    public WAFBGameRequestResult(List<String> requestIds) {
        this.requestIds = requestIds;
    }

    public List<String> getRequestIds() {
        return requestIds;
    }
}
