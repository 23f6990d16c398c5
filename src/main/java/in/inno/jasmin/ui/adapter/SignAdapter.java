/*
 * Lays out a sign-in calendar where each item is a day number. A day counts as signed when it is
 * not greater than totalDay, which picks its background, hides its coin text and shows the claimed
 * mark. The vip flag picks the coin drawable, the backgrounds and the divider color. setTotalDay
 * changes the signed count and rebinds every row.
 */
package in.inno.jasmin.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.util.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

public class SignAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Day labels from a string array resource, indexed directly by the day number.
     */
    public String[] days;

    public boolean vip;

    public int totalDay;

    public Context context;

    public SignAdapter(Context context, int totalDay, boolean vip) {
        super(2131493105);
        this.context = context;
        this.vip = vip;
        // The list holds 1 up to the argument minus one; e.g. totalDay 8 gives days 1 to 7, and 1
        // or less gives an empty list.
        List<Integer> signStatusList = new ArrayList<>();
        for (int i = 1; i < totalDay; i++)
            signStatusList.add(i);
        setNewData(signStatusList);

        days = context.getResources().getStringArray(2130903062);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        // Example: with totalDay 3, items 1 to 3 are signed and items 4 and up are not.
        boolean signed = item <= totalDay;
        helper.setText(2131297011, context.getString(2131755450, item));
        TextStyleUtils.setDrawableWithPadding((TextView) helper.getView(2131297011), vip ? 2131231324 : 2131231323, 4);
        helper.setText(2131297282, days[item]);
        helper.setTextColor(2131297282, Color.parseColor("#FFFFFF"));
        int bgId = 0;
        if (signed) {
            // VIP rows use the same background whether signed or not; only non-VIP rows differ
            // between the two states.
            bgId = vip ? 2131231560 : 2131231559;
        } else {
            bgId = vip ? 2131231560 : 2131231563;
        }
        helper.setBackgroundRes(2131297104, bgId);
        // 显示金币
        helper.setVisible(2131297011, !signed);
        // 是否领取
        helper.setVisible(2131296804, signed);
        helper.getView(2131296834).setBackgroundResource(vip ? 2131099783 : 2131099692);
        // The divider is shown only on every seventh day (7, 14, ...) and is gone on the others.
        helper.setGone(2131296834, item % 7 != 0);
    }

    public void setTotalDay(int totalDay) {
        this.totalDay = totalDay;
        notifyDataSetChanged();
    }
}
