package com.wa.sdk.common.model;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the callbacks of components that start an activity for a result, by request code.
 */
public final class WACallbackManager {
    private static final WACallbackManager INSTANCE = new WACallbackManager();
    private final Map<Integer, Callback> mCallbacks = new HashMap<>();

    private WACallbackManager() {
    }

    public static WACallbackManager getInstance() {
        return INSTANCE;
    }

    public void registerCallbackImpl(int requestCode, Callback callback) {
        mCallbacks.put(requestCode, callback);
    }

    /**
     * True when a callback is registered for the request code and handled the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = mCallbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }
}
