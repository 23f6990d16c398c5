/*
 * Builds and posts a system notification for one received chat message. It makes sure the chat
 * channel exists, chooses the text to show from the message's content type, and wraps an intent
 * that opens ChatActivity in a PendingIntent. The caller's id is used both as the PendingIntent
 * request code and as the notification id.
 */
package app.lib.core.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import in.inno.jasmin.R;
import in.inno.jasmin.imlib.msg.MessageType;
import in.inno.jasmin.imlib.msg.impl.RecvTextChatMessage;
import in.inno.jasmin.mvp.chat.ChatActivity;

/**
 * System notification for a chat message from a followed user.
 */
public class NotificationUtils {

    /**
     * The channel creation and the builder must use the same id; from Android O a notification on
     * a channel that does not exist is not shown.
     */
    public static final String CHAT_CHANNEL_ID = "chat";

    /**
     * Posts the sender's name and the message; voice, image and video messages show their kind
     * instead of the content. A tap opens the chat with the sender. A later call with the same id
     * replaces the notification.
     */
    public static void showNotification(Context context, RecvTextChatMessage message, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager or a message nothing is posted and no channel is created.
        if (manager == null || message == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O; creating one again with the same id does not add
            // a second channel, so this can run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHAT_CHANNEL_ID,
                    context.getString(R.string.tab_chat), NotificationManager.IMPORTANCE_DEFAULT));
        }

        // Any content type not matched below, plain text included, shows msg as it is.
        String content = message.msg;
        if (message.msgContentType == MessageType.MessageContentType.VOICE.getMsgContentType()) {
            content = context.getString(R.string.global_voice_message);
        } else if (message.msgContentType == MessageType.MessageContentType.IMAGE.getMsgContentType()) {
            content = context.getString(R.string.global_photo);
        } else if (message.msgContentType == MessageType.MessageContentType.VIDEO.getMsgContentType()) {
            content = context.getString(R.string.live_video_text);
        }

        // The extras carry the sender's aid, name and avatar to ChatActivity.
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("aid", message.aid);
        intent.putExtra("name", message.name);
        intent.putExtra("head", message.head);
        // NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With UPDATE_CURRENT, a later message with the same id replaces the extras of the earlier
        // PendingIntent; newer Android versions require a mutability flag to be given.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The same id is the request code here and the notification id below, so each id has its
        // own tap target.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent, flags);

        Notification notification = new NotificationCompat.Builder(context, CHAT_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(message.name)
                .setContentText(content)
                .setWhen(message.timestamp)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        manager.notify(id, notification);
    }
}
