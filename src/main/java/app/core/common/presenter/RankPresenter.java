/*
 * Builds and posts a system notification for a push message. dispatchMessage reads the data map,
 * takes title and body from the message's notification part and fills any empty one from the
 * parsed sender, then picks the tap target, wraps it in a PendingIntent and posts it under a fresh
 * id. The static counter nextId is the only state kept between calls.
 */
package app.core.common.presenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import app.notify.intent.ChatIntent;
import app.notify.intent.IntentProvider;
import app.notify.intent.PositionIntent;

import in.inno.jasmin.R;
import in.inno.jasmin.model.NotificationInfo;

/**
 * Turns a push message into a system notification. The message's data holds the NotificationInfo
 * fields: "data", and "custom" as JSON with the sender (aid, name, head, body). With a sender the
 * tap opens that chat; otherwise it opens the main screen.
 */
public class RankPresenter {

    public static final String PUSH_CHANNEL_ID = "push";

    /**
     * Incremented once per posted message, giving 2000, 2001, 2002 and so on; the value is both
     * the notification id and the PendingIntent request code, so later messages neither replace
     * earlier notifications nor overwrite their intents under FLAG_UPDATE_CURRENT.
     */
    public static int nextId = 2000;

    public static void dispatchMessage(Context context, RemoteMessage remoteMessage) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        NotificationInfo info = new NotificationInfo();
        info.data = data.get("data");
        // An empty or absent "custom" entry leaves info.custom null, which later sends the tap to
        // the main screen instead of a chat.
        if (!TextUtils.isEmpty(data.get("custom"))) {
            info.custom = new Gson().fromJson(data.get("custom"), NotificationInfo.Custom.class);
        }

        String title = null;
        String body = null;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        // The notification part wins and the sender's fields only fill what it left empty, e.g. a
        // null title with custom.name set takes that name.
        if (info.custom != null) {
            if (TextUtils.isEmpty(title)) title = info.custom.name;
            if (TextUtils.isEmpty(body)) body = info.custom.body;
        }

        int id = nextId++;
        IntentProvider target = info.custom != null
                ? new ChatIntent(context, info, id)
                : new PositionIntent(context, 0, id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require a mutability flag on every PendingIntent; FLAG_IMMUTABLE
        // exists from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, target.getIntent(), flags);

        // Channels exist from API 26; creating one again with an existing id does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(PUSH_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Notification notification = new NotificationCompat.Builder(context, PUSH_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        manager.notify(id, notification);
    }
}
