package com.wa.sdk.core;

/**
 * One component declared in the manifest: meta-data com.wa.sdk.component.PLATFORM.MODULE, with
 * the class as its value.
 */
public class WAComponent {
    private final String plaf;
    private final String module;
    private final String className;

    public WAComponent(String plaf, String module, String className) {
        this.plaf = plaf;
        this.module = module;
        this.className = className;
    }

    public String getPlaf() {
        return plaf;
    }

    public String getModule() {
        return module;
    }

    public String getClassName() {
        return className;
    }
}
