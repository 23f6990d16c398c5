/*
 * Picks the first screen after the splash and closes the splash activity. With a session, or
 * without one once the "is_skip" preference is true, it opens MainActivity. Otherwise it opens
 * LoginActivity with the isSkip extra set to true.
 */
package app.ui.listeners;

import android.content.Intent;

import app.account.UserManager;
import app.util.PrefsUtils;

import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.ui.act.SplashActivity;

public class SplashNavigationTask implements Runnable {

    public final SplashActivity activity;

    public SplashNavigationTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!UserManager.getManager().hasSession()) {
            if (!PrefsUtils.getBoolean(activity, "is_skip", false)) {
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.putExtra("isSkip",true);
                activity.startActivity(intent);
            } else {
                activity.startActivity(new Intent(
                    activity, MainActivity.class
                ));
            }
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // Finishing after startActivity removes the splash from the back stack on every path.
        activity.finish();
    }
}
