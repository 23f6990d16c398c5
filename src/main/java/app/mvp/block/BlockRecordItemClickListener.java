/*
 * Opens the home page of a user tapped in the block list. It reads the clicked row from the
 * activity's adapter, logs an analytics event, and starts the home page activity with that user's
 * uid under the "aid" extra.
 */
package app.mvp.block;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.analytics.AnalyticsManager;

import in.inno.jasmin.model.response.BlockListResponse;
import in.inno.jasmin.mvp.block.BlockRecordActivity;
import in.inno.jasmin.mvp.home.HomePageActivity;

public class BlockRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final BlockRecordActivity activity;

    public BlockRecordItemClickListener(BlockRecordActivity activity) {
        this.activity = activity;
    }

    // click throttling is woven around this method by the AOP click aspect at build time
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against positions outside the adapter data: with 3 entries, only positions 0 to 2
        // open a page and anything else is ignored.
        if( position < BlockRecordActivity.getAdapter(activity).getData().size() ) {
            AnalyticsManager.getInstance().onEvent("block_go_homepage");
            Intent intent = new Intent(activity, HomePageActivity.class);
            intent.putExtra("aid", ((BlockListResponse.BlockUserResponse) BlockRecordActivity.getAdapter(activity).getData().get(position)).uid);
            activity.startActivity(intent);
        }
    }
}
