/*
 * Dialog button listener that opens the login screen from the activity App currently records as
 * resumed, whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import in.inno.jasmin.core.App;
import in.inno.jasmin.mvp.login.LoginActivity;

public class LoginClickListener implements DialogInterface.OnClickListener {

    public final App app;

    public LoginClickListener(App app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoginActivity.startActivity(App.getActivityOf(app));
    }
}
