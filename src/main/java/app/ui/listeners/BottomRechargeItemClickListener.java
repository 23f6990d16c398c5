/*
 * Routes a tap on a payment option in the bottom recharge dialog to a purchase path chosen by the
 * option's url_type. It uses the product id fixed at construction. The dialog is dismissed first.
 * Then 0 starts Google Play, 1 opens WhatsApp with param as the number, and 2 and 3 start PayPal
 * and Paytm through the activity's presenter.
 */
package app.ui.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.inno.jasmin.model.PayInfo;
import in.inno.jasmin.ui.act.BottomRechargeDialogActivity;

import java.util.List;

public class BottomRechargeItemClickListener
    implements BaseQuickAdapter.OnItemClickListener {

    public final BottomRechargeDialogActivity activity;
    public final List data;
    public final String pid;

    public BottomRechargeItemClickListener(
        BottomRechargeDialogActivity activity, List data, String pid
    ) {
        this.activity = activity;
        this.data = data;
        this.pid = pid;
    }

    @Override
    public void onItemClick(
        BaseQuickAdapter adapter, View view, int position
    ) {
        // Taps past the end of the list are ignored and leave the dialog open.
        if (position < data.size()) {
            BottomRechargeDialogActivity.getDialog(activity).dismiss();
            PayInfo payInfo = (PayInfo) data.get(position);
            // Any other url_type value does nothing beyond the dismissal above.
            if (payInfo.url_type == 0)
                BottomRechargeDialogActivity.getPresenter(activity).purchaseGooglePlay(
                    activity, pid
                );
            else if (payInfo.url_type == 1) {
                // Strips every plus sign from param, so "+911234" becomes "911234" before WhatsApp
                // is launched.
                String phone = payInfo.param.replace("+", "");
                BottomRechargeDialogActivity.launchWhatsApp(
                    activity, phone
                );
            } else if (payInfo.url_type == 2) {
                BottomRechargeDialogActivity.getPresenter(activity).purchasePaypal(pid);
            } else if (payInfo.url_type == 3) {
                BottomRechargeDialogActivity.getPresenter(activity).purchasePaytm(pid);
            }
        }
    }
}
