/*
 * Gives the same three notifications as WAAccountCallback, but the login and bind results arrive
 * wrapped in their V2 forms.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public interface WAAccountCallbackV2 {
    void onLoginAccountChanged(WALoginResultV2 result);

    void onBoundAccountChanged(boolean changed, WABindResultV2 result);

    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);
}
