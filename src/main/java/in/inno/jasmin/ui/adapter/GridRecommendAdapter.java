/*
 * Binds recommended hosts to grid cells of two layouts, chosen by item type 0 or 1, and keeps one
 * selected position whose cell shows a check mark. convert fills the name, badge, avatar, status
 * icon and label, the markers and the check mark, then attaches a GridItemClickListener holding
 * the bound position. setSelectedPosition records a new selection, logs an analytics event and
 * redraws every cell.
 */
package in.inno.jasmin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.analytics.AnalyticsManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.ui.adapter.GridItemClickListener;
import app.util.TextStyleUtils;

import in.inno.jasmin.model.response.UserListResponse;

import java.util.List;

/**
 * 主播推荐列表
 */
public class GridRecommendAdapter extends BaseMultiItemQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder> {

    /**
     * -1 means no cell is selected; any other value is an adapter position compared in convert.
     */
    public int selectedPosition = -1;

    public GridRecommendAdapter(List<UserListResponse.SingleChatBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from each item's type, and an item reporting
        // a type other than 0 or 1 has no layout registered here.
        addItemType(0, 2131493072);
        addItemType(1, 2131493073);
    }

    @Override
    public void convert(BaseViewHolder helper, UserListResponse.SingleChatBean item) {
        // Reset to visible on every bind, since holders are reused.
        helper.itemView.setVisibility(View.VISIBLE);
        helper.setText(2131297375, item.name);
        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.placeholder(2131230872);
        builder.error(2131231251);
        builder.duration(1000);
        builder.url(item.head);
        builder.fitCenter();
        builder.into((ImageView) helper.getView(2131296757));
        loader.load(mContext, builder.build());

        if (item.isPremium) {//VIP
            TextStyleUtils.setDrawable((TextView) helper.getView(2131297375), 2131231300);
        } else {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131297375), -1);
        }

        int status = item.status;
        int rsId = 0;
        // Statuses 0, 2 and 1 each set an icon and a label. Any other status leaves rsId at 0 for
        // the icon call below and does not touch the label.
        switch (status) {
            case 0:
                rsId = 2131231484;
                helper.setText(2131297319, mContext.getString(2131755755));
                break;
            case 2:
                rsId = 2131230910;
                helper.setText(2131297319, mContext.getString(2131755753));
                break;
            case 1:
                rsId = 2131231486;
                helper.setText(2131297319, mContext.getString(2131755756));
                break;
        }

        helper.setImageResource(2131296758, rsId);

        // setGone shows the view when the flag is true and removes it from layout when it is
        // false.
        helper.setGone(2131297248, item.is_top);
        helper.setGone(2131296774, item.is_new);

        // This marker needs both m_left above 0 and gender 1.
        helper.setGone(2131296350, item.m_left > 0 && item.gender == 1);

        // The position is read at bind time, so the click listener keeps that value until the cell
        // is bound again.
        int currentPos = helper.getAdapterPosition();
        if (currentPos == selectedPosition) {
            helper.setVisible(R.id.checked,true);
        } else {
            helper.setVisible(R.id.checked,false);
        }

        // 点击
        helper.itemView.setOnClickListener(new GridItemClickListener(this ,currentPos));
    }

    public void setSelectedPosition(int selectedPosition) {
        // Re-selecting the current position returns early, with no analytics event and no redraw.
        if (this.selectedPosition == selectedPosition) {
            return;
        }
        AnalyticsManager.getInstance().onEvent("match_host_recommend_dialog_item_click");

        this.selectedPosition =  selectedPosition;
        // A full refresh rebinds every cell, clearing the old check mark and drawing the new one.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

}
