/*
 * Notification Intent that opens the main screen at a given position. Position 0 opens it with no
 * position extra.
 */
package app.notify.intent;

import android.content.Context;
import android.content.Intent;

public class PositionIntent extends NotificationIntent implements IntentProvider {
    public int position;
    public PositionIntent(Context context,int position,int id) {
        super(context);
        this.position=position;
        setNotificationId(id);
    }

    @Override
    public Intent getIntent() {
        return buildMainIntent(position);
    }
}
