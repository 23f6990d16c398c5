/*
 * Lists host income entries as rows of title and gold amount.
 */
package in.inno.jasmin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.HostIncomeResponse;

public class IncomeAdapter extends BaseQuickAdapter<HostIncomeResponse.IncomeItem, BaseViewHolder> {

    public IncomeAdapter() {
        super(R.layout.recyclerview_item_income);
    }

    @Override
    public void convert(BaseViewHolder helper, HostIncomeResponse.IncomeItem item) {
        helper.setText(R.id.title, item.title);
        // Concatenating with an empty string passes a CharSequence, so the int is shown as text
        // instead of being read as a string resource id.
        helper.setText(R.id.tv_income, "" + item.gold);
    }
}
