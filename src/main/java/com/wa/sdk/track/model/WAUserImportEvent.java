/*
 * User-import event whose five values keep their put order, ending with the level and isFirstEnter
 * as a boolean.
 */
package com.wa.sdk.track.model;

public class WAUserImportEvent extends WAEvent {
    public WAUserImportEvent(String serverId, String gameUserId, String nickName, int level, boolean isFirstEnter) {
        super("ghw_user_import");
        put("serverId", serverId);
        put("gameUserId", gameUserId);
        put("nickName", nickName);
        put("level", level);
        put("isFirstEnter", isFirstEnter);
    }
}
