package com.wa.sdk.core;

import com.wa.sdk.common.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes one instance per declared component, by reflection on first use, and keeps it.
 */
public final class WAComponentFactory {
    private static final Map<String, Object> COMPONENTS = new HashMap<>();

    private WAComponentFactory() {
    }

    /**
     * Null, logged, when the component is not declared or its class can't be made.
     */
    public static synchronized Object createComponent(String platform, String module) {
        String key = platform + "." + module;
        Object instance = COMPONENTS.get(key);
        if (instance != null) {
            return instance;
        }
        WAComponent component = WASdkProperties.getInstance().getComponent(platform, module);
        if (component == null) {
            LogUtil.w("WA_INTERFACE_4.8.0", "Component not declared: " + key);
            return null;
        }
        try {
            instance = Class.forName(component.getClassName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Component " + key + " can't be created: " + e);
            return null;
        }
        COMPONENTS.put(key, instance);
        return instance;
    }
}
