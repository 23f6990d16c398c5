/*
 * Builds the Intent that opens the chat screen from a notification, carrying the notification's
 * data and custom fields as extras. When the notification info is null, it returns the plain
 * main-screen Intent instead.
 */
package app.notify.intent;

import android.content.Context;
import android.content.Intent;

import in.inno.jasmin.model.NotificationInfo;
import in.inno.jasmin.mvp.chat.ChatActivity;

public class ChatIntent extends NotificationIntent implements IntentProvider {
    public final String TAG =ChatIntent.class.getName();

    public NotificationInfo info;

    public ChatIntent(Context context,NotificationInfo info,int notificationId) {
        super(context);
        this.info=info;
        setNotificationId(notificationId);
    }

    @Override
    public Intent getIntent() {
        if (info==null){
            return getMainIntent();
        }
        Intent intent = buildIntent(mContext, ChatActivity.class);


        String data =info.data;
        // Each extra is added only when its source is non-null. With no custom block, the chat
        // screen receives none of aid, name, head or body.
        if (data!=null){
            intent.putExtra("Data", data);
        }
        NotificationInfo.Custom custom =info.custom;
        if (custom !=null){
            intent.putExtra("aid", custom.aid);
            intent.putExtra("name", info.custom.name);
            intent.putExtra("head", info.custom.head);
            intent.putExtra("body", info.custom.body);
        }



        return intent;
    }
}
