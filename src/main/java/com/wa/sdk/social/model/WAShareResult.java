/*
 * Immutable holder of the text carried by a share result.
 */
package com.wa.sdk.social.model;

public class WAShareResult {
    private final String sharedText;

    public WAShareResult(String sharedText) {
        this.sharedText = sharedText;
    }

    public String getSharedText() {
        return sharedText;
    }
}
