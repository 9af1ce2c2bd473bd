/*
 * Login outcome extending WAResult with no data payload. Besides the code and message it carries
 * two user id and token pairs, the user's own and the platform's, plus the platform name and a
 * guest flag.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WALoginResult extends WAResult<Void> {
    private final String userId;
    private final String token;
    private final String platformUserId;
    private final String platformToken;
    private final String platform;
    private final boolean isGuestAccount;

    public WALoginResult(int code, String message, String userId, String token, String platformUserId,
                         String platformToken, String platform, boolean isGuestAccount) {
        // The data slot is always null, so every login value lives in the fields below.
        super(code, message, null);
        this.userId = userId;
        this.token = token;
        this.platformUserId = platformUserId;
        this.platformToken = platformToken;
        this.platform = platform;
        this.isGuestAccount = isGuestAccount;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getPlatformToken() {
        return platformToken;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean getIsGuestAccount() {
        return isGuestAccount;
    }

    @Override
    public String toString() {
        // Both tokens and the platform user id are left out of the printed form.
        return "WALoginResult{userId=" + userId + ", platform=" + platform + ", isGuestAccount=" + isGuestAccount + "}";
    }
}
