/*
 * Posts the app's notifications to the system and records each one as a ProfileRecord, saved
 * through InsertItemTask. It also keeps an in-memory list that loadNotifications refills through
 * LoadFavoritesTask. The shared instance owns both the list and the listeners, and notifyListeners
 * hands them that live list.
 */
package app.sync;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import app.data.tasks.InsertItemTask;
import app.data.tasks.LoadFavoritesTask;
import app.model.ProfileRecord;
import app.net.ApiClient;

import com.tordevel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the app's notifications and keeps them in the Notification table for NotificationsActivity.
 */
public class NotificationHelper {
    public static NotificationHelper instance = new NotificationHelper();

    /**
     * Holds the records in the order they were added; getRecentNotifications reads it in reverse.
     */
    public List<ProfileRecord> notifications = new ArrayList<>();
    public List<NotificationsListener> listeners = new ArrayList<>();

    /**
     * Reads the stored notifications into the list.
     */
    public void loadNotifications() {
        // Clearing first means listeners that read the list before the load task finishes see it
        // empty.
        notifications.clear();
        new LoadFavoritesTask(new NotificationLoadCallback(this)).execute();
    }

    /**
     * Newest first.
     */
    public List<ProfileRecord> getRecentNotifications() {
        List<ProfileRecord> recent = new ArrayList<>(notifications);
        // Reverses only the copy, so the shared list keeps its order; a list [a, b, c] comes back
        // as [c, b, a].
        Collections.reverse(recent);
        return recent;
    }

    /**
     * Posts the notification under its id (9001 chat, 9002 group, 9003 shared list) and stores it.
     */
    public void showNotification(Context context, int id, String title, String body) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "fordo_notifications";
        // Channels exist only from Android 8.0 on, and each call is made again on every
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channelId, "Fordo", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting under an id the system still shows replaces that notification, so each of the
        // three kinds shows at most one at a time.
        manager.notify(id, new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.app_icon)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(startIntent(context, id))
                .build());
        ProfileRecord record = new ProfileRecord();
        record.sender = title;
        record.topic = title;
        record.message = body;
        // The record reuses the title as both sender and topic, and takes its time from the client
        // clock.
        record.created = ApiClient.getCurrentDateTime();
        new InsertItemTask(record, new NotificationSaveCallback(this, record)).execute();
    }

    /**
     * A tap opens the app at its start, as the launcher does.
     */
    private static PendingIntent startIntent(Context context, int id) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the notification id as request code keeps one pending intent per kind.
        // FLAG_ONE_SHOT lets it fire only once, and FLAG_IMMUTABLE stops the intent being changed
        // by whoever receives it.
        return PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static List<ProfileRecord> getNotifications(NotificationHelper helper) {
        return helper.notifications;
    }

    public static void notifyListeners(NotificationHelper helper) {
        // Iterating a copy lets a listener add or remove listeners during its own callback without
        // breaking the loop.
        for (NotificationsListener listener : new ArrayList<>(helper.listeners)) {
            listener.onNotificationsChanged(helper.notifications);
        }
    }

    public interface NotificationsListener {
        void onNotificationsChanged(List<ProfileRecord> notifications);
    }
}
