/*
 * Base class for notification Intents. It holds the context and notification ID, and stamps every
 * Intent it builds with the new-task flag and the ID under notifiId. Subclasses set the ID before
 * getIntent is called, because buildIntent reads it at build time.
 */
package app.notify.intent;

import android.content.Context;
import android.content.Intent;

import in.inno.jasmin.mvp.main.MainActivity;

public class NotificationIntent {

    public int notificationId;
    public Context mContext;
    public NotificationIntent(Context context){
        mContext=context;
    }
    public Intent getMainIntent(){
        return buildMainIntent(0);
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Intent buildMainIntent(int position){
        Intent intent = buildIntent(mContext, MainActivity.class);
        // Position 0 adds no extra. setFlags replaces all flags with new-task alone, which
        // buildIntent had already added.
        if (position!=0){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("position",position);
        }
        return intent;
    }

    public NotificationIntent setNotificationId(int id) {
        notificationId =id;
        return this;
    }

    public Intent buildIntent(Context context, Class<?> cls){
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("notifiId", getNotificationId());
        return intent;
    }
}
