/*
 * The user returned by WAIUser.getAccountInfo, holding two immutable strings: the id and the
 * platform name.
 */
package com.wa.sdk.user.model;

public class WAUser {
    private final String id;
    private final String platform;

    public WAUser(String id, String platform) {
        this.id = id;
        this.platform = platform;
    }

    public String getId() {
        return id;
    }

    public String getPlatform() {
        return platform;
    }
}
