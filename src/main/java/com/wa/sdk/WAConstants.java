/*
 * Holds the shared literals of the WA SDK interface: a log tag, currency codes, gender codes,
 * module and channel identifiers, and numeric codes for login flow, real-name checks, payment
 * status and method, addiction control and ad-close timing. It also names the SDK region type,
 * publishers, official channels, Facebook permissions, social request types and dotted
 * configuration keys. Nothing is computed here, and the private constructor means the class is
 * only read through its static fields. Several numeric groups start at -1, 0 or 1 in different
 * ways, so zero has no shared meaning across groups.
 */
package com.wa.sdk;

public class WAConstants {

    private WAConstants() {
    }

    /**
     * The tag carries the same version string as WASdkInterfaceVersion.BUILD.
     */
    public static final String TAG = "WA_INTERFACE_4.8.0";

    /**
     * Three-letter ISO 4217 currency codes; TWD is the one constant without the CURRENCY_ prefix.
     */
    public static final String CURRENCY_USD = "USD";
    public static final String TWD = "TWD";
    public static final String CURRENCY_KRW = "KRW";
    public static final String CURRENCY_JPY = "JPY";
    public static final String CURRENCY_CNY = "CNY";
    public static final String CURRENCY_KPW = "KPW";
    public static final String CURRENCY_HKD = "HKD";
    public static final String CURRENCY_EUR = "EUR";
    public static final String CURRENCY_GBP = "GBP";
    public static final String CURRENCY_VND = "VND";
    public static final String CURRENCY_BRL = "BRL";
    public static final String CURRENCY_CAD = "CAD";

    /**
     * Female is 0, so zero is a real gender here and the unknown case is 2.
     */
    public static final int GENDER_FEMALE = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_UNKNOWN = 2;

    /**
     * MODULE_CSC and CHANNEL_CSC share the value CSC, and MODULE_AD and CHANNEL_AD share AD, so a
     * bare string cannot tell a module from a channel.
     */
    public static final String MODULE_CORE = "CORE";
    public static final String MODULE_COMMON = "CMN";
    public static final String MODULE_USER = "USR";
    public static final String MODULE_PAY = "PAY";
    public static final String MODULE_SOCIAL = "SOC";
    public static final String MODULE_TRACK = "TRA";
    public static final String MODULE_CSC = "CSC";
    public static final String MODULE_CMP = "CMP";
    public static final String MODULE_CMP_VENDOR = "CMP_VENDOR";
    public static final String MODULE_PUSH = "PUSH";
    public static final String MODULE_AD = "AD";
    public static final String MODULE_APP_WALL = "APW";
    public static final String MODULE_HUP = "HUP";
    public static final String MODULE_LOGIN_TRACK = "LOGINCSC";

    /**
     * CHANNEL_CONFIG_MARK is a dotted key rather than a channel name, and several channel values
     * differ from their identifiers, such as CHANNEL_WA, CHANNEL_APW, CHANNEL_HUP and CHANNEL_GHG,
     * so match on the value, not the constant's name.
     */
    public static final String CHANNEL_CONFIG_MARK = "com.wa.sdk.CHANNEL_CONFIG_MARK";
    public static final String CHANNEL_FIREBASE = "FIREBASE";
    public static final String CHANNEL_CSC = "CSC";
    public static final String CHANNEL_GOOGLE = "GOOGLE";
    public static final String CHANNEL_XIAOMI = "XIAOMI";
    public static final String CHANNEL_HUAWEI = "HUAWEI";
    public static final String CHANNEL_HUAWEI_HMS = "HUAWEI_HMS";
    public static final String CHANNEL_VIVO = "VIVO";
    public static final String CHANNEL_OPPO = "OPPO";
    public static final String CHANNEL_MEIZU = "MEIZU";
    public static final String CHANNEL_BAIDU = "BAIDU";
    public static final String CHANNEL_APPSELF = "APPSELF";
    public static final String CHANNEL_QQ = "QQ";
    public static final String CHANNEL_WECHAT = "WECHAT";
    public static final String CHANNEL_WA = "WINGA";
    public static final String CHANNEL_GUEST = "GUEST";
    public static final String CHANNEL_APPSFLYER = "APPSFLYER";
    public static final String CHANNEL_FACEBOOK = "FACEBOOK";
    public static final String CHANNEL_NOWGG = "NOWGG";
    public static final String CHANNEL_AD = "AD";
    public static final String CHANNEL_UC = "UC";
    public static final String CHANNEL_LEIDIAN = "LEIDIAN";
    public static final String CHANNEL_CHARTBOOST = "CHARTBOOST";
    public static final String CHANNEL_VK = "VK";
    public static final String CHANNEL_TWITTER = "TWITTER";
    public static final String CHANNEL_YSDK = "YSDK";
    public static final String CHANNEL_YSDK_WX = "YSDK_WX";
    public static final String CHANNEL_YSDK_QQ = "YSDK_QQ";
    public static final String CHANNEL_QIHU360 = "QIHU360";
    public static final String CHANNEL_APW = "WAAPW";
    public static final String CHANNEL_INSTAGRAM = "INSTAGRAM";
    public static final String CHANNEL_HUP = "WAHUP";
    public static final String CHANNEL_ADMOB = "ADMOB";
    public static final String CHANNEL_APTOIDE = "APTOIDE";
    public static final String CHANNEL_H5_PLATFORM = "H5_PLATFORM";
    public static final String CHANNEL_APPLE = "APPLE";
    public static final String CHANNEL_GHG = "GHG_INTEGRATION";
    public static final String CHANNEL_R2 = "R2_INTEGRATION";
    public static final String CHANNEL_GHGP = "GHGP";
    public static final String CHANNEL_GHGL = "GHGL";

