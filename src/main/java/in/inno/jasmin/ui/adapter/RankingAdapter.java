/*
 * Binds ranking rows: each RankBean fills a row with its rank text, name, gold amount and avatar,
 * then picks icons from the adapter's ranking type, the row's premium and VIP flags, the signed-in
 * user from UserManager and the row's online status. The type is fixed at construction, while
 * UserManager is read again on every bind. Because view holders are recycled, most branches either
 * set or clear each icon so a row does not keep another row's state.
 */
package in.inno.jasmin.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.account.UserManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.TextStyleUtils;
import app.util.ViewUtils;

import in.inno.jasmin.model.response.RankResponse;

import java.util.List;
import java.util.Locale;

public class RankingAdapter extends BaseQuickAdapter<RankResponse.RankBean, BaseViewHolder> {

    /**
     * Selects the drawable next to the gold amount: 1, 2 and 3 each map to their own icon, and any
     * other value makes no setDrawable call, so the view keeps whatever drawable it already had.
     */
    public final int mType;

    public RankingAdapter(List<RankResponse.RankBean> data, int type) {
        super(2131493100, data);
        this.mType = type;
    }

    @Override
    public void convert(BaseViewHolder helper, RankResponse.RankBean item) {
        // The rank string resource is used as a format pattern filled with item.index under
        // Locale.US, so the number is formatted the same way whatever the device locale.
        helper.setText(2131296988, String.format(Locale.US, mContext.getString(2131755548), item.index));
        helper.setText(2131296944, item.username);
        // Concatenation with "" gives the decimal text, e.g. 1500 becomes "1500", so the
        // CharSequence overload of setText is used rather than one taking a resource id.
        String giftNumber = item.gold + "";
        helper.setText(2131296709, giftNumber);
        ImageLoaderProxy.getInstance().load(mContext, new ImageRequest.Builder()
                .url(item.head)
                .into((ImageView) helper.getView(2131296706))
                .placeholder(2131231162)
                .centerCrop()
                .build());
        // icon next to the amount depends on the ranking type
        if (mType == 2) {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131296709), 2131231298);
        } else if (mType == 1) {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131296709), 2131231301);
        } else if (mType == 3) {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131296709), 2131231297);
        }
        // The badge shows when either flag is set; premium rows get their images here, and other
        // rows have both images cleared before the block below may set VIP art.
        helper.setVisible(2131297013, item.isPremium || item.isVip);
        if (item.isPremium) {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131296944), 2131231300);
            ViewUtils.setImageResource((ImageView) helper.getView(2131297013), 2131231299);
        } else {
            // Passing -1 and 0 clears the icons so a recycled holder does not keep a premium row's
            // art.
            TextStyleUtils.setDrawable((TextView) helper.getView(2131296944), -1);
            ViewUtils.setImageResource((ImageView) helper.getView(2131297013), 0);
        }
        // VIP level art replaces the earlier images only when the viewer is female or the row is
        // the viewer's own entry; vipLevel values other than 1 and 2 leave the earlier images in
        // place.
        if (UserManager.getManager().isFemale() || TextUtils.equals(UserManager.getManager().getUserId(), item.aid)) {
            if (item.isVip && item.vipLevel == 1) {
                ViewUtils.setImageResource((ImageView) helper.getView(2131297013), 2131231221);
                TextStyleUtils.setDrawable((TextView) helper.getView(2131296944), 2131231220);
            } else if (item.isVip && item.vipLevel == 2) {
                ViewUtils.setImageResource((ImageView) helper.getView(2131297013), 2131231216);
                TextStyleUtils.setDrawable((TextView) helper.getView(2131296944), 2131231215);
            }
        }
        int status = item.status;
        int iconId = 0;
        // Statuses 0, 1 and 2 each set a label and icon; any other status leaves the label from a
        // previous binding and passes iconId 0 to setDrawable.
        switch (status) {
            case 1:
                iconId = 2131231486;
                helper.setText(2131297188, mContext.getString(2131755756));
                break;
            case 2:
                iconId = 2131230910;
                helper.setText(2131297188, mContext.getString(2131755753));
                break;
            case 0:
                iconId = 2131231484;
                helper.setText(2131297188, mContext.getString(2131755755));
                break;
        }
        TextStyleUtils.setDrawable((TextView) helper.getView(2131297188), iconId);
        // The extra view shows only when the viewer is female, the row's gender is not 2 and its
        // propertyType is 1; every other case sets GONE so it takes no space.
        if (UserManager.getManager().isFemale() && (item.gender != 2) && item.propertyType == 1) {
            ViewUtils.setVisibility(helper.getView(2131296720), View.VISIBLE);
        } else {
            ViewUtils.setVisibility(helper.getView(2131296720), View.GONE);
        }
    }

}
