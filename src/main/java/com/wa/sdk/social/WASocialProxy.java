/*
 * Static entry point that routes social, invite, gifting, group, ranking and game-service calls to
 * a platform's social component. Nearly every method asks WAComponentFactory for the component
 * registered under a platform name and the module key "SOC", casts it to WAISocial and forwards
 * its arguments unchanged. When no component is found, the method returns early and reports
 * through the callback (code 400), through LogUtil, or both, depending on the method. The
 * Facebook-specific methods fix the platform to "FACEBOOK" instead of taking it as a parameter.
 * getCurrChannel and entryShareInit instead walk every component WASdkProperties holds for "SOC".
 * The class keeps no fields, so each call performs its own factory lookup.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.model.WAFBGameRequestResult;
import com.wa.sdk.social.model.WAFBGraphObjectResult;
import com.wa.sdk.social.model.WAFriendsResult;
import com.wa.sdk.social.model.WAGiftingResult;
import com.wa.sdk.social.model.WAGroupResult;
import com.wa.sdk.social.model.WAInviteResult;
import com.wa.sdk.social.model.WALoadAchievementResult;
import com.wa.sdk.social.model.WAPlayer;
import com.wa.sdk.social.model.WARankResult;
import com.wa.sdk.social.model.WARequestSendResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.social.model.WAUpdateAchievementResult;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods. The forwarding methods differ in how they report a missing component:
 * some call the callback only, some log and call it, and some only log. A caller cannot count on a
 * callback firing unless the method's own null branch calls it.
 */
public class WASocialProxy {

    /**
     * Runs the same factory lookup the forwarding methods use, with the same "SOC" key, and
     * reports whether it yields a component. It returns false for a platform with no social
     * component, and it does not check that the component can be cast to WAISocial.
     */
    public static boolean isAvailable(String platform) {
        return WAComponentFactory.createComponent(platform, "SOC") != null;
    }

