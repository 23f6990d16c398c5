/*
 * Shows premium benefit rows, each made of an icon drawable resource and a description from
 * descResId. The adapter has no state and no click handling.
 */
package in.inno.jasmin.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import in.inno.jasmin.R;
import in.inno.jasmin.model.PremiumWealData;

import java.util.List;

public class PremiumWealAdapter extends BaseQuickAdapter<PremiumWealData, BaseViewHolder> {
    public PremiumWealAdapter(@Nullable List<PremiumWealData> data) {
        super(R.layout.recyclerview_item_premium_weal, data);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, PremiumWealData data) {
        baseViewHolder.setImageResource(R.id.icon, data.iconResId);
        baseViewHolder.setText(R.id.tv_desc, data.descResId);
    }
}
