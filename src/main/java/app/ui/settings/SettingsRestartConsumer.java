/*
 * Consumer that restarts the app from SplashActivity whenever it receives a value, ignoring the
 * value itself.
 */
package app.ui.settings;

import android.content.Intent;

import in.inno.jasmin.mvp.settings.SettingsActivity;
import in.inno.jasmin.ui.act.SplashActivity;

import io.reactivex.functions.Consumer;

public class SettingsRestartConsumer implements Consumer<Boolean> {


    public final SettingsActivity activity;

    public SettingsRestartConsumer(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean o) {
        Intent intent = new Intent(activity, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK discards the current stack; the process is then killed so the
        // next launch starts in a fresh process.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