    /**
     * Login flow types start at 1, so 0 matches neither flow.
     */
    public static final int LOGIN_FLOW_TYPE_DEFAULT = 1;//默认登录流程
    public static final int LOGIN_FLOW_TYPE_REBIND = 2;//重绑定登录流程


    /**
     * Any nonzero login real-name mode means the check is on; 1 and 2 differ only in how strongly
     * the user is prompted.
     */
    public static final int LOGIN_REAL_NAME_AUTH_OFF = 0;//登录实名认证关闭状态
    public static final int LOGIN_REAL_NAME_AUTH_ON_FORCE = 1;//登录实名认证开启状态，强提醒
    public static final int LOGIN_REAL_NAME_AUTH_ON_TIP = 2;//登录实名认证开启状态，弱提醒

    public static final int PAYMENT_REAL_NAME_AUTH_OFF = 0;//支付实名认证关闭状态
    public static final int PAYMENT_REAL_NAME_AUTH_ON = 1;//支付实名认证开启状态

    /**
     * Closed is -1 rather than 0, so a zero status matches neither constant.
     */
    public static final int PAY_CHANNEL_STATUS_CLOSED = -1;//支付关闭状态
    public static final int PAY_CHANNEL_STATUS_OPEN = 1;//支付开启状态

    /**
     * Sandbox uses 99, well apart from the 1 to 3 range of real pay methods.
     */
    public static final int PAY_METHOD_NATIVE = 1;//本地支付方式
    public static final int PAY_METHOD_GHGP = 2;//GHGP支付方式
    public static final int PAY_METHOD_WS_PAYMENT_CENTER = 3;//WS支付中心支付方式
    public static final int PAY_METHOD_SANDBOX = 99;//沙盒模式

    /**
     * Verified is 0 and not verified is 1, the reverse of a boolean reading, with -1 for unknown;
     * 2 is deprecated, leaving 3 as the in-progress state.
     */
    public static final int REAL_NAME_STATUS_UNKNOWN = -1;//未知
    public static final int REAL_NAME_STATUS_YES = 0;//已认证
    public static final int REAL_NAME_STATUS_NO = 1;//未认证
    @Deprecated
    public static final int REAL_NAME_STATUS_YES_MINOR = 2;//已认证未成年
    public static final int REAL_NAME_STATUS_YES_IDENTIFYING = 3;//认证中
    public static final int REAL_NAME_AGE_UNKNOWN = -1;//年龄未知
    /**
     * This is an age in years, not a status code, unlike the -1 unknown age beside it.
     */
    public static final int REAL_NAME_AGE_ADULT = 18;//成年人
    public static final int REAL_NAME_TYPE_NONE = 0;//无认证类型

    /**
     * Only unknown and on have codes here; no constant stands for off.
     */
    public static final int GAME_ADDICTION_UNKNOWN = -1;//防沉迷未知
    public static final int GAME_ADDICTION_OPEN = 1;//防沉迷开启

    /**
     * Close timing follows playback order: 0 before, 1 during and 2 after the video.
     */
    public static final int CLOSE_AD_BEFORE_PLAY_VIDEO = 0;
    public static final int CLOSE_AD_IN_PLAYING_VIDEO = 1;
    public static final int CLOSE_AD_AFTER_PLAY_VIDEO = 2;

    /**
     * The key goes with the two type codes below, where 0 is the global type and 1 the China type.
     */
    public static final String SP_KEY_WA_SDK_TYPE = "wa_sdk_type";
    public static final int WA_SDK_TYPE_FR = 0;//sdk全球版
    public static final int WA_SDK_TYPE_CN = 1;//sdk中国版

    public static final String ACTION_NOTIFICATION_OPENED = "com.wa.sdk.push.intent.NOTIFICATION_OPENED";

    //APP运营方发行商
    public static final String PUBLISHER_F5 = "F5";
    public static final String PUBLISHER_NTPG = "NTPG";
    public static final String PUBLISHER_GHW = "GHW";

    /**
     * Official channel names are mixed-case words, unlike the uppercase channel constants above.
     */
    public static final String OFFICIAL_CHANNEL_GHG = "Site";

    public static final String OFFICIAL_CHANNEL_R2 = "Rtwogames";

    //facebook sdk permission type
    public static final String FB_PERMISSION_PUBLIC_PROFILE = "public_profile";
    /**
     * Facebook permission names in the lowercase form the Facebook SDK uses.
     */
    public static final String FB_PERMISSION_USER_FRIENDS = "user_friends";
    public static final String FB_PERMISSION_PUBLISH_ACTIONS = "publish_actions";

    public static final String REQUEST_REQUEST = "REQUEST";
    public static final String REQUEST_INVITE = "INVITE";
    public static final String REQUEST_GIFT_ASK = "GIFT_ASK";
    public static final String REQUEST_GIFT_SEND = "GIFT_SEND";

    /**
     * Dotted keys in the com.wa.sdk.interface namespace, the same style as CHANNEL_CONFIG_MARK and
     * ACTION_NOTIFICATION_OPENED.
     */
    public static final String COM_WA_SDK_INTERFACE_ENABLE_AND = "com.wa.sdk.interface.ENABLE_AND";
    public static final String COM_WA_SDK_INTERFACE_ENABLE_IM = "com.wa.sdk.interface.ENABLE_IM";

}
