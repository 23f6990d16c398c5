package app.session;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import in.inno.jasmin.core.App;

/**
 * Tracks the chat that is open in the foreground. ChatActivity subscribes the notification ids
 * that belong to its chat (1002 is the chat-message notification) and activates the session on
 * every resume; activation clears those notifications from the status bar, since the chat is now
 * on screen. onPause deactivates it again.
 */
public class ChatSessionManager {

    public static String activeAid;
    public static final Map<String, int[]> subscriptions = new HashMap<>();

    public static void subscribe(String aid, int[] notificationTypes) {
        subscriptions.put(aid, notificationTypes);
    }

    public static void activate(String aid) {
        activeAid = aid;
        int[] notificationTypes = subscriptions.get(aid);
        if (notificationTypes == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (int id : notificationTypes) {
            manager.cancel(id);
        }
    }

    public static void deactivate(String aid) {
        if (aid != null && aid.equals(activeAid)) {
            activeAid = null;
        }
    }
}
