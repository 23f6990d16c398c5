/*
 * Link-click handler that opens the com.bbm app when the device can launch it, and otherwise sends
 * the user to its market listing through PackageUtils.
 */
package app.store.purchase;

import android.content.Intent;

import app.util.PackageUtils;

import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

public class BbmLaunchClickListener implements AutoLinkStyleTextView.OnLinkClickListener {
    public final StoreActivity activity;

    public BbmLaunchClickListener(StoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick() {
        Intent i = activity.getPackageManager().getLaunchIntentForPackage("com.bbm");
        // A null launch intent means no launchable app with that package id is installed.
        if (i != null) {
            activity.startActivity(i);
        } else {
            PackageUtils.openInMarket(activity, "com.bbm");
        }
    }

}
