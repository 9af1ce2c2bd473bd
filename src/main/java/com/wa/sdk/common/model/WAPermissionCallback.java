/*
 * Reports the outcome of one permission check: the permission name and whether it was granted.
 */
package com.wa.sdk.common.model;

public interface WAPermissionCallback {
    void onRequestPermissionResult(String permission, boolean granted);
}
