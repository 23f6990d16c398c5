/*
 * Click handler that records a gold-charge analytics event, dismisses the AlertDialog and then
 * calls LoginManager's toStore with the stored activity and flag.
 */
package app.ui.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.aop.SingleClick;
import app.analytics.AnalyticsManager;

import in.inno.jasmin.login.LoginManager;

public final class GoldChargeClickListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final FragmentActivity context;
    public final boolean storeFlag;

    public GoldChargeClickListener(AlertDialog dialog, FragmentActivity context, boolean storeFlag) {
        this.dialog = dialog;
        this.context = context;
        this.storeFlag = storeFlag;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        AnalyticsManager.getInstance().onEvent("chat_gold_not_enough_charge");
        dialog.dismiss();
        // This runs after dismiss, so the dialog is already closing when toStore is called with
        // the activity.
        LoginManager.getInstance().toStore(context, storeFlag);
    }
}
