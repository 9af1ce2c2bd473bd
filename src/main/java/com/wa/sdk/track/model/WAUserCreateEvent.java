/*
 * User-creation event holding the server id, game user id, nickname and register time, in that put
 * order.
 */
package com.wa.sdk.track.model;

public class WAUserCreateEvent extends WAEvent {
    public WAUserCreateEvent(String serverId, String gameUserId, String nickName, long registerTime) {
        super("ghw_user_create");
        put("serverId", serverId);
        put("gameUserId", gameUserId);
        put("nickName", nickName);
        put("registerTime", registerTime);
    }
}