    /**
     * Picks a platform name from the social components registered in WASdkProperties. It returns
     * the first name that is not "WINGA". If every entry is "WINGA", it returns the last name
     * read, which is "WINGA". If the map is empty, the loop never runs and the initial "" is
     * returned. Example: entries read in the order WINGA, FACEBOOK give "FACEBOOK", while a lone
     * WINGA entry gives "WINGA". The result depends on the map's iteration order.
     */
    public static String getCurrChannel(){
        String platform = "";
        Map<String,WAComponent>  map =  WASdkProperties.getInstance().getComponentsByModule("SOC");
        Iterator<Map.Entry<String, WAComponent>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, WAComponent> pairs = it.next();
            WAComponent waComponent = pairs.getValue();
            platform = waComponent.getPlaf();
            // Only a non-"WINGA" name stops the loop. A "WINGA" name is kept in platform but
            // overwritten by any later entry, so it survives only when nothing else follows.
            if(!platform.equals("WINGA")){
                break;
            }
        }
        return platform;
    }


    /**
     * share with default configure (not just dialog).
     */
    public static void share(Activity activity, String platform, WAShareContent shareContent, String message, WACallback<WAShareResult> callback) {
        // Fixes justDialog to false and delegates to the full overload below, so both overloads
        // share one lookup and one error path.
        share(activity, platform, shareContent, false, message, callback);
    }

    /**
     * share through the social component of the given platform.
     */
    public static void share(Activity activity, String platform, WAShareContent shareContent, boolean justDialog, String message, WACallback<WAShareResult> callback) {
        // The cast is unchecked: a component registered under "SOC" that does not implement
        // WAISocial throws ClassCastException here rather than taking the null branch.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                // A missing component is reported as error 400 with the platform name quoted in
                // the message and both trailing arguments null. With a null callback the failure
                // is silent because nothing is logged on this path.
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        // justDialog and message are passed through without checks, so their meaning is decided by
        // the platform component.
        social.share(activity, shareContent, justDialog, message, callback);
    }

    /**
     * Looks up the platform's social component and passes the app link and promotion image through
     * unchanged. A missing component is reported only through the callback.
     */
    public static void appInvite(Activity activity, String platform, String appLinker, String promotionImage, WACallback<WAResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.appInvite(activity, appLinker, promotionImage, callback);
    }

    /**
     * fetchLimit is handed to the component without range checks, so zero or negative values are
     * interpreted by the platform implementation.
     */
    public static void queryInvitableFriends(Activity activity, String platform, long fetchLimit, WACallback<WAFriendsResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.queryInvitableFriends(activity, fetchLimit, callback);
    }

    /**
     * Multi-recipient request. The parameter order puts callback before url, and the forwarded
     * call keeps that order. Reordering arguments here must match the WAISocial signature, or two
     * String parameters could silently swap.
     */
    public static void sendRequest(Activity activity, String platform, String messageTxt, String tuShareId, String quShareId, String tags, List<String> recipients, WACallback<WARequestSendResult> callback, String url) {
         WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
         if (social == null) {
             if (null != callback) {

                 callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
             }
             return;
         }
         social.sendRequest(activity, messageTxt, tuShareId, quShareId,tags, recipients, callback, url);
     }

    /**
     * Single-recipient form. It reaches a different WAISocial.sendRequest overload that takes one
     * recipient string instead of the list and tag fields.
     */
    public static void sendRequest(Activity activity, String platform, String messageTxt, String recipient,WACallback<WARequestSendResult> callback, String url) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.sendRequest(activity, messageTxt, recipient, callback, url);
    }

    public static void gameInvite(Activity activity, String platform, String title, String message, List<String> filters, WACallback<WAInviteResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.gameInvite(activity, title, message, filters, callback);
    }

    /**
     * This overload and the one below both end in the same three-argument createInviteRecord call
     * on the component. They differ only in signature, so a change to one should be mirrored in
     * the other.
     */
    public static void createInviteRecord(Context context, String platform, String channel, Collection<String> friendScreenName, WACallback<WAResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
             if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.createInviteRecord(channel, friendScreenName, callback);
    }

    /**
     * Same lookup and forwarding as the overload above, for callers without a Context.
     */
    public static void createInviteRecord(String platform, String channel, Collection<String> friendScreenName, WACallback<WAResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.createInviteRecord(channel, friendScreenName, callback);
    }

    /**
     * Looks up the component and forwards the activity and callback. Failure is reported only
     * through the callback.
     */
    public static void inviteInstallReward(Activity activity, String platform, WACallback<WAResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {

                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.inviteInstallReward(activity, callback);
    }

    /**
     * Both inviteEventReward overloads call the same two-argument inviteEventReward(event,
     * callback) on the component, so behaviour for a given event does not depend on which overload
     * is used.
     */
    public static void inviteEventReward(Activity activity, String platform,  String event, WACallback<WAResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
               callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.inviteEventReward(event,callback);
    }

    /**
     * Variant without an Activity. The lookup and error path are the same as the overload above.
     */
    public static void inviteEventReward(String platform,  String event, WACallback<WAResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {

                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.inviteEventReward(event,callback);
    }


    /**
     * Looks up the platform component and forwards the activity and callback. A missing component
     * produces only the callback error.
     */
    public static void queryFriends(Activity activity, String platform, WACallback<WAFriendsResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.queryFriends(activity, callback);
    }

    /**
     * Always targets the "FACEBOOK" social component regardless of any configured channel. The
     * error text has the platform name written literally, not concatenated.
     */
    public static void queryFBGraphObjects(Activity activity,  String message, WACallback<WAFBGraphObjectResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if(social == null){
            if (null != callback) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.queryFBGraphObjects(activity, message, callback);
    }

    /**
     * Gift sending is routed only to the "FACEBOOK" component. The title, text, tuShareId and
     * filter list are forwarded untouched.
     */
    public static void fbSendGift(Activity activity, String title, String text, String tuShareId, List<String> filters, WACallback<WAGiftingResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if(social == null){
            if (null != callback) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbSendGift(activity, title, text, tuShareId, filters, callback);
    }

    /**
     * Same fixed "FACEBOOK" lookup as fbSendGift. The data string is forwarded as given.
     */
    public static void fbAskForGift(Activity activity, String title, String text, String data, List<String> filters, WACallback<WAGiftingResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if(social == null){
            if (null != callback) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbAskForGift(activity, title, text, data, filters, callback);
    }

    /**
     * Fixed "FACEBOOK" lookup. Results arrive only through the callback as a
     * WAFBGameRequestResult.
     */
    public static void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if(social == null){
            if (null != callback) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbQueryReceivedGifts(activity, callback);
    }

    /**
     * Fixed "FACEBOOK" lookup, mirroring fbQueryReceivedGifts but calling the component's
     * ask-for-gift query.
     */
    public static void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback){

        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if(social == null){
            if (null != callback) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbQueryAskForGiftRequests(activity, callback);
    }

    /**
     * Fixed "FACEBOOK" lookup. requestId is passed through without validation.
     */
    public static void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback){

        WAISocial social = (WAISocial) WAComponentFactory.createComponent("FACEBOOK", "SOC");
        if(social == null){
            if (null != callback) {
                callback.onError(400, "Platform \"FACEBOOK\" not found module named \"SOC\"", null, null);
            }
            return;
        }
        social.fbDeleteRequest(activity, requestId, callback);
    }

    // Game Service

    /**
     * Sign in game service
     */
    public static void signInGame(Activity activity, String platform, final WACallback<WAPlayer> callback) {
        // Game-service methods from here on also write a LogUtil error under the
        // "WA_INTERFACE_4.8.0" tag when the component is missing. The callback is notified first,
        // then the log line is written.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Sign in game service failed: Platform \"" + platform + "\" not found");
            return;
        }

        social.signInGame(activity, callback);
    }

    /**
     * Get player information
     */

    public static void getPlayerInfo(Activity activity, String platform, final WACallback<WAPlayer> callback) {
        // Same lookup, callback error and log pattern as signInGame, then forwards to
        // getPlayerInfo on the component.
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Sign in game service failed: Platform \"" + platform + "\" not found");
            return;
        }

        social.getPlayerInfo(activity, callback);
    }


    /**
     * achievementName is forwarded as given. A missing component triggers both the callback error
     * and a log line.
     */
    public static void unlockAchievement(Activity activity, String platform, String achievementName, final WACallback<WAUpdateAchievementResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Unlock achievement failed: Platform \"" + platform + "\" not found");
            return;
        }

        social.unlockAchievement(activity, achievementName, callback);
    }


    /**
     * steps is forwarded without a sign or range check, so zero or negative counts are left to the
     * platform component.
     */
    public static void increaseAchievement(Activity activity, String platform, String achievementName, int steps, final WACallback<WAUpdateAchievementResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if (null != callback) {
                callback.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Increase achievement failed: Platform \"" + platform + "\" not found");
            return;
        }

        social.increaseAchievement(activity, achievementName, steps, callback);
    }

    /**
     * This overload takes no callback, so a missing component is visible only in the log.
     */
    public static void displayAchievement(Activity activity, String platform){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Display achievement failed: Platform \"" + platform + "\" not found");
            return;
        }

        social.displayAchievement(activity);
    }

    /**
     * On a missing component this overload only logs and returns. The callback is not invoked on
     * that path, so callers must not wait on it to learn about a missing platform.
     */
    public static void displayAchievement(Activity activity, String platform, final WACallback<WAResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Display achievement failed: Platform \"" + platform + "\" not found");
            return;
        }

        social.displayAchievement(activity,callback);
    }

    /**
     * Logs first, then calls the callback with error 400. The order is the reverse of the
     * achievement methods, but both outcomes happen.
     */
    public static void isGameSignedIn(Activity activity, String platform, final WACallback<WAResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Display achievement failed: Platform \"" + platform + "\" not found");
            if(callback != null) {
                callback.onError(400, "Display achievement failed: Platform \"" + platform + "\" not found", null, null);
            }
            return;
        }

        social.isGameSignedIn(activity,callback);
    }

    /**
     * Unlike increaseAchievement, this forwards to setStepsAchievement, so steps is passed as
     * given rather than as an increment. The missing-component handling matches the other
     * achievement methods.
     */
    public static void setStepsAchievement(Activity activity, String platform, String achievementName, int steps, final WACallback<WAUpdateAchievementResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(callback != null) {
                callback.onError(400, "Platform \""  + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Set achievement steps failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.setStepsAchievement(activity, achievementName,steps, callback);
    }



    /**
     * Same callback-then-log failure path as the other achievement methods before forwarding to
     * revealAchievement.
     */
    public static void revealAchievement(Activity activity, String platform, String achievementName, final WACallback<WAUpdateAchievementResult> callback){
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(callback != null) {
                callback.onError(400, "Platform \""  + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Reveal achievement failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.revealAchievement(activity,achievementName, callback);

    }

    /**
     * forceReload is passed through, so any caching decision belongs to the platform component.
     */
    public static void loadAchievements(Activity activity, String platform, boolean forceReload, final WACallback<WALoadAchievementResult> callback) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(callback != null) {
                callback.onError(400, "Platform \""  + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Load achievements failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.loadAchievements(activity, forceReload, callback);
    }

    /**
     * The callback parameter is named result here. The groupId array and fields string are
     * forwarded as the same references without copying or null checks.
     */
    public static void getGroupByGid(Activity activity, String platform, String[] groupId, String fields, final WACallback<WAGroupResult> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(result != null) {
                result.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Get group by id failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.getGroupByGid(activity, groupId, fields, result);
    }

    /**
     * Same lookup and failure path as getGroupByGid, forwarding only the fields string.
     */
    public static void getCurrentAppLinkedGroup(Activity activity, String platform, String fields, final WACallback<WAGroupResult> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(result != null) {
                result.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Get Current app linked group failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.getCurrentAppLinkedGroup(activity, fields, result);
    }

    /**
     * Same lookup and callback-then-log failure path, forwarding fields to getCurrentUserGroup.
     */
    public static void getCurrentUserGroup(Activity activity, String platform, String fields, final WACallback<WAGroupResult> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(result != null) {
                result.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Get current user group failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.getCurrentUserGroup(activity, fields, result);
    }

    /**
     * The callback carries a Boolean. On a missing component it gets onError, never a false value,
     * so callers must handle both paths.
     */
    public static void isCurrentUserGroupMember(Activity activity, String platform, String groupId, String fields, final WACallback<Boolean> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(result != null) {
                result.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Get current user if member of group failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.isCurrentUserGroupMember(activity, groupId, fields, result);
    }

    /**
     * groupId and groupInfo are forwarded unchanged. Failure produces a callback error and a log
     * line.
     */
    public static void joinGroup(Activity activity, String platform, String groupId, String groupInfo, final WACallback<WAResult> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            if(result != null) {
                result.onError(400, "Platform \"" + platform + "\" not found module named \"SOC\"", null, null);
            }
            LogUtil.e("WA_INTERFACE_4.8.0", "Join group failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.joinGroup(activity, groupId, groupInfo, result);
    }

    /**
     * Takes no callback, so a missing component is reported only by the log line.
     */
    public static void openGroupPage(Activity activity, String platform, String groupLink, String groupId) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Open group page failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.openGroupPage(activity, groupLink, groupId);
    }



    /**
     * On a missing component only a log line is written; result is never called on that path. The
     * same applies to every method from here down to queryGlobalRankListUI.
     */
    public static void queryInitInfoIntent(Activity activity, String platform, final WACallback<String> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Query Init Info Intent failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.queryInitInfoIntent(activity, result);
    }


    /**
     * Forwards userId to the component. Like the methods around it, a missing component produces
     * only a log line, with no callback.
     */
    public static void queryUserDetail(Activity activity, String platform, String userId, final WACallback<String> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Query User Detail failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.queryUserDetail(activity, userId, result);
    }


    /**
     * data is passed through as is. A missing component is logged and the result callback is not
     * invoked.
     */
    public static void inviteFriendUI(Activity activity, String platform, String data, final WACallback<WARequestSendResult> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Invite Friend UI failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.inviteFriendUI(activity, data, result);
    }


    /**
     * points and extraParms are forwarded without validation. The callback receives an Integer
     * from the component.
     */
    public static void uploadScore(Activity activity, String platform, int points, String extraParms, final WACallback<Integer> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Upload Score failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.uploadScore(activity, points, extraParms, result);
    }

    /**
     * count and order are forwarded unchanged to queryRankFriend, so their interpretation is left
     * to the component.
     */
    public static void queryRankFriend(Activity activity, String platform, int count, boolean order, final WACallback<WARankResult> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Query Rank Friend failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.queryRankFriend(activity, count, order, result);
    }

    /**
     * Same lookup, log-only failure path and argument forwarding as queryRankFriend, but reaches
     * queryGlobalRankList.
     */
    public static void queryGlobalRankList(Activity activity, String platform, int count, boolean order, final WACallback<WARankResult> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Query Global Rank List failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.queryGlobalRankList(activity, count, order, result);
    }

    /**
     * maxRank is forwarded unchanged. A missing component is only logged.
     */
    public static void queryGlobalRankListUI(Activity activity, String platform, int maxRank, final WACallback<Integer> result) {
        WAISocial social = (WAISocial) WAComponentFactory.createComponent(platform, "SOC");
        if (social == null) {
            LogUtil.e("WA_INTERFACE_4.8.0", "Query Global Rank List UI failed: Platform \"" + platform + "\" not found");
            return;
        }
        social.queryGlobalRankListUI(activity, maxRank, result);
    }


    /**
     * Broadcasts one intent to every registered social component rather than one platform. For
     * each entry it asks the factory again using that component's own platform and module values,
     * then calls entryShareInit on each non-null result. An empty map does nothing.
     */
    public static void entryShareInit(Activity activity, Intent intent){
        Map<String,WAComponent> map =  WASdkProperties.getInstance().getComponentsByModule("SOC");
        Iterator<Map.Entry<String, WAComponent>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, WAComponent> pairs = it.next();
            WAComponent waComponent = pairs.getValue();
            // Uses the entry's getModule() rather than the literal "SOC". The stored WAComponent
            // object is not called directly; the WAISocial instance comes from the factory.
            WAISocial waSocial = (WAISocial) WAComponentFactory.createComponent(waComponent.getPlaf(), waComponent.getModule());
            // Entries the factory cannot resolve are skipped, so one missing platform does not
            // stop the others from receiving the intent.
            if(waSocial != null){
                waSocial.entryShareInit(activity, intent);
            }
        }
    }

}
