/*
 * Holds compile-time String and int constants for the rest of the SDK, named by prefix: SHARE_PRE_
 * and SP_KEY_ names, PROPERTY_ names, URL_ paths and a few numbers. The class has no behavior.
 * Each field is a static final String or int set from a literal, so Java inlines its value into
 * the classes that use it. A changed value therefore takes effect only where those classes are
 * recompiled.
 */
package com.wa.sdk.common;

public final class WAConfig {
    /**
     * Private constructor, so the class serves only as a namespace and is never instantiated.
     */
    private WAConfig() {
    }

    public static final String SHARE_PRE_CONFIG = "wa_sdk_config";

    public static final String SHARE_PRE_LOGIN_CONFIG = "wa_sdk_login_config";

    /**
     * Values mix two prefixes, wa_sdk_ and sp_key_, whatever the constant's own name. For example,
     * SP_KEY_CLIENT_ID is "wa_sdk_client_id" while SP_KEY_PUBLISHER is "sp_key_publisher", so
     * check the literal rather than infer it from the name.
     */
    public static final String SP_KEY_CLIENT_ID = "wa_sdk_client_id";
    public static final String SP_KEY_PUBLISHER = "sp_key_publisher";

    public static final String SP_KEY_OPEN_URL = "sp_key_open_url";
    public static final String SP_KEY_FB_SECRET_KEY = "wa_sdk_fb_secret_key";
    public static final String SP_KEY_USER_CENTER_STATUS = "wa_sdk_user_center_status";
    public static final String SP_KEY_PAYMENT_REAL_NAME_AUTH_SWITCH = "sp_key_payment_real_name_auth_switch";
    public static final String SP_KEY_LOGIN_REAL_NAME_AUTH_SWITCH = "sp_key_login_real_name_auth_switch";
    public static final String SP_KEY_ANONYMOUS_AUTO_LOGIN_SWITCH = "sp_key_anonymous_auto_login_switch";
    public static final String SP_KEY_ANONYMOUS_LOGIN_BIND_ALERT_SWITCH = "sp_key_anonymous_login_bind_alert_switch";

    public static final String SP_KEY_LOGIN_PLATFORM_USER_ID = "wa_sdk_login_platform_user_id";
    public static final String SP_KEY_LOGIN_PLATFORM_TOKEN = "wa_sdk_login_platform_token";
    public static final String SP_KEY_LOGIN_PLATFORM_REFRESH_TOKEN = "wa_sdk_login_platform_refresh_token";
    public static final String SP_KEY_LOGIN_PLATFORM = "wa_sdk_login_platform";
    public static final String SP_KEY_LOGIN_FLOW = "wa_sdk_login_flow";
    public static final String SP_KEY_LOGIN_WA_TOKEN = "wa_sdk_login_wa_token";
    /**
     * The value does not mirror the name: SP_KEY_LOGIN_WA_USER_ID maps to
     * "wa_sdk_login_wa_sdk_user_id", and the user name key below follows the same pattern.
     */
    public static final String SP_KEY_LOGIN_WA_USER_ID = "wa_sdk_login_wa_sdk_user_id";
    public static final String SP_KEY_LOGIN_WA_USER_NAME = "wa_sdk_login_wa_sdk_user_name";
    public static final String SP_KEY_IS_RECHARGE_CENTER_PAY = "sp_key_is_recharge_center_pay";
    public static final String SP_KEY_RECHARGE_CENTER_ICON = "sp_key_recharge_center_icon";
    public static final String SP_KEY_CUSTOMER_SERVICE_ENTRANCE_ID = "wa_sdk_customer_service_entrance_id";
    public static final String SP_KEY_CUSTOMER_SERVICE_SWITCH = "wa_sdk_customer_service_switch";
    /**
     * A separate string from SP_KEY_CUSTOMER_SERVICE_SWITCH, so code keyed on the two keeps
     * independent values.
     */
    public static final String SP_KEY_CUSTOMER_SERVICE_SWITCH_V2 = "wa_sdk_customer_service_switch_v2";
    public static final String SP_KEY_ENABLE_BIND_ACCOUNT = "wa_sdk_enable_bind_account";
    public static final String SP_KEY_ENABLE_UNBIND_ACCOUNT = "wa_sdk_enable_unbind_account";
    public static final String SP_KEY_PAY_REORDER_DELAY = "wa_sdk_pay_order_delay";
    public static final String SP_KEY_PATCH_ID = "wa_sdk_patch_id";
    public static final String SP_KEY_PATCH_VERSION = "wa_sdk_patch_version";

    public static final String SP_KEY_PLATFORM_LOGIN_URL = "sp_key_platform_login_url";
    public static final String SP_KEY_PLATFORM_GAME_ID = "sp_key_platform_game_id";
    public static final String SP_KEY_PLATFORM_CLIENT_KEY = "sp_key_platform_client_key";
    public static final String SP_KEY_PLATFORM_PACKAGE_TYPE = "sp_key_platform_package_type";
    public static final String SP_KEY_MOBILE_COUNTRY = "wa_sdk_mobile_country";
    public static final String SP_KEY_SHORT_URL_RANDOM_CODE = "sp_key_short_url_random_code";
    public static final String SP_KEY_REAL_NAME_FAILURE_CONTROL = "sp_key_real_name_failure_control";
    public static final String SP_KEY_LOGIN_EMAIL_FAILURE_TIMES = "sp_key_login_email_failure_times";
    public static final String SP_KEY_LOGIN_EMAIL_FROZEN_TIME = "sp_key_login_email_frozen_time";

