/*
 * Result type of signInGame and getPlayerInfo: a player's id and display name, both fixed at
 * construction.
 */
package com.wa.sdk.social.model;

public class WAPlayer {
    private final String id;
    private final String displayName;

    public WAPlayer(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }
}
