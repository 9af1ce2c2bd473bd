/*
 * Drives the social proxy from Robolectric tests, each on a fresh UnityPlay whose MainActivity is
 * the calling activity. Each proxy call reports into a Recorder, and the assertions read its
 * latest result or its last status text such as "success 200" or "error 400 ...". Within a test,
 * calls share state: request recipients later show up among friends, gift requests stay listed
 * until deleted, achievement steps add up and uploaded scores feed the rank queries. Dialogs are
 * answered with UnityPlay.press, and started activities are read and answered through the
 * activity's Robolectric shadow.
 */
package com.quaririo.lostageghg;

import static com.quaririo.lostageghg.UnityPlay.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.social.WASocialProxy;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /**
     * The share sheet is started for a result, so the shared text is checked only after a result
     * has been fed back into the activity.
     */
    @Test
    public void shareGoesThroughTheShareSheetAndItsResultComesBack() {
        UnityPlay play = new UnityPlay();
        Recorder<WAShareResult> shared = new Recorder<>();
        WASocialProxy.share(play.activity, "FACEBOOK", new WAShareContent("Title", "Play with me"), "Share via", shared);
        // The chooser intent is taken from the shadow; the send intent that carries the text sits
        // inside it under EXTRA_INTENT.
        Intent chooser = shadowOf(play.activity).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play with me", send.getStringExtra(Intent.EXTRA_TEXT));
        // receiveResult delivers RESULT_OK for that chooser intent to the activity, which the test
        // expects to route back to the pending share.
        shadowOf(play.activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals("Play with me", shared.result.getSharedText());
        // After this delivery, no line under the YlAndGameSDK tag may mention onActivityResult.
        assertFalse(logged("YlAndGameSDK", "onActivityResult"));

        Recorder<WAShareResult> cancelled = new Recorder<>();
        // This overload takes an extra boolean; a cancelled chooser is expected to leave "cancel"
        // as the last status.
        WASocialProxy.share(play.activity, "GOOGLE", new WAShareContent("Title", "Again"), true, "Share via", cancelled);
        shadowOf(play.activity).receiveResult(shadowOf(play.activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("cancel", cancelled.last());
    }

    @Test
    public void requestsInvitesAndRewards() {
        UnityPlay play = new UnityPlay();
        Recorder<WARequestSendResult> sent = new Recorder<>();
        // The list overload sends to two recipients, and the result echoes them in the order
        // given.
        WASocialProxy.sendRequest(play.activity, "FACEBOOK", "join", "tu", "qu", "tag", Arrays.asList("ann", "bo"), sent, "url");
        assertEquals(Arrays.asList("ann", "bo"), sent.result.getRecipients());
        WASocialProxy.sendRequest(play.activity, "FACEBOOK", "join", "cy", sent, "url");
        assertEquals(Collections.singletonList("cy"), sent.result.getRecipients());
        Recorder<WAFriendsResult> friends = new Recorder<>();
        WASocialProxy.queryFriends(play.activity, "FACEBOOK", friends);
        // containsAll rather than equality, so extra friends do not break the check; all three
        // recipients of the two requests above must be present.
        assertTrue(friends.result.getFriends().containsAll(Arrays.asList("ann", "bo", "cy")));
        // The limit of 2 caps the invitable list at two entries; the recorder's earlier result is
        // replaced.
        WASocialProxy.queryInvitableFriends(play.activity, "FACEBOOK", 2, friends);
        assertEquals(2, friends.result.getFriends().size());

        Recorder<WAInviteResult> invite = new Recorder<>();
        // A null fourth argument is accepted and the invite still gets a non-empty request id.
        WASocialProxy.gameInvite(play.activity, "FACEBOOK", "Come", "play", null, invite);
        assertFalse(invite.result.getRequestId().isEmpty());
        Recorder<WAResult> app = new Recorder<>();
        WASocialProxy.appInvite(play.activity, "FACEBOOK", "https://example.org/app", "img", app);
        assertEquals("img", app.result.getData());

        Recorder<WAResult> reward = new Recorder<>();
        WASocialProxy.inviteInstallReward(play.activity, "GOOGLE", reward);
        // The install count is read first so the later check depends only on the records added
        // here; its data must be an Integer.
        int before = (Integer) reward.result.getData();
        // Two ids go through the overload with an activity and one through the overload without,
        // three in all: a starting count of 4 must read 7 afterwards.
        WASocialProxy.createInviteRecord(play.activity, "GOOGLE", "sms", Arrays.asList("new-1", "new-2"), reward);
        WASocialProxy.createInviteRecord("GOOGLE", "sms", Collections.singletonList("new-3"), reward);
        WASocialProxy.inviteInstallReward(play.activity, "GOOGLE", reward);
        assertEquals(before + 3, reward.result.getData());
        // An event reward echoes its event name as the message but leaves the install count as it
        // was, as the check after the second event shows.
        WASocialProxy.inviteEventReward(play.activity, "GOOGLE", "level10", reward);
        assertEquals("level10", reward.result.getMessage());
        WASocialProxy.inviteEventReward("GOOGLE", "level20", reward);
        assertEquals(before + 3, reward.result.getData());

        Recorder<WARequestSendResult> ui = new Recorder<>();
        WASocialProxy.inviteFriendUI(play.activity, "FACEBOOK", "come play", ui);
        // The invite UI is a dialog; pressing its Invite button gives the success status.
        UnityPlay.press("Invite");
        assertEquals("success 200", ui.last());

        // One entry intent is stored, and each platform's query must return that same intent
        // serialised with toUri(0).
        Intent entry = new Intent(Intent.ACTION_VIEW, Uri.parse("game://invite/7"));
        WASocialProxy.entryShareInit(play.activity, entry);
        for (String platform : new String[]{"FACEBOOK", "GOOGLE"}) {
            Recorder<String> init = new Recorder<>();
            WASocialProxy.queryInitInfoIntent(play.activity, platform, init);
            assertEquals(entry.toUri(0), init.result);
        }
    }

    /**
     * Asks and sent gifts land in different lists: asks under the ask-for-gift query, sent gifts
     * under received gifts and among graph objects matched by the gift text.
     */
    @Test
    public void giftsAskedForAreListedUntilDeleted() {
        UnityPlay play = new UnityPlay();
        Recorder<WAGiftingResult> ask = new Recorder<>();
        WASocialProxy.fbAskForGift(play.activity, "Help", "need a life", "life", Collections.singletonList("ann"), ask);
        Recorder<WAGiftingResult> send = new Recorder<>();
        WASocialProxy.fbSendGift(play.activity, "Gift", "a sword", "sword", Collections.singletonList("bo"), send);

        Recorder<WAFBGameRequestResult> asked = new Recorder<>();
        WASocialProxy.fbQueryAskForGiftRequests(play.activity, asked);
        assertTrue(asked.result.getRequestIds().contains(ask.result.getRequestId()));
        assertFalse(asked.result.getRequestIds().contains(send.result.getRequestId()));
        Recorder<WAFBGameRequestResult> received = new Recorder<>();
        WASocialProxy.fbQueryReceivedGifts(play.activity, received);
        assertTrue(received.result.getRequestIds().contains(send.result.getRequestId()));
        Recorder<WAFBGraphObjectResult> objects = new Recorder<>();
        // Querying by "a sword" finds the sent gift's request id but not the ask, whose text
        // differs.
        WASocialProxy.queryFBGraphObjects(play.activity, "a sword", objects);
        assertTrue(objects.result.getObjectIds().contains(send.result.getRequestId()));
        assertFalse(objects.result.getObjectIds().contains(ask.result.getRequestId()));

        Recorder<WAResult> delete = new Recorder<>();
        // Deleting the ask removes it from the ask-for-gift list, so the re-query no longer holds
        // its id.
        WASocialProxy.fbDeleteRequest(play.activity, ask.result.getRequestId(), delete);
        assertEquals("success 200", delete.last());
        WASocialProxy.fbQueryAskForGiftRequests(play.activity, asked);
        assertFalse(asked.result.getRequestIds().contains(ask.result.getRequestId()));
        // A second delete of the same id is expected to fail with status 400.
        WASocialProxy.fbDeleteRequest(play.activity, ask.result.getRequestId(), delete);
        assertTrue(delete.last().startsWith("error 400"));
    }

    @Test
    public void gameServicesAndAchievements() {
        UnityPlay play = new UnityPlay();
        Recorder<WAPlayer> player = new Recorder<>();
        WASocialProxy.signInGame(play.activity, "GOOGLE", player);
        WASocialProxy.getPlayerInfo(play.activity, "GOOGLE", player);
        assertEquals("success 200", player.last());
        Recorder<WAResult> signedIn = new Recorder<>();
        WASocialProxy.isGameSignedIn(play.activity, "GOOGLE", signedIn);
        assertEquals(Boolean.TRUE, signedIn.result.getData());

        Recorder<WAUpdateAchievementResult> update = new Recorder<>();
        // Increments add up: 2 then 3 leaves "steps" at 5.
        WASocialProxy.increaseAchievement(play.activity, "GOOGLE", "steps", 2, update);
        WASocialProxy.increaseAchievement(play.activity, "GOOGLE", "steps", 3, update);
        assertEquals(5, update.result.getSteps());
        // setSteps sets an absolute count of 9 on "level"; the recorder ends on the last call, the
        // unlock of "level", which still carries 9 steps.
        WASocialProxy.setStepsAchievement(play.activity, "GOOGLE", "level", 9, update);
        WASocialProxy.revealAchievement(play.activity, "GOOGLE", "hidden", update);
        WASocialProxy.unlockAchievement(play.activity, "GOOGLE", "level", update);
        assertTrue(update.result.isUnlocked());
        assertEquals(9, update.result.getSteps());

        Recorder<WALoadAchievementResult> loaded = new Recorder<>();
        WASocialProxy.loadAchievements(play.activity, "GOOGLE", true, loaded);
        // Each achievement becomes name, steps, unlocked, revealed and a space, e.g.
        // "steps5falsefalse ".
        StringBuilder all = new StringBuilder();
        for (WAUpdateAchievementResult a : loaded.result.getAchievements()) {
            all.append(a.getAchievementName()).append(a.getSteps()).append(a.isUnlocked()).append(a.isRevealed()).append(' ');
        }
        // The substring needs the three achievements adjacent in this order: "steps" only counted,
        // "level" set, unlocked and revealed, "hidden" revealed with no steps.
        assertTrue(all.toString().contains("steps5falsefalse level9truetrue hidden0falsetrue"));

        // Without a callback the list shows in an alert; it is closed before the callback overload
        // runs, and that overload's status is read after its own Close.
        WASocialProxy.displayAchievement(play.activity, "GOOGLE");
        assertTrue(String.valueOf(UnityPlay.alert().getMessage()).contains("level: 9 unlocked"));
        UnityPlay.press("Close");
        Recorder<WAResult> shown = new Recorder<>();
        WASocialProxy.displayAchievement(play.activity, "GOOGLE", shown);
        UnityPlay.press("Close");
        assertEquals("success 200", shown.last());
    }

    @Test
    public void groupsJoinedMakeTheUserAMember() {
        UnityPlay play = new UnityPlay();
        Recorder<Boolean> member = new Recorder<>();
        // Before joining, the user is not a member of g-9.
        WASocialProxy.isCurrentUserGroupMember(play.activity, "FACEBOOK", "g-9", "", member);
        assertEquals(Boolean.FALSE, member.result);
        Recorder<WAResult> join = new Recorder<>();
        WASocialProxy.joinGroup(play.activity, "FACEBOOK", "g-9", "guild", join);
        WASocialProxy.isCurrentUserGroupMember(play.activity, "FACEBOOK", "g-9", "", member);
        assertEquals(Boolean.TRUE, member.result);

        Recorder<WAGroupResult> groups = new Recorder<>();
        WASocialProxy.getCurrentUserGroup(play.activity, "FACEBOOK", "", groups);
        assertTrue(groups.result.getGroupIds().contains("g-9"));
        // Both the user's groups and the app-linked groups must include the joined group.
        WASocialProxy.getCurrentAppLinkedGroup(play.activity, "FACEBOOK", "", groups);
        assertTrue(groups.result.getGroupIds().contains("g-9"));
        // A lookup by id returns the ids asked for, in the order given.
        WASocialProxy.getGroupByGid(play.activity, "FACEBOOK", new String[]{"a", "b"}, "", groups);
        assertEquals(Arrays.asList("a", "b"), groups.result.getGroupIds());

        // Opening a group page starts an activity whose data string is the URL passed in.
        WASocialProxy.openGroupPage(play.activity, "FACEBOOK", "https://example.org/g-9", "g-9");
        assertEquals("https://example.org/g-9", shadowOf(play.activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void scoresAreRankedInTheOrderAsked() {
        UnityPlay play = new UnityPlay();
        Recorder<Integer> upload = new Recorder<>();
        // Scores go up as 30, 10, 50, 20; each upload's result is the score just sent, so the
        // recorder ends on 20.
        for (int points : new int[]{30, 10, 50, 20}) {
            WASocialProxy.uploadScore(play.activity, "GOOGLE", points, "", upload);
        }
        assertEquals(Integer.valueOf(20), upload.result);
        Recorder<WARankResult> rank = new Recorder<>();
        // With true the ranks come highest first: the top 3 of the four scores are 50, 30, 20.
        WASocialProxy.queryGlobalRankList(play.activity, "GOOGLE", 3, true, rank);
        assertEquals(Arrays.asList(50, 30, 20), rank.result.getScores());
        // With false they come lowest first, so the top 2 are 10, 20.
        WASocialProxy.queryRankFriend(play.activity, "GOOGLE", 2, false, rank);
        assertEquals(Arrays.asList(10, 20), rank.result.getScores());
        Recorder<Integer> ui = new Recorder<>();
        // The UI form shows the top 2, highest first and one per line, in an alert; its count of 2
        // is checked after Close.
        WASocialProxy.queryGlobalRankListUI(play.activity, "GOOGLE", 2, ui);
        assertEquals("50\n30", String.valueOf(UnityPlay.alert().getMessage()));
        UnityPlay.press("Close");
        assertEquals(Integer.valueOf(2), ui.result);

        Recorder<String> detail = new Recorder<>();
        // The user id holds a double quote, which the JSON result must escape.
        WASocialProxy.queryUserDetail(play.activity, "GOOGLE", "u\"1", detail);
        assertEquals("{\"userId\":\"u\\\"1\"}", detail.result);
    }

    @Test
    public void availabilityChannelAndUndeclaredPlatforms() {
        // "VK" is not set up, and calls for it fail in different ways: some report an error status
        // to the callback, others log a failure under the interface tag.
        UnityPlay play = new UnityPlay();
        assertTrue(WASocialProxy.isAvailable("GOOGLE"));
        assertFalse(WASocialProxy.isAvailable("VK"));
        assertEquals("FACEBOOK", WASocialProxy.getCurrChannel());

        Recorder<WAFriendsResult> friends = new Recorder<>();
        WASocialProxy.queryFriends(play.activity, "VK", friends);
        // The error text names both the platform and the module "SOC" that was not found for it.
        assertEquals("error 400 Platform \"VK\" not found module named \"SOC\"", friends.last());
        Recorder<WAResult> signedIn = new Recorder<>();
        WASocialProxy.isGameSignedIn(play.activity, "VK", signedIn);
        assertTrue(signedIn.last().startsWith("error 400"));
        Recorder<WAResult> display = new Recorder<>();
        // This failure reaches no callback; the recorder stays empty and the failure shows in the
        // log instead.
        WASocialProxy.displayAchievement(play.activity, "VK", display);
        assertTrue(display.events.isEmpty());
        assertTrue(logged("WA_INTERFACE_4.8.0", "Display achievement failed: Platform \"VK\" not found"));
        // A null callback is accepted here, and the failure is still logged.
        WASocialProxy.uploadScore(play.activity, "VK", 1, "", null);
        assertTrue(logged("WA_INTERFACE_4.8.0", "Upload Score failed: Platform \"VK\" not found"));
    }
}
