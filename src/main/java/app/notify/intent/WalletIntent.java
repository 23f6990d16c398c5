/*
 * Notification Intent that opens the wallet screen, carrying the given notification ID under
 * notifiId along with the new-task flag.
 */
package app.notify.intent;

import android.content.Context;
import android.content.Intent;

import in.inno.jasmin.mvp.wallet.WalletUI;

public class WalletIntent extends NotificationIntent implements IntentProvider {
    public final String TAG = WalletIntent.class.getName();

    public WalletIntent(Context context, int notificationId) {
        super(context);
        setNotificationId(notificationId);
    }

    @Override
    public Intent getIntent() {
        Intent intent = buildIntent(mContext, WalletUI.class);

        return intent;
    }
}
