/*
 * Dialog version of the sign-in grid: items are day numbers, and a day is signed when it is not
 * greater than totalDay. The VIP state comes from UserManager once at construction and picks the
 * backgrounds and coin text color.
 */
package in.inno.jasmin.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.account.UserManager;

import java.util.ArrayList;
import java.util.List;

public class SignDialogAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public boolean vip;

    public int totalDay;

    public Context context;

    public SignDialogAdapter(Context context, int totalDay) {
        super(2131493068);
        this.context = context;
        // Read once here, so later VIP changes do not reach this adapter instance.
        vip = UserManager.getManager().isVip();
        List<Integer> signStatusList = new ArrayList<>();
        for (int i = 1; i < totalDay; i++)
            signStatusList.add(i);
        setNewData(signStatusList);
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        boolean signed = item <= totalDay;
        int bgId = 0;
        if (vip) {
            // Four backgrounds cover signed and unsigned days for VIP and non-VIP users.
            bgId = signed ? 2131231319 : 2131231359;
        } else {
            bgId = signed ? 2131231318 : 2131231358;
        }
        helper.setBackgroundRes(2131297104, bgId);
        // The coin text is "* " plus the day number, e.g. "* 3".
        helper.setText(2131297011, "* " + item);
        helper.setTextColor(2131297011, Color.parseColor(vip ? "#C48A00" : "#9355F7"));
        // 显示金币
        helper.setVisible(2131297011, !signed);
        // 是否领取
        helper.setVisible(2131296804, signed);
    }

    public void setTotalDay(int totalDay) {
        // Stored modulo 7: 9 becomes 2, which marks days 1 and 2 as signed, while 7 or 14 become
        // 0, which marks no day as signed.
        this.totalDay = totalDay % 7;
        notifyDataSetChanged();
    }
}
