package in.inno.jasmin.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.util.ViewUtils;

import in.inno.jasmin.R;
import in.inno.jasmin.model.response.UserConfigResponse;

public class MeHeadAdapter extends BaseQuickAdapter<UserConfigResponse.UserConfig, BaseViewHolder> {

    public MeHeadAdapter() {
        super(R.layout.headview_item_me);
    }

    @Override
    public void convert(BaseViewHolder helper, UserConfigResponse.UserConfig item) {
        // Types 1 to 3 pick their own icon. Any other type, 4 included, keeps the about icon.
        int res = R.drawable.ic_home_me_about;
        switch (item.type) {
            case 1:
                res = R.drawable.ic_home_me_contact;
                break;

            case 2:
                res = R.drawable.ic_home_me_web;
                break;

            case 3:
                res = R.drawable.ic_home_level;
                break;
        }

        if (item.unread == 1) {
            ViewUtils.setVisibility(helper.getView(R.id.iv_unread), View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's space in the layout.
            ViewUtils.setVisibility(helper.getView(R.id.iv_unread), View.INVISIBLE);
        }

        helper.setImageResource(R.id.icon, res);
        helper.setText(R.id.title, item.name);

        // Shimmer starts only for type 4 with unread set. Nothing in this method stops it.
        if (item.type == 4 && item.unread == 1) {
            ShimmerFrameLayout iconLayout = (ShimmerFrameLayout) helper.getView(R.id.icon_group);
            iconLayout.startShimmer();
        }

    }
}
