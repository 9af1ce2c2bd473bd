/*
 * Answers the social calls from state kept in memory. addRequest gives every request, invite or
 * gift a random id and adds any recipients to mFriends; the gift queries, the message search and
 * fbDeleteRequest then read or trim mRequests. createInviteRecord fills mInvited, and its size is
 * what each invite reward reports. Achievements are keyed by name, and one never seen before
 * starts at zero steps, locked and hidden. getPlayerInfo succeeds only after signInGame has set
 * mGameSignedIn, and ranked orders the scores collected by uploadScore.
 */
package com.wa.sdk.standin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WACallbackWrapper;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.WAISocial;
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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the SDK's social platforms (FACEBOOK SOC, GOOGLE SOC). Sharing goes through
 * Android's own share sheet; everything else is answered from the arguments and what this keeps in
 * memory: requests sent and asked for, friends named in them, achievements, scores and groups.
 */
public class WAStandInSocial implements WAISocial {
    private static final int REQUEST_SHARE = 0x5742;
    private final List<Request> mRequests = new ArrayList<>();
    private final Set<String> mFriends = new LinkedHashSet<>();
    private final Set<String> mInvited = new LinkedHashSet<>();
    private final Map<String, WAUpdateAchievementResult> mAchievements = new LinkedHashMap<>();
    private final Set<String> mGroups = new LinkedHashSet<>();
    private final List<Integer> mScores = new ArrayList<>();
    private boolean mGameSignedIn;
    private Intent mEntryIntent;

    /** A request sent or asked for, of a WAConstants.REQUEST_* type. */
    private static class Request {
        final String id = UUID.randomUUID().toString();
        final String type;
        final String message;

        Request(String type, String message) {
            this.type = type;
            this.message = message;
        }
    }

    private static <T> WACallback<T> safe(WACallback<T> callback) {
        return new WACallbackWrapper<>(callback);
    }

    private static <T> WAResult<T> ok(String message, T data) {
        return new WAResult<>(200, message, data);
    }

    private String addRequest(String type, String message, Collection<String> recipients) {
        Request request = new Request(type, message);
        mRequests.add(request);
        if (recipients != null) {
            mFriends.addAll(recipients);
        }
        return request.id;
    }

    private List<String> requestIds(String type) {
        List<String> ids = new ArrayList<>();
        for (Request request : mRequests) {
            if (request.type.equals(type)) {
                ids.add(request.id);
            }
        }
        return ids;
    }

