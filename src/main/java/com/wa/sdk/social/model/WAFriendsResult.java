/*
 * Result type of queryFriends and queryInvitableFriends, wrapping the friend list as given.
 */
package com.wa.sdk.social.model;

import java.util.List;

public class WAFriendsResult {
    private final List<String> friends;

    public WAFriendsResult(List<String> friends) {
        this.friends = friends;
    }

    public List<String> getFriends() {
        return friends;
    }
}
