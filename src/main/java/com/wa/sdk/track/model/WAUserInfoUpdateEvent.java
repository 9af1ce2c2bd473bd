/*
 * Event for a nickname change, with its single value stored under nickName.
 */
package com.wa.sdk.track.model;

public class WAUserInfoUpdateEvent extends WAEvent {
    public WAUserInfoUpdateEvent(String nickName) {
        super("ghw_user_info_update");
        put("nickName", nickName);
    }
}
