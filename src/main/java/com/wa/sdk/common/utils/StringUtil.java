/*
 * Treats null and zero-length strings alike as empty, while whitespace-only strings count as
 * non-empty.
 */
package com.wa.sdk.common.utils;

public class StringUtil {
    private StringUtil() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
