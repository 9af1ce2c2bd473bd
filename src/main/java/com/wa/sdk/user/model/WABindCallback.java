/*
 * Names the WACallback of WABindResult so that binding methods can ask for it directly.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

public interface WABindCallback extends WACallback<WABindResult> {
}
