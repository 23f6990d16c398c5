/*
 * Opens the payment type choice for a tapped store item, passing that item's pid read from the
 * activity's adapter.
 */
package app.ui.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.ui.act.RechargeGclidDialogActivity;

public class RechargeGclidItemClickListener
    implements BaseQuickAdapter.OnItemClickListener {

    public final RechargeGclidDialogActivity activity;

    public RechargeGclidItemClickListener(RechargeGclidDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(
        BaseQuickAdapter adapter, View view, int position
    ) {
        // Reads the adapter's data at click time, so position must index that list; the element is
        // cast to DiamondGPStoreListBean.
        RechargeGclidDialogActivity.showPayTypes(
            activity,
            ((DiamondGPStoreListBean) RechargeGclidDialogActivity
                .getAdapter(activity).getData().get(position)).pid
        );
    }
}
