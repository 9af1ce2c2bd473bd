/*
 * Listener for three kinds of account change: login switches, binding changes with a changed flag,
 * and real-name updates.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public interface WAAccountCallback {
    void onLoginAccountChanged(WALoginResult result);

    void onBoundAccountChanged(boolean changed, WABindResult result);

    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);
}
