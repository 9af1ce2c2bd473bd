/*
 * Bridges string-named requests from the game to the WA SDK proxies on Android and sends results
 * back as strings. UnityCall matches a function name to a handler and passes it a payload string.
 * Most handlers post work to the UI thread of the shared curActivity and return "" at once; their
 * outcomes arrive later through UnityCallBack, tagged with a CallKey_ id. GetWinInfo,
 * GetBundleVersion and CheckUmpOptions instead return their answer directly. Both curActivity and
 * the callback given to SetUnityCallBack are static state that must be in place before any request
 * comes in.
 */
package com.ixdania.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.quaririo.lostageghg.MainActivity;
import com.wa.sdk.admob.WAAdMobPublicProxy;
import com.wa.sdk.cmp.WACmpProxy;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.track.WATrackProxy;
import com.wa.sdk.track.model.WAInitiatedPurchaseEvent;
import com.wa.sdk.track.model.WALevelAchievedEvent;
import com.wa.sdk.track.model.WALvXEvent;
import com.wa.sdk.track.model.WAPurchaseEvent;
import com.wa.sdk.track.model.WATutorialCompletedEvent;
import com.wa.sdk.track.model.WAUserCreateEvent;
import com.wa.sdk.track.model.WAUserImportEvent;
import com.wa.sdk.track.model.WAUserInfoUpdateEvent;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WAGameReviewCallback;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAShortUrlResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only bridge with no instance state. Every method reads curActivity and unityCallback, so
 * a second activity or callback replaces the first for all later calls.
 */
public class UnityAdapter {
    /**
     * Activity that all dialogs, UI-thread posts and SDK calls run against. It must be assigned
     * before UnityCall is first used, because handlers dereference it without a check.
     */
    public static FragmentActivity curActivity = null;
    private static final String TAG = "MagicHeroSdk";
    /**
     * Receiver for asynchronous results, set through SetUnityCallBack. UnityCallBack forwards to
     * it without a null check, so it must be set before any SDK callback fires.
     */
    protected static IUnityCallback unityCallback;
    public static void SetUnityCallBack(IUnityCallback u) {
        unityCallback = u;
    }

    /**
     * Single exit point for asynchronous results. The id is one of the CallKey_ constants, or, for
     * OpenGameReview, the caller's own CallKey. The string is a JSON text, a numeric code or "".
     */
    static public void UnityCallBack(int id, String Json) {
        unityCallback.Call(id, Json);
    }


    /**
     * Request names that UnityCall compares against with equals. The match is exact and
     * case-sensitive, so the game must send these spellings.
     */
    protected static String FuncRestart = "restart";
    protected static String FuncExit = "exit";
    protected static String FuncGetBundleVersion = "getBundleVersion";
    protected static String FuncLogin = "login";
    protected static String FuncLogout = "logout";
    protected static String FuncPay = "pay";
    protected static String FuncSubmitExtraData = "submitExtraData";
    protected static String FuncSetServerId = "setServerId";
    protected static String FuncSetLevel = "setLevel";
    protected static String FuncSetGameUserId = "setGameUserId";
    protected static String FuncSetNickname = "setNickname";
    protected static String FuncOpenContent = "openContent";
    protected static String FuncOpenGameReview = "openGameReview";
    protected static String FuncDeleteAccount = "deleteAccount";
    protected static String FuncOpenAccountManager = "openAccountManager";
    protected static String FuncShowUserCenter = "showUserCenter";
    protected static String FuncShowUmpOptions = "showUmpOptions";
    protected static String FuncCheckUmpOptions = "checkUmpOptions";
    protected static String FuncOpenAiHelp = "openAiHelp";
    protected static String FuncShowPrivacyUI = "showPrivacyUI";
    protected static String FuncCallNotificationPermission = "callNotificationPermission";
    protected static String FuncGetWinInfo = "getWinInfo";
    /**
     * Result ids passed to UnityCallBack. Login success and login error both use 1. Logout, a
     * cancelled login and a successful account deletion all use 2. An account switch from the
     * account manager uses 3.
     */
    public static int CallKey_Login = 1;
    public static int CallKey_Logout = 2;
    public static int CallKey_ChangeAccount = 3;