    /**
     * These four UMP test keys sit beside their own group name, SHARE_PRE_UMP_TEST_CONFIG,
     * declared just below.
     */
    public static final String SP_KEY_UMP_TEST_DEBUG = "wa_sdk_ump_test_debug";
    public static final String SP_KEY_UMP_TEST_DEVICE_ID = "wa_sdk_ump_test_device_id";
    public static final String SP_KEY_UMP_TEST_EEA = "wa_sdk_ump_test_eea";
    public static final String SP_KEY_UMP_TEST_RESET = "wa_sdk_ump_test_reset";

    public static final String SHARE_PRE_UMP_TEST_CONFIG = "wa_sdk_ump_test_config";

    public static final String SP_KEY_DELETE_ACCOUNT_PROTOCOL_URL = "sp_key_delete_account_protocol_url";
    public static final String SP_KEY_IS_OPEN_ACCOUNT_DELETE = "sp_key_is_open_account_delete";
    public static final String SP_KEY_DELETING_ACCOUNT_REMIND = "sp_key_deleting_account_remind";
    public static final String SP_KEY_ACCOUNT_DELETE_BUFFER_DAYS = "sp_key_account_delete_buffer_days";

    public static final String SP_KEY_CONSENT_NOTICE_ID = "sp_key_consent_notice_id";
    public static final String SP_KEY_AD_VIDEO_CACHE_COUNT = "wa_sdk_ad_video_cache_count";
    public static final String SP_KEY_AD_VIDEO_CACHE_EXPIRED_TIME = "wa_sdk_ad_video_cache_expired_time";
    public static final String SP_KEY_IS_OPEN_EVENT_SEND = "sp_key_is_open_event_send";
    public static final String SP_KEY_ENABLE_PATCH = "wa_sdk_enable_patch";
    public static final String SP_KEY_ENABLE_EXTEND = "wa_sdk_enable_extend";

    /**
     * Holds only a path beginning with "/", with no scheme or host.
     */
    public static final String URL_CREATE_ORDER = "/v3/pay/create_order.do";

    public static final String SP_KEY_GAME_REVIEW_SWITCH = "wa_sdk_game_review_switch";
    public static final String SP_KEY_GAME_REVIEW_KEFU_ENTRANCE_ID = "wa_sdk_game_review_kefu_entrance_id";

    public static final String SP_KEY_FLOATING_PAGE_SWITCH = "sp_key_floating_page_switch";
    public static final String SP_KEY_FLOATING_PAGE_URL = "sp_key_floating_page_url";
    public static final String SP_KEY_FLOATING_PAGE_AUTO_OPEN = "sp_key_floating_page_auto_open";
    public static final String SP_KEY_FLOATING_PAGE_REFRESH_AUTO_OPEN = "sp_key_floating_page_refresh_auto_open";
    public static final String SP_KEY_FLOATING_PAGE_DAY = "sp_key_floating_page_day";
    public static final String SP_KEY_FLOATING_LOCAL_REFRESH_AUTO_OPEN = "sp_key_floating_local_refresh_auto_open";
    public static final String SP_KEY_FLOATING_PAGE_CONTROL = "sp_key_floating_page_control";
    public static final String SP_KEY_FLOATING_PAGE_FIRST_SHOW = "sp_key_floating_page_first_show";
    public static final String SP_KEY_FLOATING_WINDOW_AUTO_SHOW_DATE = "sp_key_floating_window_auto_show_date";
    public static final String SP_KEY_FLOATING_BUTTON_FULL_SHOW_DATE = "sp_key_floating_button_full_show_date";
    public static final String SP_KEY_FLOATING_DO_NOT_REMIND = "sp_key_floating_do_not_remind";

    /**
     * These are lookup names; the constants hold no key material themselves.
     */
    public static final String PROPERTY_HW_PAY_PUBLIC_KEY = "hwPayRsaPublic";
    public static final String PROPERTY_HW_GAME_PUBLIC_KEY = "hwGamePublicKey";

    /**
     * A plain int with no unit in its type, so read the code that uses it for the unit before
     * comparing it with other time values.
     */
    public static final int PREVENT_MULTIPLE_TAP_TIME = 1000;

    public static final String URL_YSDK_QUERY_PAY = "/v1/pay/ysdk_query_pay.do";

    /**
     * An int, unlike the String SP_KEY_PAY_REORDER_DELAY above, whose value is a key name rather
     * than a delay.
     */
    public static final int PAY_REORDER_DELAY_DEFAULT = 3;

    public static final String FB_OPEN_GRAPH_CREATE_OBJECT_KEY = "fbsdk:create_object";

    /**
     * Like PREVENT_MULTIPLE_TAP_TIME, an int whose unit is fixed only by the code that reads it.
     */
    public static final int PAYMENT_REPORT_TIME = 15;

    public static final String PROPERTY_CN_CHILD_PRIVACY_URL = "cn_child_privacy_url";
    public static final String PROPERTY_CN_PRIVACY_URL = "cn_privacy_url";
    public static final String PROPERTY_CN_USER_POLICY_URL = "cn_user_policy_url";
}
