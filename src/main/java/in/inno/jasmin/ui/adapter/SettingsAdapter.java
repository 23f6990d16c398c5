/*
 * Binds settings rows that show a title and then either a switch, a subtitle or neither. Switch
 * rows get a SettingsSwitchListener built from this adapter and the item; that helper can reach
 * mListener through the static getListener, and callers set mListener with setToggleListener.
 * Until a listener is set, mListener stays null.
 */
package in.inno.jasmin.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.ui.adapter.SettingsSwitchListener;

import in.inno.jasmin.model.SettingsListBean;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsAdapter extends BaseQuickAdapter<SettingsListBean, BaseViewHolder> {

    public OnSettingSwitchListener mListener;

    public interface OnSettingSwitchListener {
        void onSwitchChanged(boolean switchState, SettingsListBean item);
    }

    public SettingsAdapter() {
        super(2131493080);
    }

    /**
     * Takes the adapter as an argument so helper classes can read its current mListener, which is
     * null until setToggleListener is called.
     */
    public static OnSettingSwitchListener getListener(SettingsAdapter adapter) {
        return adapter.mListener;
    }

    public void setToggleListener(OnSettingSwitchListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, SettingsListBean item) {
        helper.setText(2131297330, item.title);
        // A switch row always hides the subtitle view, and a row whose subtitle is null or empty
        // hides both views, so recycled holders show no stale content.
        if (item.hasSwitch) {
            helper.setVisible(2131296435, true);
            helper.setVisible(2131297191, false);
            ((SwitchView) helper.getView(2131296435)).setChecked(item.isCheck);
            ((SwitchView) helper.getView(2131296435)).setOnCheckedChangeListener(new SettingsSwitchListener(this, item));
        } else {
            if (!TextUtils.isEmpty(item.subTitle)) {
                helper.setVisible(2131296435, false);
                helper.setVisible(2131297191, true);
                helper.setText(2131297191, item.subTitle);
            } else {
                helper.setVisible(2131296435, false);
                helper.setVisible(2131297191, false);
            }
        }
    }
}
