/*
 * Lists received gifts in the income row layout, each with its display name and count.
 */
package in.inno.jasmin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.inno.jasmin.R;
import in.inno.jasmin.model.GiftSystemBean;

public class IncomeGiftAdapter extends BaseQuickAdapter<GiftSystemBean, BaseViewHolder> {

    public IncomeGiftAdapter() {
        super(R.layout.recyclerview_item_income);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftSystemBean giftSystemBean) {
        helper.setText(R.id.title, giftSystemBean.giftShowName);
        // The count is converted to a string and formatted into gift_details_income_num, so the
        // resource's wording surrounds the number.
        helper.setText(R.id.tv_income, mContext.getString(R.string.gift_details_income_num,"" + giftSystemBean.number));
    }
}