    /**
     * Dispatches one request by name and returns the handler's string. IntStr is the payload,
     * which can be JSON, a plain number or unused, depending on the handler. CallKey is forwarded,
     * but only OpenGameReview reads it. A name that matches no branch falls through and returns ""
     * without logging an error.
     */
    public static String UnityCall(String FuncName, String IntStr, int CallKey) {
        Log.d(TAG, "UnityCall=====>" + FuncName);
        String ret = "";
        if (FuncName.equals(FuncRestart)) {
            ret = Restart(IntStr, CallKey);
        } else if (FuncName.equals(FuncExit)) {
            ret = Exit(IntStr, CallKey);
        } else if (FuncName.equals(FuncGetBundleVersion)) {
            ret = GetBundleVersion(IntStr, CallKey);
        } else if (FuncName.equals(FuncLogin)) {
            ret = Login(IntStr, CallKey);
        } else if (FuncName.equals(FuncLogout)) {
            ret = Logout(IntStr, CallKey);
        } else if (FuncName.equals(FuncPay)) {
            ret = Pay(IntStr, CallKey);
        } else if (FuncName.equals(FuncSubmitExtraData)) {
            ret = SubmitExtraData(IntStr, CallKey);
        } else if (FuncName.equals(FuncSetServerId)) {
            ret = SetServerId(IntStr, CallKey);
        } else if (FuncName.equals(FuncSetLevel)) {
            ret = SetLevel(IntStr, CallKey);
        } else if (FuncName.equals(FuncSetGameUserId)) {
            ret = SetGameUserId(IntStr, CallKey);
        } else if (FuncName.equals(FuncSetNickname)) {
            ret = SetNickname(IntStr, CallKey);
        } else if (FuncName.equals(FuncOpenContent)) {
            ret = OpenContent();
        } else if (FuncName.equals(FuncOpenGameReview)) {
            ret = OpenGameReview(IntStr, CallKey);
        } else if (FuncName.equals(FuncDeleteAccount)) {
            ret = DeleteAccount(IntStr, CallKey);
        } else if (FuncName.equals(FuncOpenAccountManager)) {
            ret = OpenAccountManager(IntStr, CallKey);
        } else if (FuncName.equals(FuncShowUserCenter)) {
            ret = ShowUserCenter(IntStr, CallKey);
        } else if (FuncName.equals(FuncShowUmpOptions)) {
            ret = ShowUmpOptions(IntStr, CallKey);
        } else if (FuncName.equals(FuncCheckUmpOptions)) {
            ret = CheckUmpOptions(IntStr, CallKey);
        } else if (FuncName.equals(FuncOpenAiHelp)) {
            ret = OpenAiHelp();
        } else if (FuncName.equals(FuncShowPrivacyUI)) {
            ret = ShowPrivacyUI();
        } else if (FuncName.equals(FuncCallNotificationPermission)) {
            ret = CallNotificationPermission();
        } else if (FuncName.equals(FuncGetWinInfo)) {
            ret = GetWinInfo(IntStr, CallKey);
        }
        return ret;
    }
    /**
     * Packs the safe-area insets and screen size into one JSON object, for example
     * {"safeLeft":0,"safeTop":80,…,"screenWidth":1080,"screenHeight":2400}. The values are read
     * synchronously from static fields on MainActivity, so they reflect whatever was stored there
     * when the call runs. Both arguments are ignored.
     */
    public static String GetWinInfo(String LongStr, int CallKey) {
        JSONObject data = new JSONObject();
        try {
            data.put("safeLeft", MainActivity.safeLeft);
            data.put("safeTop", MainActivity.safeTop);
            data.put("safeRight", MainActivity.safeRight);
            data.put("safeBottom", MainActivity.safeBottom);
            data.put("screenWidth", MainActivity.screenWidth);
            data.put("screenHeight", MainActivity.screenHeight);
        }catch (JSONException e) {
            // An empty string, not partial JSON, tells the caller that building the object failed.
            e.printStackTrace();
            return "";
        }

        return data.toString();
    }

