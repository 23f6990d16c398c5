/*
 * Link-click handler that reopens the pay-type dialog for the activity's currently selected
 * product id, so the user can pick a payment route again.
 */
package app.store.purchase;

import in.inno.jasmin.mvp.store.StoreActivity;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

public class ReloadClickListener implements AutoLinkStyleTextView.OnLinkClickListener {
    public final StoreActivity activity;

    public ReloadClickListener(StoreActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick() {
        StoreActivity.openPayTypeDialog(activity, StoreActivity.getSelectedPid(activity));
    }

}
