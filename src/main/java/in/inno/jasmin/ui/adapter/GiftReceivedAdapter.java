/*
 * Binds received-gift entries to cells showing "x " followed by the count, so number 3 gives "x
 * 3", and the gift icon loaded with Glide from the gicon URL.
 */
package in.inno.jasmin.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.firebase.icing.R;

import com.bumptech.glide.Glide;

import in.inno.jasmin.model.response.HomePageGiftResponse;

public class GiftReceivedAdapter extends BaseQuickAdapter<HomePageGiftResponse.HomePageGiftBean, BaseViewHolder> {
    public GiftReceivedAdapter() {
        super(2131493069);
    }

    @Override
    public void convert(BaseViewHolder helper, HomePageGiftResponse.HomePageGiftBean item) {
        helper.setText(2131297306, "x " + item.number);
        Glide.with(mContext)
                .load(item.gicon)
                .into((ImageView) helper.getView(R.id.intent_data_id));
    }
}