    /** Shares through Android's share sheet; its result comes back through WACallbackManager. */
    @Override
    public void share(Activity activity, WAShareContent shareContent, boolean justDialog, String message, WACallback<WAShareResult> callback) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, shareContent.getTitle())
                .putExtra(Intent.EXTRA_TEXT, shareContent.getText());
        WACallbackManager.getInstance().registerCallbackImpl(REQUEST_SHARE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK) {
                safe(callback).onSuccess(200, "Shared", new WAShareResult(shareContent.getText()));
            } else {
                safe(callback).onCancel();
            }
            return true;
        });
        activity.startActivityForResult(Intent.createChooser(send, message), REQUEST_SHARE);
    }

    @Override
    public void appInvite(Activity activity, String appLinker, String promotionImage, WACallback<WAResult> callback) {
        addRequest(WAConstants.REQUEST_INVITE, appLinker, null);
        safe(callback).onSuccess(200, appLinker, ok(appLinker, promotionImage));
    }

    @Override
    public void queryInvitableFriends(Activity activity, long fetchLimit, WACallback<WAFriendsResult> callback) {
        List<String> friends = new ArrayList<>(mFriends);
        // The list is cut at fetchLimit: with three friends and a limit of 10 all three come back,
        // and with a limit of 2 the first two come back, in the order they were first added.
        safe(callback).onSuccess(200, "", new WAFriendsResult(friends.subList(0, (int) Math.min(fetchLimit, friends.size()))));
    }

    @Override
    public void sendRequest(Activity activity, String messageTxt, String tuShareId, String quShareId, String tags, List<String> recipients, WACallback<WARequestSendResult> callback, String url) {
        String id = addRequest(WAConstants.REQUEST_REQUEST, messageTxt, recipients);
        safe(callback).onSuccess(200, "", new WARequestSendResult(id, recipients));
    }

    @Override
    public void sendRequest(Activity activity, String messageTxt, String recipient, WACallback<WARequestSendResult> callback, String url) {
        // The single recipient is wrapped in a one-element list, so it also joins mFriends through
        // addRequest.
        sendRequest(activity, messageTxt, null, null, null, Collections.singletonList(recipient), callback, url);
    }

    @Override
    public void gameInvite(Activity activity, String title, String message, List<String> filters, WACallback<WAInviteResult> callback) {
        safe(callback).onSuccess(200, "", new WAInviteResult(addRequest(WAConstants.REQUEST_INVITE, message, null)));
    }

    @Override
    public void createInviteRecord(String channel, Collection<String> friendScreenName, WACallback<WAResult> callback) {
        mInvited.addAll(friendScreenName);
        mFriends.addAll(friendScreenName);
        safe(callback).onSuccess(200, channel, ok(channel, mInvited.size()));
    }

    /** The reward counts the friends invited. */
    @Override
    public void inviteInstallReward(Activity activity, WACallback<WAResult> callback) {
        safe(callback).onSuccess(200, "", ok("", mInvited.size()));
    }

    @Override
    public void inviteEventReward(String event, WACallback<WAResult> callback) {
        safe(callback).onSuccess(200, event, ok(event, mInvited.size()));
    }

    @Override
    public void queryFriends(Activity activity, WACallback<WAFriendsResult> callback) {
        safe(callback).onSuccess(200, "", new WAFriendsResult(new ArrayList<>(mFriends)));
    }

    /** The requests whose message contains the given text. */
    @Override
    public void queryFBGraphObjects(Activity activity, String message, WACallback<WAFBGraphObjectResult> callback) {
        List<String> ids = new ArrayList<>();
        for (Request request : mRequests) {
            if (request.message != null && request.message.contains(message)) {
                ids.add(request.id);
            }
        }
        safe(callback).onSuccess(200, "", new WAFBGraphObjectResult(ids));
    }

    @Override
    public void fbSendGift(Activity activity, String title, String text, String tuShareId, List<String> filters, WACallback<WAGiftingResult> callback) {
        safe(callback).onSuccess(200, "", new WAGiftingResult(addRequest(WAConstants.REQUEST_GIFT_SEND, text, filters), filters));
    }

    @Override
    public void fbAskForGift(Activity activity, String title, String text, String data, List<String> filters, WACallback<WAGiftingResult> callback) {
        safe(callback).onSuccess(200, "", new WAGiftingResult(addRequest(WAConstants.REQUEST_GIFT_ASK, text, filters), filters));
    }

    @Override
    public void fbQueryReceivedGifts(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        safe(callback).onSuccess(200, "", new WAFBGameRequestResult(requestIds(WAConstants.REQUEST_GIFT_SEND)));
    }

    @Override
    public void fbQueryAskForGiftRequests(Activity activity, WACallback<WAFBGameRequestResult> callback) {
        safe(callback).onSuccess(200, "", new WAFBGameRequestResult(requestIds(WAConstants.REQUEST_GIFT_ASK)));
    }

    @Override
    public void fbDeleteRequest(Activity activity, String requestId, WACallback<WAResult> callback) {
        // removeIf reports true only when some request carried this id, so an unknown or already
        // deleted id gets the 400 error.
        if (mRequests.removeIf(request -> request.id.equals(requestId))) {
            safe(callback).onSuccess(200, "Deleted", ok("Deleted", requestId));
        } else {
            safe(callback).onError(400, "No request " + requestId, null, null);
        }
    }

    private static WAPlayer player() {
        WASdkProperties properties = WASdkProperties.getInstance();
        return new WAPlayer(properties.getUserId(), properties.getGameUserNickname());
    }

    @Override
    public void signInGame(Activity activity, WACallback<WAPlayer> callback) {
        mGameSignedIn = true;
        safe(callback).onSuccess(200, "", player());
    }

    @Override
    public void getPlayerInfo(Activity activity, WACallback<WAPlayer> callback) {
        if (mGameSignedIn) {
            safe(callback).onSuccess(200, "", player());
        } else {
            safe(callback).onError(-1, "Not signed in to the game service", null, null);
        }
    }

    @Override
    public void isGameSignedIn(Activity activity, WACallback<WAResult> callback) {
        safe(callback).onSuccess(200, "", ok("", mGameSignedIn));
    }

    private void updateAchievement(String name, int steps, boolean unlocked, boolean revealed, WACallback<WAUpdateAchievementResult> callback) {
        WAUpdateAchievementResult result = new WAUpdateAchievementResult(name, steps, unlocked, revealed);
        mAchievements.put(name, result);
        safe(callback).onSuccess(200, "", result);
    }

    private WAUpdateAchievementResult achievement(String name) {
        WAUpdateAchievementResult achievement = mAchievements.get(name);
        return achievement != null ? achievement : new WAUpdateAchievementResult(name, 0, false, false);
    }

    @Override
    public void unlockAchievement(Activity activity, String achievementName, WACallback<WAUpdateAchievementResult> callback) {
        // Unlocking keeps the current steps and also reveals the achievement.
        updateAchievement(achievementName, achievement(achievementName).getSteps(), true, true, callback);
    }

    @Override
    public void increaseAchievement(Activity activity, String achievementName, int steps, WACallback<WAUpdateAchievementResult> callback) {
        WAUpdateAchievementResult old = achievement(achievementName);
        // Steps add onto the stored count. For an achievement never seen before, adding 5 gives 5
        // steps while it stays locked and hidden.
        updateAchievement(achievementName, old.getSteps() + steps, old.isUnlocked(), old.isRevealed(), callback);
    }

    @Override
    public void setStepsAchievement(Activity activity, String achievementName, int steps, WACallback<WAUpdateAchievementResult> callback) {
        WAUpdateAchievementResult old = achievement(achievementName);
        updateAchievement(achievementName, steps, old.isUnlocked(), old.isRevealed(), callback);
    }

    @Override
    public void revealAchievement(Activity activity, String achievementName, WACallback<WAUpdateAchievementResult> callback) {
        WAUpdateAchievementResult old = achievement(achievementName);
        updateAchievement(achievementName, old.getSteps(), old.isUnlocked(), true, callback);
    }

    @Override
    public void loadAchievements(Activity activity, boolean forceReload, WACallback<WALoadAchievementResult> callback) {
        safe(callback).onSuccess(200, "", new WALoadAchievementResult(new ArrayList<>(mAchievements.values())));
    }

    @Override
    public void displayAchievement(Activity activity) {
        displayAchievement(activity, null);
    }

    @Override
    public void displayAchievement(Activity activity, WACallback<WAResult> callback) {
        StringBuilder text = new StringBuilder();
        for (WAUpdateAchievementResult achievement : mAchievements.values()) {
            text.append(achievement.getAchievementName()).append(": ").append(achievement.getSteps())
                    .append(achievement.isUnlocked() ? " unlocked" : "").append('\n');
        }
        StandInDialog.show(activity, "Achievements", text.toString(),
                "Close", () -> safe(callback).onSuccess(200, "", ok("", mAchievements.size())), null, null, null, null);
    }

    @Override
    public void getGroupByGid(Activity activity, String[] groupId, String fields, WACallback<WAGroupResult> result) {
        safe(result).onSuccess(200, "", new WAGroupResult(Arrays.asList(groupId)));
    }

    @Override
    public void getCurrentAppLinkedGroup(Activity activity, String fields, WACallback<WAGroupResult> result) {
        getCurrentUserGroup(activity, fields, result);
    }

    @Override
    public void getCurrentUserGroup(Activity activity, String fields, WACallback<WAGroupResult> result) {
        safe(result).onSuccess(200, "", new WAGroupResult(new ArrayList<>(mGroups)));
    }

    @Override
    public void isCurrentUserGroupMember(Activity activity, String groupId, String fields, WACallback<Boolean> result) {
        safe(result).onSuccess(200, "", mGroups.contains(groupId));
    }

    @Override
    public void joinGroup(Activity activity, String groupId, String groupInfo, WACallback<WAResult> result) {
        mGroups.add(groupId);
        safe(result).onSuccess(200, "Joined", ok("Joined", groupId));
    }

    @Override
    public void openGroupPage(Activity activity, String groupLink, String groupId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(groupLink)));
    }

    /** The intent that entryShareInit handed in, as a URI, or "". */
    @Override
    public void queryInitInfoIntent(Activity activity, WACallback<String> result) {
        safe(result).onSuccess(200, "", mEntryIntent == null ? "" : mEntryIntent.toUri(0));
    }

    @Override
    public void queryUserDetail(Activity activity, String userId, WACallback<String> result) {
        safe(result).onSuccess(200, "", "{\"userId\":" + JSONObject.quote(userId) + "}");
    }

    @Override
    public void inviteFriendUI(Activity activity, String data, WACallback<WARequestSendResult> result) {
        StandInDialog.show(activity, "Invite friends", data,
                "Invite", () -> safe(result).onSuccess(200, "",
                        new WARequestSendResult(addRequest(WAConstants.REQUEST_INVITE, data, null), new ArrayList<>())),
                "Cancel", () -> safe(result).onCancel(), null, null);
    }

    @Override
    public void uploadScore(Activity activity, int points, String extraParms, WACallback<Integer> result) {
        mScores.add(points);
        safe(result).onSuccess(200, "", points);
    }

    /** The first count scores uploaded, highest first when order is true, else lowest first. */
    private List<Integer> ranked(int count, boolean order) {
        List<Integer> scores = new ArrayList<>(mScores);
        // A null comparator sorts in natural, ascending order. For scores 5, 9, 2 and a count of
        // 2, order true gives 9, 5 and order false gives 2, 5.
        scores.sort(order ? Collections.reverseOrder() : null);
        return scores.subList(0, Math.min(count, scores.size()));
    }

    @Override
    public void queryRankFriend(Activity activity, int count, boolean order, WACallback<WARankResult> result) {
        safe(result).onSuccess(200, "", new WARankResult(ranked(count, order)));
    }

    @Override
    public void queryGlobalRankList(Activity activity, int count, boolean order, WACallback<WARankResult> result) {
        safe(result).onSuccess(200, "", new WARankResult(ranked(count, order)));
    }

    @Override
    public void queryGlobalRankListUI(Activity activity, int maxRank, WACallback<Integer> result) {
        // The leaderboard dialog always lists the highest scores first, and its callback receives
        // how many were shown, at most maxRank.
        List<Integer> ranked = ranked(maxRank, true);
        StandInDialog.show(activity, "Leaderboard", TextUtils.join("\n", ranked),
                "Close", () -> safe(result).onSuccess(200, "", ranked.size()), null, null, null, null);
    }

    @Override
    public void entryShareInit(Activity activity, Intent intent) {
        mEntryIntent = intent;
    }
}
