/*
 * Posts one notification with fixed text for a call the caller cancelled. It makes sure the call
 * channel exists, builds a PendingIntent to ChatActivity with the caller's aid, name and avatar,
 * and posts it under NOTIFICATION_ID.
 */
package app.notice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.chat.ChatActivity;

/**
 * System notification for an incoming call the caller cancelled before it was answered. A tap
 * opens the chat with the caller.
 */
public class MissedCallNotifier {

    public static final String CALL_CHANNEL_ID = "call";
    /**
     * There is one id for all missed calls, so a new missed call replaces the previous
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1003;

    public static void show(Context context, String name, String head, String aid) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CALL_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("name", name);
        intent.putExtra("head", head);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code is fixed too, so UPDATE_CURRENT overwrites the earlier intent's extras
        // and a tap opens the latest caller's chat.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, flags);
        // The time shown is when this runs, not when the call came in.
        Notification notification = new NotificationCompat.Builder(context, CALL_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(name)
                .setContentText(context.getString(R.string.toast_call_cancelled_by_caller))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
