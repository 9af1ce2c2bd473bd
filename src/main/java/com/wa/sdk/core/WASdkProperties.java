/*
 * Process-wide holder of SDK state: it parses manifest meta-data into a module-to-platform table
 * of WAComponent entries and keeps the player's session values. getConfig, setClientId and
 * isOfficialPackage need the application context, which initialize stores, or initComponents
 * stores when none is set. initialize reads the component table, then loads the saved client id
 * from SharedPreferences. Lookups go through getComponentsByModule, which never returns null, so
 * getComponent and isComponentSupported also work before loading. Session values other than the
 * client id live only in memory.
 */
package com.wa.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.WAConfig;
import com.wa.sdk.common.utils.WAUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The SDK's settings: the components declared in the manifest and the player's values.
 */
public final class WASdkProperties {
    /**
     * The part of a key after this prefix is split at its last dot into platform and module.
     */
    private static final String COMPONENT_PREFIX = "com.wa.sdk.component.";
    private static final WASdkProperties INSTANCE = new WASdkProperties();

    /** Module to (platform to component), each sorted by platform so that its order is fixed. */
    private final Map<String, TreeMap<String, WAComponent>> mComponents = new HashMap<>();
    /**
     * Set only after a full pass over the meta-data, so a missing Bundle leaves it false and a
     * later call tries again.
     */
    private boolean mComponentsLoaded;
    private Context mApplicationContext;
    /**
     * setClientId and clearClientId keep this in step with SharedPreferences; initialize
     * overwrites it with the saved value, or with the empty default when none is saved.
     */
    private String mClientId = "";
    private String mUserId = "";
    private String mGameUserId = "";
    private String mGameUserNickname = "";
    private String mUserFlag = "";
    private String mServerId = "";
    private int mLevel;
    private int mLoginFlowType = WAConstants.LOGIN_FLOW_TYPE_DEFAULT;
    private boolean mDebugMode;
    private boolean mFirstEnterGame;

    private WASdkProperties() {
    }

    public static WASdkProperties getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        // Stored before the client id is read, since getConfig needs it.
        mApplicationContext = context.getApplicationContext();
        initComponents(context);
        mClientId = getConfig().getString(WAConfig.SP_KEY_CLIENT_ID, "");
    }

    /**
     * Reads the component declarations of the manifest, once.
     */
    public synchronized void initComponents(Context context) {
        // initComponents may be called on its own, so it stores the first application context it
        // gets and never replaces one already set.
        if (mApplicationContext == null) {
            mApplicationContext = context.getApplicationContext();
        }
        // Being synchronized, concurrent callers load only once, and every call after a full load
        // returns here without reading the manifest again.
        if (mComponentsLoaded) {
            return;
        }
        Bundle meta = WAUtil.getMataDatasFromManifest(context);
        // With no meta-data the method returns without marking the table loaded.
        if (meta == null) {
            return;
        }
        for (String key : meta.keySet()) {
            if (!key.startsWith(COMPONENT_PREFIX)) {
                continue;
            }
            String name = key.substring(COMPONENT_PREFIX.length());
            // Splitting at the last dot turns com.wa.sdk.component.WINGA.PAY into platform WINGA
            // and module PAY, and a name such as A.B.CORE into platform A.B.
            int dot = name.lastIndexOf('.');
            // Skips names with no dot (-1) or a leading dot (0), which would give an empty
            // platform; a trailing dot still passes and yields an empty module.
            if (dot <= 0) {
                continue;
            }
            String platform = name.substring(0, dot);
            String module = name.substring(dot + 1);
            // The value becomes text through + "", so a non-string value turns into its toString
            // and a null value into "null"; Bundle keys are unique, so a platform and module pair
            // is put only once.
            mComponents.computeIfAbsent(module, m -> new TreeMap<>())
                    .put(platform, new WAComponent(platform, module, meta.get(key) + ""));
        }
        mComponentsLoaded = true;
    }

    public Map<String, WAComponent> getComponentsByModule(String module) {
        TreeMap<String, WAComponent> map = mComponents.get(module);
        // An unknown module gets a fresh empty map instead of null; a known module returns the
        // live TreeMap, so a caller's change alters the table.
        return map == null ? new TreeMap<>() : map;
    }

    public WAComponent getComponent(String platform, String module) {
        return getComponentsByModule(module).get(platform);
    }

    public boolean isComponentSupported(String platform, String module) {
        return getComponent(platform, module) != null;
    }

    /**
     * True when a component of this platform is a class that another platform declares too, so
     * that the one module serves several platforms.
     */
    public boolean isMultiPlatformModule(String platform) {
        // Scans every module. Where this platform has an entry, its class name is compared with
        // each other platform's entry in the same module: PAY declaring platforms A and B with the
        // same class gives true for either.
        for (TreeMap<String, WAComponent> byPlatform : mComponents.values()) {
            WAComponent own = byPlatform.get(platform);
            if (own == null) {
                continue;
            }
            for (WAComponent other : byPlatform.values()) {
                // The identity check skips the platform's own entry, and getClassName is never
                // null here because initComponents builds it by concatenation.
                if (other != own && other.getClassName().equals(own.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOfficialPackage() {
        // Reads the channel mark from the manifest on every call, using the application context
        // set by initialize or initComponents.
        String mark = WAUtil.getMataDataFromManifest(mApplicationContext, WAConstants.CHANNEL_CONFIG_MARK);
        return WAConstants.OFFICIAL_CHANNEL_GHG.equals(mark) || WAConstants.OFFICIAL_CHANNEL_R2.equals(mark);
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }

    private SharedPreferences getConfig() {
        // Opened on every call from the stored context; a NullPointerException follows if neither
        // initialize nor initComponents has run.
        return mApplicationContext.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE);
    }

    public String getClientId() {
        return mClientId;
    }

    public void setClientId(String clientId) {
        mClientId = clientId;
        // apply writes asynchronously, but the field changes at once, so getClientId sees the new
        // value before the file is saved.
        getConfig().edit().putString(WAConfig.SP_KEY_CLIENT_ID, clientId).apply();
    }

    public void clearClientId(Context context) {
        mClientId = "";
        // Uses the given context, not the stored one, so it works even before initialize.
        context.getSharedPreferences(WAConfig.SHARE_PRE_CONFIG, Context.MODE_PRIVATE).edit()
                .remove(WAConfig.SP_KEY_CLIENT_ID).apply();
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getGameUserId() {
        return mGameUserId;
    }

    public void setGameUserId(String gameUserId) {
        mGameUserId = gameUserId;
    }

    public String getGameUserNickname() {
        return mGameUserNickname;
    }

    public void setGameUserNickname(String gameUserNickname) {
        mGameUserNickname = gameUserNickname;
    }

    public String getUserFlag() {
        return mUserFlag;
    }

    public void setUserFlag(String userFlag) {
        mUserFlag = userFlag;
    }

    public String getServerId() {
        return mServerId;
    }

    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLoginFlowType() {
        return mLoginFlowType;
    }

    public void setLoginFlowType(int loginFlowType) {
        mLoginFlowType = loginFlowType;
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    /**
     * LogUtil reads this flag on every call, so changing it switches verbose, debug and info
     * output at once.
     */
    public void setDebugMode(boolean debugMode) {
        mDebugMode = debugMode;
    }

    public void setFirstEnterGame(boolean firstEnterGame) {
        mFirstEnterGame = firstEnterGame;
    }
}
