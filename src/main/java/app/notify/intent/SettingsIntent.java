/*
 * Notification Intent that opens the settings screen, tagged with the given notification ID and
 * the new-task flag.
 */
package app.notify.intent;

import android.content.Context;
import android.content.Intent;

import in.inno.jasmin.mvp.settings.SettingsActivity;

public class SettingsIntent extends NotificationIntent implements IntentProvider {
    public SettingsIntent(Context context,int id) {
        super(context);
        setNotificationId(id);
    }
    @Override
    public Intent getIntent() {
        Intent intent = buildIntent(mContext, SettingsActivity.class);

        return intent;
    }
}
