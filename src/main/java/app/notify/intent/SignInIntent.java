/*
 * Notification Intent that opens the sign-in screen with the new-task flag. No notification ID is
 * set, so the notifiId extra is 0.
 */
package app.notify.intent;

import android.content.Context;
import android.content.Intent;

import in.inno.jasmin.mvp.signin.SignInActivity;

public class SignInIntent extends  NotificationIntent implements IntentProvider {
    public final String mData;
    public SignInIntent(Context context,String data) {
        super(context);
        mData =data;
    }

    @Override
    public Intent getIntent() {
        Intent intent = buildIntent(mContext, SignInActivity.class);
        return intent;
    }
}
