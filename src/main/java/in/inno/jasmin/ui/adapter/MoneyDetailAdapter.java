/*
 * Renders balance history rows with a title, a description, a signed change amount chosen by
 * action, and a formatted timestamp. Rows that carry an aid also make their description clickable.
 */
package in.inno.jasmin.ui.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.adapter.MoneyDetailClickListener;
import app.util.TimeFormatter;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.MoneyDetailResponse;
import in.inno.jasmin.widgets.AutoLinkStyleTextView;

import java.util.List;

public class MoneyDetailAdapter extends BaseQuickAdapter<MoneyDetailResponse.MoneyDetailBean, BaseViewHolder> {

    public MoneyDetailAdapter(List<MoneyDetailResponse.MoneyDetailBean> dataList) {
        super(R.layout.recyclerview_item_moneydetail, dataList);
    }

    @Override
    public void convert(BaseViewHolder helper, MoneyDetailResponse.MoneyDetailBean item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.tv_desc, item.desc);
        // Action 1 uses the add string and action 2 the minus string, both rendered through
        // Html.fromHtml. Any other action sets no count text.
        if (item.action == 1) {
            helper.setText(R.id.tv_count, Html.fromHtml(mContext.getString(R.string.money_country_detail_balance_add, "" + item.change)));
        } else if (item.action == 2) {
            helper.setText(R.id.tv_count, Html.fromHtml(mContext.getString(R.string.money_country_detail_balance_minus, String.valueOf(item.change))));
        }
        helper.setText(R.id.time, TimeFormatter.formatDateTimeSeconds(item.ctime));

        AutoLinkStyleTextView textView = helper.getView(R.id.tv_desc);

        // Only rows with a non-empty aid get rid as the text view's default value and a
        // MoneyDetailClickListener built from this adapter and holder.
        if (!TextUtils.isEmpty(item.aid)) {
            textView.setDefaultTextValue(String.valueOf(item.rid));
            textView.setOnClickCallBack(new MoneyDetailClickListener(this, helper));
        }

    }
}
