/*
 * Mutable holder for a package's signatures, name, version code and version name. Each field stays
 * null or zero until its setter runs.
 */
package com.wa.sdk.common.bean;

import android.content.pm.Signature;

public class WAApkInfo {
    private Signature[] signatures;
    private String packageName;
    private int versionCode;
    private String versionName;

    /**
     * Returns the same array the setter stored, not a copy, so changes made through either
     * reference are seen by both.
     */
    public Signature[] getSignatures() {
        return signatures;
    }

    public void setSignatures(Signature[] signatures) {
        this.signatures = signatures;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
