/*
 * Handles OK on the session dialog. It clears the showing flag first, so a later session error can
 * show the dialog again, and then sends the user to login.
 */
package app.ui.base;

import android.content.DialogInterface;

public class SessionDialogClickListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;

    public SessionDialogClickListener(BaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BaseActivity.setSessionDialogShowing(this.activity, false);
        BaseActivity.forceLogout(activity);
    }
}
