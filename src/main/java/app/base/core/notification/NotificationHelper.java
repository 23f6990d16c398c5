/*
 * Posts a system notification for a received gift. A tap on it opens the chat activity with the
 * sender. The notification id also serves as the PendingIntent request code, so notifications with
 * different ids keep separate intents.
 */
package app.base.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.network.json.JsonUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.ReceiveGiftPushModel;
import in.inno.jasmin.mvp.chat.ChatActivity;

/**
 * System notifications the app posts while it is in the background.
 */
public class NotificationHelper {

    public static final String GIFT_CHANNEL_ID = "gift";

    /**
     * Posts "gift received" from the sender. A tap opens the chat with the sender, with the same
     * extras as the in-app gift popup. A later call with the same id replaces the notification.
     */
    public static void showGiftNotification(Context context, ReceiveGiftPushModel model, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null || model == null) {
            // Without a manager or a model nothing is posted.
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and later need the channel before posting. It is created on every call,
            // under the app name.
            manager.createNotificationChannel(new NotificationChannel(GIFT_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("Data", JsonUtils.toJson(model));
        intent.putExtra("aid", model.sendId);
        intent.putExtra("name", model.sendName);
        intent.putExtra("head", model.head);
        // NEW_TASK is needed because the context need not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Newer Android releases require an explicit mutability flag. The intent is never
            // changed by the receiver.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Using id as the request code keeps separate PendingIntents per id. FLAG_UPDATE_CURRENT
        // then only refreshes the extras of a matching one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, flags);

        Notification notification = new NotificationCompat.Builder(context, GIFT_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(model.sendName)
                .setContentText(context.getString(R.string.pop_gift_message))
                .setWhen(model.timestamp)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        // Posting again with the same id replaces the earlier gift notification.
        manager.notify(id, notification);
    }
}
