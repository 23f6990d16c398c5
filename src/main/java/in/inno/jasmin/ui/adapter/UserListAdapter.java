/*
 * Binds user list rows: avatar, name with a premium drawable, online status label and icon, and
 * three marker views. The status switch picks a label and icon first, and virtual_online can then
 * override them before the icon is applied, so the final state comes from both fields.
 */
package in.inno.jasmin.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.TextStyleUtils;

import in.inno.jasmin.model.response.UserListResponse;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder> {

    public UserListAdapter() {
        super(2131493089);
    }

    public UserListAdapter(List<UserListResponse.SingleChatBean> data) {
        super(2131493089, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserListResponse.SingleChatBean item) {
        // Set to visible on each bind, whatever visibility the recycled view had before.
        helper.itemView.setVisibility(View.VISIBLE);
        ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                .placeholder(2131231251)
                .duration(1000)
                .url(item.head)
                .fitCenter()
                .into((ImageView) helper.getView(2131296757))
                .build());
        helper.setText(2131297375, item.name);
        if (item.isPremium) {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131297375), 2131231300);
        } else {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131297375), -1);
        }
        int resId = 0;
        // Statuses 0, 1 and 2 set a label and an icon; other values keep resId 0 and the label
        // from a previous binding unless the virtual flag below applies.
        switch (item.status) {
            case 0:
                resId = 2131231484;
                helper.setText(2131297319, mContext.getString(2131755755));
                break;
            case 1:
                helper.setText(2131297319, mContext.getString(2131755756));
                resId = 2131231486;
                break;
            case 2:
                resId = 2131230910;
                helper.setText(2131297319, mContext.getString(2131755753));
                break;
        }
        // a virtual online flag shows the same state as status 1
        if (item.status != 1 && item.virtual_online == 1) {
            // Example: status 0 with virtual_online 1 ends with the status-1 label and icon.
            helper.setText(2131297319, mContext.getString(2131755756));
            resId = 2131231486;
        }
        helper.setImageResource(2131296758, resId);
        // setGone shows the view when the boolean is true and sets GONE otherwise, so the top and
        // new markers follow is_top and is_new.
        helper.setGone(2131297248,item.is_top);
        helper.setGone(2131296774,item.is_new);
        // This marker shows only when m_left is positive and gender is 1.
        helper.setGone(2131296350,item.m_left>0?item.gender==1:false);
    }
}
