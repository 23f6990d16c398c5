/*
 * Dialog button listener that opens this app's own package, taken from getPackageName, in the
 * market via PackageUtils, starting from the currently recorded activity.
 */
package app.listeners;

import android.content.DialogInterface;

import app.util.PackageUtils;

import in.inno.jasmin.core.App;

public class RateAppClickListener implements DialogInterface.OnClickListener {

    public final App app;

    public RateAppClickListener(App app) {
        this.app = app;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PackageUtils.openInMarket(App.getActivityOf(app), app.getPackageName());
    }
}
