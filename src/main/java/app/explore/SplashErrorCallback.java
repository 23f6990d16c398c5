/*
 * API error handler that clears the stored splash image path whenever the request fails, whatever
 * the error code or message.
 */
package app.explore;

import app.network.ApiErrorConsumer;
import app.util.PrefsUtils;

import in.inno.jasmin.mvp.main.MainActivity;

public class SplashErrorCallback extends ApiErrorConsumer {
    public final MainActivity mainActivity;

    public SplashErrorCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        PrefsUtils.putString3("splash_url", null);
    }
}
