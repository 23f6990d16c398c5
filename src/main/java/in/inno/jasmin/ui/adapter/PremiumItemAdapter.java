/*
 * Binds premium package options. Each row shows days and gold, an optional bonus percentage, and a
 * checked or unchecked ticket style. The caller supplies the layout, which must hold the ids used
 * here.
 */
package in.inno.jasmin.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.inno.jasmin.R;
import in.inno.jasmin.model.PremiumItem;

import java.util.List;

public class PremiumItemAdapter extends BaseQuickAdapter<PremiumItem, BaseViewHolder> {

    public PremiumItemAdapter(int layoutResId, @Nullable List<PremiumItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PremiumItem item) {
        helper.setText(R.id.date, String.valueOf(item.days));
        helper.setText(R.id.tv_income, String.valueOf(item.gold));
        if(item.reward == 0) {
            helper.setVisible(R.id.tv_bonus, false);
        } else {
            helper.setVisible(R.id.tv_bonus, true);
            // The bonus is reward's share of reward plus gold, as a percent. For example, reward
            // 20 with gold 80 gives 2000 / 100 = 20, shown as 20% through premium_bonus.
            helper.setText(R.id.tv_bonus, mContext.getString(R.string.premium_bonus, item.reward * 100/ (item.reward + item.gold) + "%"));
        }
        helper.setChecked(R.id.coupon_ticket, item.isChecked);
        // Both branches set the two text colours and the ticket background, so a reused row always
        // shows its current checked state.
        if(item.isChecked) {
            helper.setTextColor(R.id.date, Color.parseColor("#a154eb"));
            helper.setTextColor(R.id.tv_income, Color.parseColor("#a154eb"));
            helper.setBackgroundRes(R.id.coupon_ticket, R.drawable.premium_ticket_checked);
        } else {
            helper.setTextColor(R.id.date, Color.parseColor("#3f3f48"));
            helper.setTextColor(R.id.tv_income, Color.parseColor("#3f3f48"));
            helper.setBackgroundRes(R.id.coupon_ticket, R.drawable.premium_ticket_unchecked);
        }
    }
}
