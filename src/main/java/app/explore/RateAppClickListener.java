/*
 * Dialog button handler that opens the app's own store listing by passing the activity's package
 * name to the market helper; the dialog is not dismissed here.
 */
package app.explore;

import android.content.DialogInterface;

import app.util.PackageUtils;

import in.inno.jasmin.mvp.main.MainActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {
    public final MainActivity mainActivity;

    public RateAppClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PackageUtils.openInMarket(mainActivity,  mainActivity.getPackageName());
    }
}
