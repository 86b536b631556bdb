/*
 * Registers the notification channel used while syncing newly created hyperlinks and hands back
 * its id for building notifications. The channel id doubles as its first name and is then replaced
 * by the localized name, with a localized description. Calling it again re-registers the same id,
 * updating name and description.
 */
package me.ananas.hyperlinkknapsack.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import me.ananas.hyperlinkknapsack.R;

public class NotificationRegistry {

    private static final String CHANNEL_SYNC_CREATION = "hyperlink-creation-sync";
    /**
     * Creates the notification channel for synchronising created hyperlinks and returns its id
     */
    public static String getChannelSyncCreationChannel(Context context) {
        CharSequence name = context.getString(R.string.channel_name_sync_creation);
        String description = context.getString(R.string.channel_description_sync_creation);

        // Default importance: notifications on this channel make sound but do not pop up.
        NotificationChannel channel = new NotificationChannel(CHANNEL_SYNC_CREATION, CHANNEL_SYNC_CREATION, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setName(name);
        channel.setDescription(description);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(channel);

        return CHANNEL_SYNC_CREATION;
    }
}
