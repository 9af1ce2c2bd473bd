package com.wa.sdk.user.model;

/**
 * Real-name status and age, as the WAConstants.REAL_NAME_* values.
 */
public class WACertificationInfo {
    private final int status;
    private final int age;

    public WACertificationInfo(int status, int age) {
        this.status = status;
        this.age = age;
    }

    public int getStatus() {
        return status;
    }

    public int getAge() {
        return age;
    }
}
