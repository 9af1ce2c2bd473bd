/*
 * Declares a platform's social module: sharing, invites and requests, friend queries, Facebook
 * gifts and game requests, game sign-in and achievements, groups, score upload and rankings, and
 * share entry from an incoming intent. Most methods report through a WACallback typed either to a
 * result class of the model package or to WAResult, String, Boolean or Integer. Only
 * openGroupPage, entryShareInit and one displayAchievement overload take no callback.
 */
package com.wa.sdk.social;

import android.app.Activity;
import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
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
import java.util.List;

/**
 * The social module of a platform (module SOC).
 */
public interface WAISocial {
    void share(Activity activity, WAShareContent shareContent, boolean justDialog, String message, WACallback<WAShareResult> callback);

    void appInvite(Activity activity, String appLinker, String promotionImage, WACallback<WAResult> callback);

    void queryInvitableFriends(Activity activity, long fetchLimit, WACallback<WAFriendsResult> callback);

    /**
     * This sendRequest overload takes share ids, tags and a recipient list, while the next takes a
     * single recipient. Both put the callback before the url, although most methods here end with
     * the callback.
     */
    void sendRequest(Activity activity, String messageTxt, String tuShareId, String quShareId, String tags, List<String> recipients, WACallback<WARequestSendResult> callback, String url);

    void sendRequest(Activity activity, String messageTxt, String recipient, WACallback<WARequestSendResult> callback, String url);

    void gameInvite(Activity activity, String title, String message, List<String> filters, WACallback<WAInviteResult> callback);

    /**
     * createInviteRecord and inviteEventReward are the only methods here without an Activity, and
     * this one takes friend names as a Collection rather than a List.
     */
    void createInviteRecord(String channel, Collection<String> friendScreenName, WACallback<WAResult> callback);

    void inviteInstallReward(Activity activity, WACallback<WAResult> callback);

    void inviteEventReward(String event, WACallback<WAResult> callback);

    void queryFriends(Activity activity, WACallback<WAFriendsResult> callback);

    void queryFBGraphObjects(Activity activity, String message, WACallback<WAFBGraphObjectResult> callback);

    /**
     * fbSendGift and fbAskForGift have the same shape except for the fourth string, a share id
     * when sending and a data string when asking; both report a WAGiftingResult.
     */
    void fbSendGift(Activity activity, String title, String text, String tuShareId, List<String> filters, WACallback<WAGiftingResult> callback);

    void fbAskForGift(Activity activity, String title, String text, String data, List<String> filters, WACallback<WAGiftingResult> callback);

    void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback);

    void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback);

    void signInGame(Activity activity, WACallback<WAPlayer> callback);

    void getPlayerInfo(Activity activity, WACallback<WAPlayer> callback);

    /**
     * unlockAchievement, increaseAchievement, setStepsAchievement and revealAchievement all name
     * the achievement by string and report a WAUpdateAchievementResult. loadAchievements hands
     * back a list of those same results inside WALoadAchievementResult.
     */
    void unlockAchievement(Activity activity, String achievementName, WACallback<WAUpdateAchievementResult> callback);

    void increaseAchievement(Activity activity, String achievementName, int steps, WACallback<WAUpdateAchievementResult> callback);

    /**
     * Of the two displayAchievement overloads, this one reports nothing back and the next reports
     * through a WAResult callback.
     */
    void displayAchievement(Activity activity);

    void displayAchievement(Activity activity, WACallback<WAResult> callback);

    void isGameSignedIn(Activity activity, WACallback<WAResult> callback);

    void setStepsAchievement(Activity activity, String achievementName, int steps, WACallback<WAUpdateAchievementResult> callback);

    void revealAchievement(Activity activity, String achievementName, WACallback<WAUpdateAchievementResult> callback);

    void loadAchievements(Activity activity, boolean forceReload, WACallback<WALoadAchievementResult> callback);

    /**
     * Takes an array of group ids, while the other group methods take one id or none.
     */
    void getGroupByGid(Activity activity, String[] groupId, String fields, WACallback<WAGroupResult> result);

    void getCurrentAppLinkedGroup(Activity activity, String fields, WACallback<WAGroupResult> result);

    void getCurrentUserGroup(Activity activity, String fields, WACallback<WAGroupResult> result);

    /**
     * The only group call that answers with a Boolean rather than a WAGroupResult or WAResult.
     */
    void isCurrentUserGroupMember(Activity activity, String groupId, String fields, WACallback<Boolean> result);

    void joinGroup(Activity activity, String groupId, String groupInfo, WACallback<WAResult> result);

    void openGroupPage(Activity activity, String groupLink, String groupId);

    void queryInitInfoIntent(Activity activity, WACallback<String> result);

    void queryUserDetail(Activity activity, String userId, WACallback<String> result);

    void inviteFriendUI(Activity activity, String data, WACallback<WARequestSendResult> result);

    /**
     * uploadScore and queryGlobalRankListUI report an Integer, while the two rank list queries
     * report scores in a WARankResult.
     */
    void uploadScore(Activity activity, int points, String extraParms, WACallback<Integer> result);

    /**
     * queryGlobalRankList takes the same pair of count and boolean order.
     */
    void queryRankFriend(Activity activity, int count, boolean order, WACallback<WARankResult> result);

    void queryGlobalRankList(Activity activity, int count, boolean order, WACallback<WARankResult> result);

    void queryGlobalRankListUI(Activity activity, int maxRank, WACallback<Integer> result);

    /**
     * Takes the incoming Intent directly and gives no callback.
     */
    void entryShareInit(Activity activity, Intent intent);
}
