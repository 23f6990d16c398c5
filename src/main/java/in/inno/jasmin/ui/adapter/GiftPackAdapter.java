/*
 * Binds gift-pack items to cells. A count badge appears only when number is above 0, with a
 * background chosen by DeviceUtils.isArabic. Each cell also shows the gift's display name, a
 * remaining-count line and the gift icon, loaded through ImageLoaderProxy.
 */
package in.inno.jasmin.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.DeviceUtils;

import in.inno.jasmin.core.App;
import in.inno.jasmin.model.GiftSystemBean;

public class GiftPackAdapter extends BaseQuickAdapter<GiftSystemBean, BaseViewHolder> {
    public GiftPackAdapter() {
        super(2131493084);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftSystemBean item) {
        // setVisible hides with INVISIBLE, so a zero count keeps the badge's space; the badge text
        // is still set either way.
        helper.setVisible(2131296739, item.number > 0);
        if (DeviceUtils.isArabic()) {
            helper.setBackgroundRes(2131296739, 2131231544);
        } else {
            helper.setBackgroundRes(2131296739, 2131231543);
        }
        //右上角数字
        helper.setText(2131296739, item.number + "");
        //礼物名称
        helper.setText(2131297344, item.giftShowName);
        //剩余
        helper.setText(2131297345, mContext.getString(2131755820, item.number + ""));

        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        App app = App.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.url(item.gicon);
        builder.placeholder(2131231096);
        builder.into((ImageView) helper.getView(2131296738));
        builder.diskCacheStrategy(3);
        // The load receives the App instance as its context, not the adapter's mContext.
        loader.load(app, builder.build());
    }
}
