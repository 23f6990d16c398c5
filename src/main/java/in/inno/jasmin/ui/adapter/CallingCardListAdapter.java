/*
 * Binds month-card entries to rows showing a price, a reset and spin text, a validity line and an
 * action view. The action view's background, colour and enabled state depend on whether the card
 * id is 0, and clicks on it reach the adapter's child-click listener.
 */
package in.inno.jasmin.ui.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.account.UserManager;
import app.util.ViewUtils;

import in.inno.jasmin.model.response.MonthCardInfoResponse;

public class CallingCardListAdapter extends BaseQuickAdapter<MonthCardInfoResponse.ListBean, BaseViewHolder> {
    public CallingCardListAdapter() {
        super(2131493061);
    }


    @Override
    public void convert(BaseViewHolder helper, MonthCardInfoResponse.ListBean item) {
        helper.setText(2131296685, item.getMCardPrice() + "");
        // A spin time of 0 puts a string resource in place of the seconds value; otherwise the
        // value gets an "S" suffix, so 30 becomes "30S".
        if(item.getMCardSpinTime() == 0){
            helper.setText(2131296422, mContext.getString(2131755115, item.getMCardResetTime() + "", mContext.getString(2131755294)));
        }else{
            helper.setText(2131296422, mContext.getString(2131755115, item.getMCardResetTime() + "", item.getMCardSpinTime() + "S"));
        }

        // Id 0 shows the valid time as given, with the action view enabled; any other id disables
        // the view and shows the days left, counted from the valid time.
        if(item.getMCardId() == 0){
            ViewUtils.setBackgroundResource(helper.getView(2131296434), 2131230911);
            ViewUtils.setTextColor((TextView) helper.getView(2131296434), Color.parseColor("#FFFEFE"));
            ViewUtils.setEnabled(helper.getView(2131296434), true);
            helper.setText(2131297395, Html.fromHtml(mContext.getString(2131755123, item.getMCardValidTime() + "")));
        }else{
            ViewUtils.setBackgroundResource(helper.getView(2131296434), 2131230912);
            ViewUtils.setTextColor((TextView) helper.getView(2131296434), Color.parseColor("#D8D3CD"));
            // Days left are (valid time − (device clock − UserManager's timestamp) / 1000 − 120) /
            // 86400, rounded toward zero. For example, 259,320 seconds remaining gives 259,200 /
            // 86400 = 3, while 86,519 seconds gives 0.
            ViewUtils.setEnabled(helper.getView(2131296434), false);

            //这里需要把通过时间校准后的现在的时间减去2分钟
            int validIds = (int) ((item.getMCardValidTime() - (System.currentTimeMillis() - UserManager.getManager().getTimestamp()) / 1000L
                    - 120L) / 86400L);
            helper.setText(2131297395, Html.fromHtml(mContext.getString(2131755123, validIds + "")));
        }

        // Registering the child click here lets the hosting screen react to taps on the action
        // view; while that view is disabled, its click is not delivered.
        helper.addOnClickListener(2131296434);
    }
}
