/*
 * Handles Firebase Cloud Messaging traffic for the app, both incoming messages and token
 * refreshes. A data payload with a "topic" key is copied into a map and routed by topic: "fordo"
 * with action "sync" stores a sync flag and group id in the "fordo_pref" preferences, alerts
 * ItemStore's listener and posts a notification; "group" with action "update" saves a ContactGroup
 * to GroupStore unless this user owns it; "chat" hands the message to ChatStore and notifies;
 * "pos" only logs. Handlers reach a Context through the object returned by
 * AppContextHolder.getInstance(), which is pointed at this service first. A notification payload
 * is shown separately as a system notification that opens SplashScreenActivity. onNewToken uploads
 * a refreshed token when a login token exists and always stores it locally.
 */
package com.tordevel.services;

import android.support.v4.app.NotificationCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import app.model.ContactGroup;
import app.net.service.FcmTokenService;
import app.sync.AppContextHolder;
import app.sync.AppPreferences;
import app.sync.ChatStore;
import app.sync.FcmTokenCallback;
import app.sync.GroupStore;
import app.sync.ItemStore;
import app.sync.NotificationHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.tordevel.R;
import com.tordevel.activities.SplashScreenActivity;

import app.net.ApiClient;
import com.google.firebase.messaging.RemoteMessage;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Created in onCreate(); onNewToken() reads its token field and writes the new FCM token
     * through its editor.
     */
    public AppPreferences session;

    @Override
    public void onCreate() {
        super.onCreate();
        // onNewToken(String) reads session.token, so it relies on this running first, as it does
        // in the service lifecycle.
        session = new AppPreferences(this);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            // Only data messages with a non-null "topic" are dispatched; the rest are just logged
            // in the else branch.
            if (remoteMessage.getData().get("topic") != null) {
                Log.d("FCMHandlerService", "handle msg now");
                // Mutable copy of the payload; a value read from it is null when the sender
                // omitted that key.
                final HashMap<String, String> params = new HashMap<>(remoteMessage.getData());

                Log.d("MyFirebaseMsgService", "Short lived task is done.");

                AppContextHolder holder = AppContextHolder.getInstance();
                // Set before the switch because every branch reaches preferences and
                // NotificationHelper through holder.context rather than through this; the
                // assignment stays in the holder after this method returns.
                holder.context = this;
                if (params.containsKey("topic")) {
                    String topic = params.get("topic");
                    // topic cannot be null here because of the check above, so the String switch
                    // cannot throw; topics other than the four cases are ignored.
                    switch (topic) {
                        case "fordo":
                            //handle fordo messages
                            Log.d("FCM_Handler", "Share Topic");
                            String action = params.get("action");
                            // groupId is read for every fordo action but used only by "sync".
                            String groupId = params.get("group_id");

                            // A missing action becomes the empty string, which matches no case,
                            // instead of making the String switch throw a NullPointerException.
                            switch (action == null ? "" : action) {
                                case "sync":
                                    //tell app to sync grouped items.
                                    SharedPreferences preferences = holder.context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    preferences.getString("userid", null);
                                    preferences.getString("username", null);
                                    preferences.getString("phonenumber", null);
                                    preferences.getString("email", null);
                                    preferences.getString("password", null);
                                    preferences.getString("defaultfamilyid", null);
                                    preferences.getString("token", null);
                                    preferences.getString("selectedfordo", null);
                                    preferences.getBoolean("userlogstatus", false);
                                    preferences.getBoolean("accountkitlogin", false);
                                    preferences.getBoolean("registered", false);
                                    preferences.getBoolean("varified", false);
                                    preferences.getBoolean("firstlogin", true);
                                    preferences.getBoolean("productupdateavailable", false);
                                    preferences.getString("productlastupdatedat", null);
                                    preferences.getBoolean("defaultcategories", false);
                                    preferences.getBoolean("defaultproducts", false);
                                    preferences.getString("mqttchannel", "");
                                    preferences.getString("fcminstanceid", null);
                                    preferences.getBoolean("fordoitemsloaded", false);
                                    preferences.getBoolean("fordoitemssyncflag", false);
                                    preferences.getString("fordolastsyncdate", "");
                                    preferences.getString("fordogrouptosync", "");
                                    preferences.getBoolean("fordogroupsloaded", false);
                                    // The flag is committed before the listener below is called,
                                    // so it is already stored when the sync request goes out;
                                    // commit() writes synchronously.
                                    editor.putBoolean("fordoitemssyncflag", true);
                                    editor.commit();

                                    //remember which group has to be synced.
                                    SharedPreferences groupPreferences = holder.context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor groupEditor = groupPreferences.edit();
                                    groupPreferences.getString("userid", null);
                                    groupPreferences.getString("username", null);
                                    groupPreferences.getString("phonenumber", null);
                                    groupPreferences.getString("email", null);
                                    groupPreferences.getString("password", null);
                                    groupPreferences.getString("defaultfamilyid", null);
                                    groupPreferences.getString("token", null);
                                    groupPreferences.getString("selectedfordo", null);
                                    groupPreferences.getBoolean("userlogstatus", false);
                                    groupPreferences.getBoolean("accountkitlogin", false);
                                    groupPreferences.getBoolean("registered", false);
                                    groupPreferences.getBoolean("varified", false);
                                    groupPreferences.getBoolean("firstlogin", true);
                                    groupPreferences.getBoolean("productupdateavailable", false);
                                    groupPreferences.getString("productlastupdatedat", null);
                                    groupPreferences.getBoolean("defaultcategories", false);
                                    groupPreferences.getBoolean("defaultproducts", false);
                                    groupPreferences.getString("mqttchannel", "");
                                    groupPreferences.getString("fcminstanceid", null);
                                    groupPreferences.getBoolean("fordoitemsloaded", false);
                                    groupPreferences.getBoolean("fordoitemssyncflag", false);
                                    groupPreferences.getString("fordolastsyncdate", "");
                                    groupPreferences.getString("fordogrouptosync", "");
                                    groupPreferences.getBoolean("fordogroupsloaded", false);
                                    // A payload without group_id gives null here, and
                                    // SharedPreferences treats putString with a null value as
                                    // removing the key.
                                    groupEditor.putString("fordogrouptosync", groupId);
                                    groupEditor.commit();

                                    // When no listener is set, nothing is asked to sync now; only
                                    // the stored flag and group id record the request.
                                    ItemStore.DoneCallback syncListener = ItemStore.getInstance().syncRequestListener;
                                    if (syncListener != null) {
                                        syncListener.onSyncRequested();
                                    }

                                    //post a notification to app.
                                    NotificationHelper.instance.showNotification(holder.context,
                                            9003,
                                            "Shared Fordo Updated",
                                            "Listed items in one of your Shared Fordo has been updated by one of the group members. Check the updated list now.");
                                    break;
                            }
                            break;
                        case "group":
                            //handle contact group messages
                            Log.d("FCM_Handler", "Group Topic");

                            //read the stored phone number of this user.
                            SharedPreferences userPreferences = holder.context.getSharedPreferences("fordo_pref", Context.MODE_PRIVATE);
                            userPreferences.edit();
                            userPreferences.getString("userid", null);
                            userPreferences.getString("username", null);
                            // The user's own stored number, or null if none is stored; it is
                            // compared with the message's owner below.
                            String phoneNumber = userPreferences.getString("phonenumber", null);
                            userPreferences.getString("email", null);
                            userPreferences.getString("password", null);
                            userPreferences.getString("defaultfamilyid", null);
                            userPreferences.getString("token", null);
                            userPreferences.getString("selectedfordo", null);
                            userPreferences.getBoolean("userlogstatus", false);
                            userPreferences.getBoolean("accountkitlogin", false);
                            userPreferences.getBoolean("registered", false);
                            userPreferences.getBoolean("varified", false);
                            userPreferences.getBoolean("firstlogin", true);
                            userPreferences.getBoolean("productupdateavailable", false);
                            userPreferences.getString("productlastupdatedat", null);
                            userPreferences.getBoolean("defaultcategories", false);
                            userPreferences.getBoolean("defaultproducts", false);
                            userPreferences.getString("mqttchannel", "");
                            userPreferences.getString("fcminstanceid", null);
                            userPreferences.getBoolean("fordoitemsloaded", false);
                            userPreferences.getBoolean("fordoitemssyncflag", false);
                            userPreferences.getString("fordolastsyncdate", "");
                            userPreferences.getString("fordogrouptosync", "");
                            userPreferences.getBoolean("fordogroupsloaded", false);

                            // The whole group block is skipped when the payload has no "action"
                            // key.
                            String group_action = "";
                            if (params.containsKey("action")) {
                                group_action = params.get("action");
                                String group_owner = params.get("owner");

                                // Groups owned by this user's own stored number are skipped, so
                                // the owner is not told about their own group. A missing stored
                                // number or owner never matches, so the group is handled.
                                if (group_owner == null || !group_owner.equals(phoneNumber)) {
                                    // group_id and group_name may be null if absent and are copied
                                    // into the group unchanged.
                                    String group_id = params.get("group_id");
                                    String group_name = params.get("group_name");

                                    // Members arrive as one comma-separated string: "a,b" gives
                                    // two entries, an empty value gives one empty entry, and a
                                    // missing key gives none.
                                    String[] members = params.containsKey("users")
                                            ? params.get("users").split(",") : new String[0];
                                    List<String> users = new ArrayList<>();
                                    for (int i = 0; i < members.length; i++) {
                                        users.add(members[i]);
                                    }

                                    // Only "update" creates a group; other actions are ignored.
                                    switch (group_action) {
                                        case "update":
                                            Log.d("FCM_Handler", "Group Created");
                                            ContactGroup group = new ContactGroup();
                                            group.groupId = group_id;
                                            group.groupName = group_name;
                                            group.ownerNumber = group_owner;
                                            String names = "";
                                            String numbers = "";
                                            // names and numbers are built from the same list, so
                                            // both hold the raw member values joined by ", ", e.g.
                                            // [a, b] gives "a, b" for each, with no separator
                                            // after the last entry.
                                            for (int i = 0; i < users.size(); i++) {
                                                names = names + users.get(i);
                                                numbers = numbers + users.get(i);
                                                if (i < (users.size() - 1)) {
                                                    names = names + ", ";
                                                    numbers = numbers + ", ";
                                                }
                                            }
                                            group.names = names;
                                            group.numbers = numbers;
                                            // created comes from getCurrentDateTime() when the
                                            // message arrives, not from the payload.
                                            String now = ApiClient.getCurrentDateTime();
                                            group.created = now;

                                            //add Group to group database
                                            GroupStore.getInstance().addGroup(group);

                                            //notify this user about the new group.
                                            StringBuilder builder = new StringBuilder();
                                            builder.append("You've been added in a new group '");
                                            // StringBuilder.append writes "null" when group_name
                                            // is absent, so the text then reads 'null'.
                                            builder.append(group_name);
                                            builder.append("' by one of your Fordo Contact. Check the new group now in Fordo Groups.");
                                            NotificationHelper.instance.showNotification(holder.context,
                                                    9002,
                                                    "Added to new group",
                                                    builder.toString());
                                            break;
                                    }
                                }
                            }
                            break;
                        case "chat":
                            //handle chat messages
                            Log.d("FCM_Handler", "chat Topic");

                            // Both values may be null if absent and are passed unchanged to the
                            // store and the notification.
                            String sender = params.get("sender");
                            String msg = params.get("msg");

                            ChatStore.getInstance().onMessage(sender, msg, false);
                            NotificationHelper.instance.showNotification(holder.context,
                                    9001,
                                    sender,
                                    msg);
                            break;
                        // Recognised but only logged; "order_done" writes one log line and nothing
                        // else happens.
                        case "pos":
                            Log.d("FCM_Handler", "pos Topic");

                            String pos_action = params.get("action");
                            switch (pos_action == null ? "" : pos_action) {
                                case "order_done":
                                    Log.d("POS_Action", "Order Done");
                            }
                            break;
                    }
                }
            } else {
                // Data messages without a topic are only logged here and otherwise dropped.
                Log.d("FCMHandlerService", "schedule job");
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            // Tapping opens SplashScreenActivity; FLAG_ACTIVITY_CLEAR_TOP removes activities above
            // an existing instance of it.
            Intent intent = new Intent(this, SplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the PendingIntent be sent only once; request code 0 is reused for
            // every notification payload.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            // Read from a string resource, so the builder and the channel created below share the
            // same id.
            String channelId = getString(R.string.default_notification_channel_id);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // Title and body come from the message's notification part and may be null if the
            // sender set none.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.mipmap.app_icon);
            notificationBuilder.setContentTitle(notification.getTitle());
            notificationBuilder.setContentText(notification.getBody());
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }

            // Id 0 is used every time, so a later notification payload replaces the one already
            // shown.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Called when the FCM token is refreshed.
     */
    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token");
        String authToken = session.token;
        // The FCM token is uploaded only when a login token is stored and non-empty; otherwise it
        // is only saved locally below.
        if (authToken != null && !authToken.equals("")) {
            Log.d("InitialAuthToken", "Auth token available");
            FcmTokenService service = ApiClient.getRetrofit().create(FcmTokenService.class);

            JSONObject json = new JSONObject();
            try {
                json.put("fcm_token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            // Sent asynchronously; FcmTokenCallback receives this service and the new token.
            service.uploadFcmToken(authToken, body)
                    .enqueue(new FcmTokenCallback(this, token));
        }
        // Saved whether or not an upload was attempted, both in the session field and under the
        // "fcminstanceid" key; commit() writes it synchronously.
        session.fcmInstanceId = token;
        session.editor.putString("fcminstanceid", token);
        session.editor.commit();
    }
}
