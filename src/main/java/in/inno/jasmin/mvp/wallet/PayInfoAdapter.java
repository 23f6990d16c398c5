/*
 * Binds each PayInfo to a pay-option cell. The name is set first. A bonus tag is hidden for
 * url_type 0 or 1 and shown for any other type. The icon comes from the pic URL through the image
 * loader, or from a built-in drawable when pic is empty.
 */
package in.inno.jasmin.mvp.wallet;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;

import in.inno.jasmin.R;
import in.inno.jasmin.model.PayInfo;

import java.util.List;

public class PayInfoAdapter extends BaseQuickAdapter<PayInfo, BaseViewHolder> {

    public PayInfoAdapter(List<PayInfo> list) {
        super(R.layout.tab_money_layout, list);
    }

    @Override
    public void convert(BaseViewHolder helper, PayInfo info) {
        helper.setText(R.id.tv, info.name);

        if (info.url_type == 0 || info.url_type == 1) {
            helper.getView(R.id.recharge_bound_tag).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.recharge_bound_tag).setVisibility(View.VISIBLE);

            // When bound is empty, the tag is made visible with its text cleared.
            if (!TextUtils.isEmpty(info.bound)) {
                // Expects bound in the form "a+b", for example "100+20", which gives "100" and
                // "20". Both parts fill the tag's format string, and Html.fromHtml renders the
                // result.
                String[] boundArray = info.bound.split("\\+");
                helper.setText(R.id.recharge_bound_tag, Html.fromHtml(mContext.getString(R.string.wallet_vip_bound_tag,
                        String.valueOf(boundArray[0]), String.valueOf(boundArray[1]))));
            } else {
                helper.setText(R.id.recharge_bound_tag, "");
            }
        }

        helper.setText(R.id.tv, info.name);

        if (TextUtils.isEmpty(info.pic)) {
            // With no picture URL, url_type 2 gets the gold icon and every other type gets the
            // diamond icon.
            helper.setImageResource(com.facebook.R.id.image,
                    info.url_type == 2
                            ? R.drawable.ic_pay_gold
                            : R.drawable.ic_pay_diamond);
        } else {
            // Otherwise the picture at pic is loaded into the same ImageView through an
            // ImageRequest built for this cell.
            ImageLoaderProxy instance = ImageLoaderProxy.getInstance();
            ImageRequest.Builder builder = new ImageRequest.Builder();
            builder.setUrl(info.pic);
            builder.into((ImageView) helper.getView(com.facebook.R.id.image));
            instance.load(mContext, builder.build());
        }
    }
}