    /**
     * Builds a restart task for the package's launch activity, starts it, and then ends the
     * current process with exit code 0. Ending the process is what turns this into a restart
     * rather than a second copy. The return value is never delivered to the caller, because the
     * process exits first.
     */
    public static String Restart(String IntStr, int CallKey) {
        // makeRestartActivityTask clears the existing task so the launch activity opens as a fresh
        // root. This chain assumes the package has a launch intent.
        Intent i = Intent.makeRestartActivityTask(curActivity.getPackageManager().getLaunchIntentForPackage(curActivity.getPackageName()).getComponent());
        curActivity.startActivity(i);
        Runtime.getRuntime().exit(0);
        return "";
    }
    /**
     * Shows a cancelable confirmation dialog built on the calling thread and returns "" right
     * away. Whether the game ends depends only on which button the user taps later.
     */
    public static String Exit(String StrData, int CallKey) {
        Log.d(TAG, "GameExit");
        AlertDialog.Builder dialog = new AlertDialog.Builder(curActivity);
        dialog.setTitle("Exiting the game");
        dialog.setMessage("Are you sure you want to quit the game now?");
        // The button labelled "Cancel" only dismisses the dialog. Tapping outside it does the
        // same, since it is cancelable.
        dialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The button labelled "Confirm" finishes the activity, kills the process by its pid and
        // then calls System.exit. No callback reaches the game before it ends.
        dialog.setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                curActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());//获取PID
                System.exit(0);//常规java、c#的标准退出法，返回值为0代表正常退出
            }
        });
        dialog.setCancelable(true);
        dialog.show();
        return "";
    }


    /**
     * Returns the installed versionCode as a decimal string, for example "42". This is synchronous
     * and does not touch the UI thread.
     */
    public static String GetBundleVersion(String StrData, int CallKey) {
        Log.d(TAG, "GetBundleVersion");
        try {
            PackageInfo pi = curActivity.getPackageManager().getPackageInfo(curActivity.getPackageName(), 0);
            int versionCode = pi.versionCode;
            return Integer.toString(versionCode);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when PackageManager cannot find this package. "-1" then stands for "unknown
        // version".
        return "-1";
    }

    /**
     * Starts the SDK login UI on the UI thread and returns "" immediately. The game learns the
     * result only through UnityCallBack.
     */
    public static String Login(String strData, int CallKey) {
        Log.d(TAG, "Login");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A successful login sends CallKey_Login with the JSON from GetString. An error
                // sends CallKey_Login with {"ret":false}. A cancel sends CallKey_Logout with "",
                // so the game treats it like being logged out.
                WAUserProxy.login(curActivity, "GHG_INTEGRATION", new WACallback<WALoginResult>() {
                    @Override
                    public void onSuccess(int i, String s, WALoginResult waResult) {
                        Log.d(TAG, "login result , code = " + waResult.getCode());
                        Log.d(TAG, "login result , message = " + waResult.getMessage());
                        Log.d(TAG, "login result , userId = " + waResult.getUserId());
                        Log.d(TAG, "login result , platformUserId = " + waResult.getPlatformUserId());
                        Log.d(TAG, "login result , platform = " + waResult.getPlatform());
                        Log.d(TAG, "login result , isGuestAccount = " + waResult.getIsGuestAccount());
                        String strJson = "";
                        try {
                            strJson = GetString(waResult);
                        } catch (JSONException e) {
                            // A JSON failure here is rethrown unchecked on the UI thread, so no
                            // callback is sent for that login.
                            throw new RuntimeException(e);
                        }
                        UnityCallBack(CallKey_Login, strJson);
                        Log.d(TAG, "LoginSuccess==============>");
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "LoginCancel");
                        UnityCallBack(CallKey_Logout, "");
                    }

                    @Override
                    public void onError(int i, String s, WALoginResult waResult, Throwable throwable) {
                        // Hand-built JSON. The game tells failure from success by the "ret" field,
                        // since both arrive under CallKey_Login.
                        String strJson = "{" + "\"ret\":false" + "}";
                        UnityCallBack(CallKey_Login, strJson);
                        Log.d(TAG, "onLoginFailed, errorCode = " + i + ", errorMsg = " + s);
                    }
                }, "");
            }
        });
        return "";
    }
    /**
     * Serializes a login result into the JSON shape that Login and OpenAccountManager both send.
     * It has "ret" set to true plus message, userId, token, platformUserId, platformToken,
     * platform and isGuestAccount. Keeping one builder keeps both callbacks parseable by the same
     * code on the game side.
     */
    private static String GetString(WALoginResult waResult) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("ret", true);
        data.put("message", waResult.getMessage());
        data.put("userId", waResult.getUserId());
        data.put("token", waResult.getToken());
        data.put("platformUserId", waResult.getPlatformUserId());
        data.put("platformToken", waResult.getPlatformToken());
        data.put("platform", waResult.getPlatform());
        data.put("isGuestAccount", waResult.getIsGuestAccount());
        return data.toString();
    }

    /**
     * Logs the SDK out and then immediately sends CallKey_Logout with "", without waiting for any
     * SDK confirmation. Both steps run on the UI thread, in that order.
     */
    public static String Logout(String StrData, int CallKey) {
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.logout();
                UnityCallBack(CallKey_Logout, "");
                Log.d(TAG, "LogoutSuccess==============>");
            }
        });
        return "";
    }
    /**
     * Opens the SDK purchase UI for one product. StrData must be JSON with string fields
     * WaProductId and ExtInfo. The outcome is only logged and nothing is sent back through
     * UnityCallBack, so the game must learn of the purchase some other way.
     */
    public static String Pay(String StrData, int CallKey) {

        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the pay service is unavailable, the request is dropped after a log line and
                // the game is not notified.
                if (!WAPayProxy.isPayServiceAvailable(curActivity)){
                    Log.d(TAG, "支付服务不可用");
                    return;
                }
                try {
                    Log.d(TAG, "Pay==============>"+StrData);
                    // Parsing happens on the UI thread. Malformed JSON or a missing key is caught
                    // below and only printed, so the purchase UI never opens.
                    JSONObject JsonObj = new JSONObject(StrData);
                    String WaProductId = JsonObj.getString("WaProductId");
                    String ExtInfo = JsonObj.getString("ExtInfo");
                    WAPayProxy.payUI(curActivity,WaProductId,ExtInfo, new WACallback<WAPurchaseResult>(){

                        @Override
                        public void onSuccess(int i, String s, WAPurchaseResult waPurchaseResult) {
                            Log.d(TAG, "pay success==============>"+waPurchaseResult.toString());
                        }

                        @Override
                        public void onCancel() {
                            Log.d(TAG, "pay cancel==============>");
                        }

                        @Override
                        public void onError(int i, String s, WAPurchaseResult waPurchaseResult, Throwable throwable) {
                            Log.d(TAG, "pay error==============>code:"+i+",message:"+s);
                        }
                    });
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        return "";
    }
    /**
     * Forwards the raw string to WACoreProxy.setServerId on the UI thread with no parsing or
     * validation.
     */
    public static String SetServerId(String StrData, int CallKey) {
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "SetServerId==============>"+StrData);
                WACoreProxy.setServerId(StrData);
            }
        });
        return "";
    }
    /**
     * Forwards the raw string as the game user id on the UI thread, unchanged.
     */
    public static String SetGameUserId(String StrData, int CallKey) {
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "SetGameUserId==============>"+StrData);
                WACoreProxy.setGameUserId(StrData);
            }
        });
        return "";
    }
    /**
     * StrData must be a decimal integer such as "15". Parsing happens inside the posted runnable,
     * so a non-numeric value throws NumberFormatException on the UI thread and not in the caller.
     */
    public static String SetLevel(String StrData, int CallKey) {
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "SetLevel==============>"+StrData);
                WACoreProxy.setLevel(Integer.parseInt(StrData));
            }
        });
        return "";
    }
    /**
     * Forwards the nickname string unchanged on the UI thread.
     */
    public static String SetNickname(String StrData, int CallKey) {
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "SetNickname==============>"+StrData);
                WACoreProxy.setNickname(StrData);
            }
        });
        return "";
    }
    /**
     * Reports one tracking event chosen by the JSON field DataType. The fields each type needs are
     * read synchronously, so a missing or mistyped field throws before anything is posted. The
     * event itself is built and sent later on the UI thread. For example,
     * {"DataType":"ghw_level_achieved","Level":12} tracks a level-achieved event with 12. An
     * unknown DataType matches no case and returns "" with no event.
     */
    public static String SubmitExtraData(String StrData, int CallKey) {
        Log.d(TAG, "SubmitExtraData==============>"+StrData);
        try {
            JSONObject JsonObj = new JSONObject(StrData);
            String DataType = JsonObj.getString("DataType");
            switch (DataType) {
                case "ghw_user_import":
                    {
                        // A user-import event needs ServerId, GameUserId and NickName as strings,
                        // and Level and IsFirstEnter as ints.
                        String ServerId = JsonObj.getString("ServerId");
                        String GameUserId = JsonObj.getString("GameUserId");
                        String NickName = JsonObj.getString("NickName");
                        int Level = JsonObj.getInt("Level");
                        // Only the value 1 counts as a first entry. 0, 2 or any other int gives
                        // false when the event is built.
                        int IsFirstEnter = JsonObj.getInt("IsFirstEnter");
                        curActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "进服上报"+StrData);
                                WAUserImportEvent waUserImportEvent = new WAUserImportEvent(ServerId, GameUserId, NickName, Level, IsFirstEnter==1);
                                WATrackProxy.trackEvent(curActivity, waUserImportEvent);
                            }
                        });
                    }
                    break;
                // Character creation takes RegisterTime as a long read with getLong. JSON numbers
                // too large for a long, or fractional ones, are coerced by org.json rather than
                // rejected.
                case "ghw_user_create":
                {
                    String ServerId = JsonObj.getString("ServerId");
                    String GameUserId = JsonObj.getString("GameUserId");
                    String NickName = JsonObj.getString("NickName");
                    long RegisterTime = JsonObj.getLong("RegisterTime");
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "创角上报"+StrData);
                            WAUserCreateEvent waUserCreateEvent = new WAUserCreateEvent(ServerId, GameUserId, NickName, RegisterTime);
                            WATrackProxy.trackEvent(curActivity, waUserCreateEvent);
                        }
                    });
                }
                    break;
                // Only NickName is read. Other fields in the payload are ignored for this event.
                case "ghw_user_info_update":
                    {
                        String NickName = JsonObj.getString("NickName");
                        curActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "更新用户信息上报"+StrData);
                                WAUserInfoUpdateEvent waUserInfoUpdateEvent = new WAUserInfoUpdateEvent(NickName);
                                WATrackProxy.trackEvent(curActivity, waUserInfoUpdateEvent);
                            }
                        });
                    }
                    break;
                // The level reached is taken from the int field Level. Both this case and
                // ghw_self_lv_x build their event from that one number.
                case "ghw_level_achieved":
                {
                    int Level = JsonObj.getInt("Level");
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "升级上报"+StrData);
                            WALevelAchievedEvent waLevelAchievedEvent = new WALevelAchievedEvent(Level);
                            WATrackProxy.trackEvent(curActivity, waLevelAchievedEvent);
                        }
                    });
                }
                    break;
                // This case and ghw_self_tutorial_completed carry no fields, so only DataType is
                // required.
                case "ghw_initiated_purchase":
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "点击购买上报"+StrData);
                            WAInitiatedPurchaseEvent waInitiatedPurchaseEvent = new WAInitiatedPurchaseEvent();
                            WATrackProxy.trackEvent(curActivity, waInitiatedPurchaseEvent);
                        }
                    });
                    break;
                case "ghw_self_lv_x":
                    {
                        int Level = JsonObj.getInt("Level");
                        curActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG, "达到关键等级上报"+StrData);
                                WALvXEvent waLvXEvent = new WALvXEvent(Level);
                                WATrackProxy.trackEvent(curActivity, waLvXEvent);
                            }
                        });
                    }
                    break;
                case "ghw_self_tutorial_completed":
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "新手完成上报"+StrData);
                            WATutorialCompletedEvent waTutorialCompletedEvent = new WATutorialCompletedEvent();
                            WATrackProxy.trackEvent(curActivity, waTutorialCompletedEvent);
                        }
                    });
                    break;
                // A purchase needs ItemName, itemAmount and price. The key is itemAmount, lower
                // camel case, unlike the other keys.
                case "ghw_purchase":
                {
                    String ItemName = JsonObj.getString("ItemName");
                    int itemAmount = JsonObj.getInt("itemAmount");
                    // Price is read as a double and narrowed to float, so a value such as 4.99 is
                    // sent as the nearest float, not the exact decimal.
                    float price = (float)JsonObj.getDouble("price");
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "购买完成上报"+StrData);
                            WAPurchaseEvent waPurchaseEvent = new WAPurchaseEvent(ItemName, itemAmount, price);
                            WATrackProxy.trackEvent(curActivity, waPurchaseEvent);
                        }
                    });
                }
                    break;
            }
        }catch (JSONException e) {
            // Malformed payloads surface as an unchecked exception to whoever called UnityCall,
            // not as an error string.
            throw new RuntimeException(e);
        }

        return "";
    }

    /**
     * Opens the WACmpProxy consent preferences screen on the UI thread. It takes no payload and
     * sends no result back.
     */
    public static String OpenContent(){
        Log.d(TAG, "OpenContent");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WACmpProxy.showConsentPreferences(curActivity);
            }
        });

        return "";
    }
    /**
     * Shows the review prompt and reports the user's choice under the caller's own CallKey, not a
     * CallKey_ constant. "1" means the review was submitted, "0" means declined, and "-1" means
     * the feedback route was chosen.
     */
    public static String OpenGameReview(String StrData, int CallKey) {
        Log.d(TAG, "OpenGameReview");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.openGameReview(curActivity, new WAGameReviewCallback() {
                    // Failure to open the prompt is only logged, so the game gets no callback and
                    // must not wait for one.
                    @Override
                    public void onError(int i, String s) {
                        Log.d("OpenGameReview", "打开游戏评价失败："+i+","+s);
                    }

                    @Override
                    public void onReject() {
                        Log.d("OpenGameReview", "游戏评价结果：不，谢谢！");
                        UnityCallBack(CallKey, "0");
                    }

                    @Override
                    public void onOpenAiHelp() {
                        Log.d("OpenGameReview", "游戏评价结果：我要提意见");
                        UnityCallBack(CallKey, "-1");
                    }

                    @Override
                    public void onReviewComplete() {
                        Log.d("OpenGameReview", "游戏评价结果：提交好评");
                        UnityCallBack(CallKey, "1");
                    }
                });
            }
        });
        return "";
    }

    /**
     * Opens the SDK account-deletion request UI. On success the SDK session is logged out, and
     * then the game gets the same CallKey_Logout signal as an ordinary logout so it can return to
     * its login screen. Cancel and error are only logged.
     */
    public static String DeleteAccount(String StrData, int CallKey) {
        Log.d(TAG, "DeleteAccount");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.requestDeleteAccountUI(curActivity, new WACallback<WAResult>() {
                    @Override
                    public void onSuccess(int i, String s, WAResult waResult) {
                        Log.d(TAG, "申请账号注销成功!\nCP需要退出sdk，然后再退出游戏到登录页");
                        WAUserProxy.logout();
                        UnityCallBack(CallKey_Logout, "");
                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "申请账号注销取消!");
                    }

                    @Override
                    public void onError(int i, String s, WAResult waResult, Throwable throwable) {
                        Log.d(TAG, "申请账号注销失败!error："+i+" , "+s);
                    }
                });
            }
        });
        return "";
    }

    /**
     * Opens the SDK account manager. Only a change of the logged-in account is passed on: it sends
     * CallKey_ChangeAccount with the same JSON shape that Login uses. Bind and real-name changes
     * are received but ignored.
     */
    public static String OpenAccountManager(String StrData, int CallKey){
        Log.d(TAG, "OpenContent");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.openAccountManager(curActivity, new WAAccountCallback() {
                    @Override
                    public void onLoginAccountChanged(WALoginResult waResult) {
                        Log.d(TAG, "onLoginAccountChanged");
                        Log.d(TAG, "login result , code = " + waResult.getCode());
                        Log.d(TAG, "login result , message = " + waResult.getMessage());
                        Log.d(TAG, "login result , userId = " + waResult.getUserId());
                        Log.d(TAG, "login result , platformUserId = " + waResult.getPlatformUserId());
                        Log.d(TAG, "login result , platform = " + waResult.getPlatform());
                        Log.d(TAG, "login result , isGuestAccount = " + waResult.getIsGuestAccount());
                        try {

                            // The new account is serialized with the shared GetString, so the game
                            // can parse an account switch exactly like a fresh login.
                            String strJson = GetString(waResult);
                            UnityCallBack(CallKey_ChangeAccount, strJson);
                        }catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onBoundAccountChanged(boolean b, WABindResult waResult) {

                    }

                    @Override
                    public void onRealNameAuthChanged(WAResult<WACertificationInfo> waResult) {

                    }
                });
            }
        });
        return "";
    }

    /**
     * Shows the user-center notice UI. A success result is not used, and cancel or error are only
     * logged, so nothing returns to the game.
     */
    public static String ShowUserCenter(String StrData, int CallKey){
        Log.d(TAG, "ShowUserCenter");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WAUserProxy.showUserCenterNoticeUI(curActivity, new WACallback<WAShortUrlResult>() {
                    @Override
                    public void onSuccess(int i, String s, WAShortUrlResult waShortUrlResult) {

                    }

                    @Override
                    public void onCancel() {
                        Log.d(TAG, "ShowUserCenter onCancel");
                    }

                    @Override
                    public void onError(int i, String s, WAShortUrlResult waShortUrlResult, Throwable throwable) {
                        Log.d(TAG, "ShowUserCenter onError:"+s);
                    }
                });
            }
        });
        return "";

    }


    /**
     * Synchronous query that returns the text "true" or "false" from
     * WAAdMobPublicProxy.checkUmpOptions.
     */
    public static String CheckUmpOptions(String StrData, int CallKey) {
        Log.d(TAG, "CheckUmpOptions");
        boolean ret = WAAdMobPublicProxy.checkUmpOptions();
        String res = "false";
        if (ret) {
            res = "true";
        }
        return res;
    }

    /**
     * Shows the UMP options only when checkUmpOptions reports they are needed. The check runs on
     * the calling thread and the UI is posted to the UI thread. Every outcome is only logged and
     * the method always returns "".
     */
    public static String ShowUmpOptions(String StrData, int CallKey) {
        Log.d(TAG, "ShowUmpOptions");
        if(WAAdMobPublicProxy.checkUmpOptions()){
            //需要显示UMP
            curActivity.runOnUiThread(() -> WAAdMobPublicProxy.showUmpOptions(curActivity, new WACallback() {
                        @Override
                        public void onSuccess(int i, String s, Object o) {
                            Log.d(TAG, "ShowUmpOptions onSuccess");
                        }

                        @Override
                        public void onCancel() {
                            Log.d(TAG, "ShowUmpOptions onCancel");

                        }

                        @Override
                        public void onError(int i, String s, Object o, Throwable throwable) {
                            Log.d(TAG, "ShowUmpOptions onError code:"+i+",message:"+s);
                        }
                    }
            ));
        }else{
            // Nothing is shown, and the caller cannot tell this case apart from a shown dialog
            // because both return "".
            Log.d(TAG, "不需要显示UMP");
        }

        return "";
    }

    /**
     * Opens the OpenAiHelp screen on the UI thread, but only when WACscProxy.isOpenAiHelp() is
     * true. Otherwise the request does nothing.
     */
    public static String OpenAiHelp(){
        Log.d(TAG, "OpenAiHelp");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (WACscProxy.isOpenAiHelp()) {
                    WACscProxy.openAiHelpV2();
                }
            }
        });
        return "";
    }
    /**
     * Asks WACoreProxy to show its privacy UI on the calling thread, not through runOnUiThread.
     * All three callback branches are empty, so the game never hears the result.
     */
    public static String ShowPrivacyUI(){
        Log.d(TAG, "ShowPrivacyUI");
        WACoreProxy.showPrivacyUI(curActivity, new WACallback<WAResult>() {
            @Override
            public void onSuccess(int i, String s, WAResult waResult) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(int i, String s, WAResult waResult, Throwable throwable) {

            }
        });
        return "";
    }
    /**
     * Requests POST_NOTIFICATIONS through WACommonProxy only on API level 33 (TIRAMISU) or above.
     * Older versions skip the request and just return "".
     */
    public static String CallNotificationPermission(){
        Log.d(TAG, "callNotificationPermission:"+Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            WACommonProxy.checkSelfPermission(curActivity, android.Manifest.permission.POST_NOTIFICATIONS,false, null, null, null);
        }
        return "";
    }
    public static void init() {

    }

}
