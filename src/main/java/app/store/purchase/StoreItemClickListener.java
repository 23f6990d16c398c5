/*
 * Banner click handler for store goods. It looks up the tapped entry's pid and either starts
 * Google Play billing directly or opens the pay-type dialog.
 */
package app.store.purchase;

import android.view.View;

import app.ui.widget.list.base.BannerAdapter;

import in.inno.jasmin.model.DiamondGPStoreListBean;
import in.inno.jasmin.mvp.store.StoreActivity;

public class StoreItemClickListener implements BannerAdapter.BannerClickListener {
    public final StoreActivity activity;

    public StoreItemClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A position at or past the end of the goods list is ignored.
        if (StoreActivity.getGoodsList(activity).size() <= position) return;

        String pid = ((DiamondGPStoreListBean) StoreActivity.getGoodsList(activity).get(position)).pid;
        // With no Play listing details loaded, the product goes straight to Google Play; otherwise
        // the user chooses a payment route.
        if (StoreActivity.getSkuList(activity).size() == 0)
            StoreActivity.getPresenter(activity).purchaseGooglePlay(activity, pid);
        else StoreActivity.openPayTypeDialog(activity, pid);
    }

}
