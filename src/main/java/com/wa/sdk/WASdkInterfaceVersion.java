/*
 * Exposes the SDK interface build version as one constant string.
 */
package com.wa.sdk;

public class WASdkInterfaceVersion {
    private WASdkInterfaceVersion() {
    }
    public static final String BUILD = "4.8.0";
}
