package com.wa.sdk.standin;

/**
 * Stand-in for the SDK's push service (FIREBASE PUSH). The SDK layer only asks whether it is
 * declared (WACommonProxy.requestNotificationPermission); nothing calls it.
 */
public class WAStandInPush {
}
