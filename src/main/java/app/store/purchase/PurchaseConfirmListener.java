/*
 * Dialog button handler that dismisses the dialog, opens the stored payment link when it is
 * non-empty, and then reopens the pay-type dialog for the activity's selected product.
 */
package app.store.purchase;

import android.content.DialogInterface;
import android.text.TextUtils;

import in.inno.jasmin.mvp.store.StoreActivity;

public class PurchaseConfirmListener implements DialogInterface.OnClickListener {

    public final StoreActivity activity;
    public final String link;

    public PurchaseConfirmListener(StoreActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With no selected product id, nothing happens beyond the dismissal; the link is not
        // opened either.
        if (StoreActivity.getSelectedPid(activity) == null) return;

        if (!TextUtils.isEmpty(link))
            activity.openPaymentLink(activity, link);
        StoreActivity.openPayTypeDialog(activity, StoreActivity.getSelectedPid(activity));
    }
}
