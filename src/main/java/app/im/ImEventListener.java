/*
 * Supplies the IM client with the current user's identity and state whenever the library asks.
 * Each getter reads live from UserManager, the app start time or connectivity, so values reflect
 * the moment of the call rather than when the listener was built. ImManager creates one on each
 * init call, passing the context used for network checks.
 */
package app.im;

import android.content.Context;

import app.account.UserManager;

import in.inno.jasmin.core.App;
import in.inno.jasmin.imlib.listener.OnEventListener;

public class ImEventListener implements OnEventListener {
    public final ImManager this$0;
    public final Context context;

    public ImEventListener(ImManager imManager, Context context) {
        this$0 = imManager;
        this.context = context;
    }

    @Override
    public String getCid() {
        return UserManager.getManager().getCid();
    }

    @Override
    public int getClientSystem() {
        return 1;
    }

    @Override
    public int getScene() {
        return UserManager.getManager().getVideoState();
    }

    @Override
    public int getStartTime() {
        // Whole seconds since App's recorded start time, truncated by integer division; for
        // example, a difference of 90,500 ms gives 90.
        return (int) ((System.currentTimeMillis() - App.getInstance().getStartTime()) / 1000);
    }

    @Override
    public int getStatus() {
        return UserManager.getManager().getCallStatus();
    }

    @Override
    public String getToken() {
        return UserManager.getManager().getSession();
    }

    @Override
    public int getVersionCode() {
        return 69;
    }

    @Override
    public boolean isNetworkAvailable() {
        // A null context makes this report no network.
        return ImManager.isNetworkConnected(context);
    }

}
