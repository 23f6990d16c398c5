/*
 * Completion handler for a remote config fetch: on success it reads one boolean flag from the
 * config and reports a success event plus an event whose name embeds the flag's value; on failure
 * it only logs.
 */
package app.explore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import d.j.a.Logger;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.mvp.main.MainActivity;

public class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    public final MainActivity mainActivity;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigFetchListener(MainActivity mainActivity, FirebaseRemoteConfig remoteConfig) {
        this.mainActivity = mainActivity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (task.isSuccessful()) {
            Logger.C("fetch remote config success");
            boolean paidUser = remoteConfig.getBoolean("conf_test_paid_user");
            AnalyticsManager.getInstance().onEvent("fetch_remote_config_success");
            // Concatenating the boolean gives either fetch_remote_config_data_true or
            // fetch_remote_config_data_false.
            AnalyticsManager.getInstance().onEvent("fetch_remote_config_data_" + paidUser);

        } else {
            Logger.C("fetch remote config failed");
        }
    }
}
