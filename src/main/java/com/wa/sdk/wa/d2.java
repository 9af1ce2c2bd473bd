package com.wa.sdk.wa;

import com.wa.sdk.WAConstants;

public class d2 {
    public static final String a = WAConstants.TAG;
}
