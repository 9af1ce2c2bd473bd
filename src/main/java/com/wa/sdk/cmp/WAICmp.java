/*
 * Declares the consent module: initialize with an activity, show preferences on a
 * FragmentActivity, and check preferences through a Boolean callback.
 */
package com.wa.sdk.cmp;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.wa.sdk.common.model.WACallback;

/**
 * The consent module (WINGA CMP).
 */
public interface WAICmp {
    void initialize(Activity activity);

    void showPreferences(FragmentActivity activity);

    void checkPreferences(WACallback<Boolean> callback);
}
