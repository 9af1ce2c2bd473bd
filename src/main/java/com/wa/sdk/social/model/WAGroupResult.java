/*
 * Result type of getGroupByGid, getCurrentAppLinkedGroup and getCurrentUserGroup, wrapping the
 * list of group ids.
 */
package com.wa.sdk.social.model;

import java.util.List;

public class WAGroupResult {
    private final List<String> groupIds;

    public WAGroupResult(List<String> groupIds) {
        this.groupIds = groupIds;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }
}
