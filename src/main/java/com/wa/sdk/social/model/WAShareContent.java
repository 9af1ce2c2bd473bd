/*
 * Immutable pair of a share's title and text, both fixed when the object is constructed.
 */
package com.wa.sdk.social.model;

public class WAShareContent {
    private final String title;
    private final String text;

    public WAShareContent(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
