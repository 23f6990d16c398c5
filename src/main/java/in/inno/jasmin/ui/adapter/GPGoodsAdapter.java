/*
 * Binds store items to rows showing the gold amount, an item image and the gpPrice text. The
 * amount is plain when there are no bonuses, and otherwise it is an HTML-formatted string that
 * carries the summed bonus. With no image URL the image comes from a local resource; otherwise it
 * is loaded centre-inside through ImageLoaderProxy, with that same resource as placeholder.
 */
package in.inno.jasmin.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;

import in.inno.jasmin.model.DiamondGPStoreListBean;

public class GPGoodsAdapter extends BaseQuickAdapter<DiamondGPStoreListBean, BaseViewHolder> {

    public GPGoodsAdapter() {
        super(2131493101);
    }

    @Override
    public void convert(BaseViewHolder helper, DiamondGPStoreListBean item) {
        // Both bonuses must be 0 for the plain number. For example, gold 100, reward_gold 20 and
        // bind_reward 10 pass "100" and "30" to the format string.
        if (item.reward_gold == 0 && item.bind_reward == 0) {
            helper.setText(2131297287, String.valueOf(item.gold));
        } else {
            helper.setText(2131297287, Html.fromHtml(mContext.getString(2131755799, String.valueOf(item.gold), String.valueOf(item.reward_gold + item.bind_reward))));
        }

        if(TextUtils.isEmpty(item.image)) {
            helper.setImageResource(2131296730, 2131231210);
        }else {
            ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.url(item.image);
            builder.into((ImageView) helper.getView(2131296730));
            builder.centerInside();
            builder.placeholder(2131231210);
            builder.diskCacheStrategy(3);
            loader.load(mContext, builder.build());
        }

        helper.setText(2131296391, item.gpPrice);
    }
}
