/*
 * Carries one short url string, the result type of the user-centre notice calls.
 */
package com.wa.sdk.user.model;

public class WAShortUrlResult {
    private final String shortUrl;

    public WAShortUrlResult(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
