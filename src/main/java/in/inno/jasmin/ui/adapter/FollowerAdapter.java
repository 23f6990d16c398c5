/*
 * Binds follower entries to rows. Each row shows a centre-cropped avatar with a gender-based
 * placeholder and a 1000 ms transition, the name with a premium drawable, a gender icon, the age,
 * and a follow-state button whose clicks go to the child-click listener. A country label is taken
 * from the country code.
 */
package in.inno.jasmin.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.account.UserManager;
import app.image.ImageLoaderProxy;
import app.image.ImageRequest;
import app.util.TextStyleUtils;

import in.inno.jasmin.model.response.UserListResponse;

public class FollowerAdapter extends BaseQuickAdapter<UserListResponse.SingleChatBean, BaseViewHolder> {

    public FollowerAdapter() {
        super(2131493082);
    }

    @Override
    public void convert(BaseViewHolder helper, UserListResponse.SingleChatBean item) {
        ImageLoaderProxy loader = ImageLoaderProxy.getInstance();
        ImageRequest.Builder builder = new ImageRequest.Builder();
        builder.centerCrop();
        builder.placeholder(UserManager.getHeaderRes(item.aid, item.gender));
        builder.duration(1000);
        builder.url(item.head);
        builder.into((ImageView) helper.getView(2131296735));
        loader.load(mContext, builder.build());
        helper.setText(2131297342, item.name);

        // Non-premium rows still call setDrawable, passing -1, so the drawable choice is made on
        // every bind.
        if (item.isPremium) {//VIP
            TextStyleUtils.setDrawable((TextView) helper.getView(2131297342), 2131231300);
        } else {
            TextStyleUtils.setDrawable((TextView) helper.getView(2131297342), -1);
        }

        helper.addOnClickListener(2131296399);
        // Gender 1 gets one icon and every other value gets the other.
        helper.setImageResource(2131296736, item.gender == 1 ? 2131231254 : 2131231193);
        helper.setText(2131297341, item.age);
        // eoFollowed 1 selects one button image; any other value selects the other.
        if (item.eoFollowed == 1) {
            helper.setImageResource(2131296399, 2131231225);
        } else {
            helper.setImageResource(2131296399, 2131231229);
        }
        String countryCode = item.country;
        // The label is the second piece after splitting on underscores: "ab_cd" shows "cd", and
        // "ab_cd_ef" also shows "cd". A null, empty or underscore-free code, or one like "ab_"
        // that splits to one element, sets no text, so a recycled row keeps its old label.
        if(countryCode != null && !countryCode.equals("") && countryCode.contains("_")){
            String[] countryCodeArr = countryCode.split("_");
            if(countryCodeArr.length > 1){
                helper.setText(2131297374, countryCodeArr[1]);
            }
        }
    }
}
