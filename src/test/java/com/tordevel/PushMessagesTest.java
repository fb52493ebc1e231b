package com.tordevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.tordevel.services.MyFirebaseMessagingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ContactGroup;
import app.model.GroupRecord;
import app.model.ProfileRecord;
import app.sync.ChatStore;
import app.sync.ItemStore;
import app.sync.GroupStore;
import app.sync.NotificationHelper;

/**
 * Push messages as the push host hands them to MyFirebaseMessagingService.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest extends ChatTestBase {

    @Test
    public void syncPushStoresTheFlagAsksTheOpenListToSyncAndNotifies() {
        final List<String> asked = new ArrayList<>();
        ItemStore.getInstance().syncRequestListener = () -> asked.add("sync");

        push("topic", "fordo", "action", "sync", "group_id", "g7");

        assertTrue(app.getSharedPreferences("fordo_pref", 0).getBoolean("fordoitemssyncflag", false));
        assertEquals("g7", app.getSharedPreferences("fordo_pref", 0).getString("fordogrouptosync", ""));
        assertEquals(Arrays.asList("sync"), asked);
        assertShownAndStored(9003, "Shared Fordo Updated");
    }

    @Test
    public void groupPushStoresTheGroupAndNotifiesUnlessTheUserOwnsIt() {
        push("topic", "group", "action", "update", "owner", ME, "group_id", "g0", "group_name", "Mine",
                "users", ANN);
        settle();
        assertTrue(GroupStore.getInstance().items.isEmpty());
        assertNull(shadowOf(notifications()).getNotification(9002));

        push("topic", "group", "action", "update", "owner", BOB, "group_id", "g9", "group_name", "Trip",
                "users", ANN + "," + ME);
        settle();

        ContactGroup group = GroupStore.getInstance().items.get(0);
        assertEquals("g9", group.groupId);
        assertEquals("Trip", group.groupName);
        assertEquals(BOB, group.ownerNumber);
        assertEquals(ANN + ", " + ME, group.names);
        assertEquals(ANN + ", " + ME, group.numbers);
        assertTrue(group.id > 0);
        assertShownAndStored(9002, "Added to new group");
        assertTrue(shadowOf(shown(9002)).getContentText().toString().contains("'Trip'"));
    }

    @Test
    public void pushesMissingTheirActionAreIgnoredAndAGroupPushWithoutOwnerOrUsersIsStored() {
        push("topic", "fordo", "group_id", "g7");
        push("topic", "pos");
        assertFalse(app.getSharedPreferences("fordo_pref", 0).getBoolean("fordoitemssyncflag", false));
        assertNull(shadowOf(notifications()).getNotification(9003));

        push("topic", "group", "action", "update", "group_id", "g9", "group_name", "Trip");
        settle();
        ContactGroup group = GroupStore.getInstance().items.get(0);
        assertEquals("g9", group.groupId);
        assertNull(group.ownerNumber);
        assertEquals("", group.numbers);
        assertShownAndStored(9002, "Added to new group");
    }

    @Test
    public void chatPushIsStoredUnreadAndItsNotificationOpensTheAppAtItsStart() {
        push("topic", "chat", "sender", BOB, "msg", "hi there");
        settle();

        GroupRecord stored = ChatStore.getInstance().findLatestMessage(BOB);
        assertEquals("hi there", stored.color);
        assertEquals("1", stored.icon);
        assertFalse(stored.archived);
        assertEquals(1, ChatStore.getInstance().countUnread(BOB));
        assertShownAndStored(9001, BOB);

        Intent start = shadowOf(shown(9001).contentIntent).getSavedIntent();
        assertEquals("com.tordevel.activities.SplashScreenActivity", start.getComponent().getClassName());
    }

    @Test
    public void notificationPayloadIsShownAndOpensTheAppAtItsStart() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "host");
        bundle.putString("gcm.n.title", "Offer");
        bundle.putString("gcm.n.body", "Rice is cheaper");
        service().onMessageReceived(new RemoteMessage(bundle));

        Notification shown = shown(0);
        assertEquals("Offer", shadowOf(shown).getContentTitle());
        assertEquals("com.tordevel.activities.SplashScreenActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aNewTokenIsUploadedWithTheUsersToken() {
        service().onNewToken("push-token-1");

        for (int i = 0; i < 400 && !server.users.values().iterator().next().has("fcm_token"); i++) {
            idle();
        }
        assertEquals("push-token-1", server.users.values().iterator().next().get("fcm_token").getAsString());
        assertEquals("push-token-1", app.getSharedPreferences("fordo_pref", 0).getString("fcminstanceid", null));
    }

    private MyFirebaseMessagingService service() {
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private void push(String... data) {
        Bundle bundle = new Bundle();
        bundle.putString("from", "push-host");
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        service().onMessageReceived(new RemoteMessage(bundle));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification shown(int id) {
        Notification notification = shadowOf(notifications()).getNotification(id);
        assertNotNull("notification " + id, notification);
        return notification;
    }

    private void assertShownAndStored(int id, String title) {
        assertEquals(title, shadowOf(shown(id)).getContentTitle());
        settle();
        List<ProfileRecord> kept = NotificationHelper.instance.getRecentNotifications();
        assertEquals(title, kept.get(0).sender);
        assertTrue(kept.get(0).id > 0);
    }
}
