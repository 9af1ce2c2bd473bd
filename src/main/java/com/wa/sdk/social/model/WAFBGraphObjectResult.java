/*
 * Result type of queryFBGraphObjects, holding a list of object ids that is kept and returned as
 * the same list.
 */
package com.wa.sdk.social.model;

import java.util.List;

public class WAFBGraphObjectResult {
    private final List<String> objectIds;

    public WAFBGraphObjectResult(List<String> objectIds) {
        this.objectIds = objectIds;
    }

    public List<String> getObjectIds() {
        return objectIds;
    }
}
