/*
 * Forwards a settings row's switch changes to the adapter's listener, together with the row's
 * SettingsListBean.
 */
package app.ui.adapter;

import in.inno.jasmin.model.SettingsListBean;
import in.inno.jasmin.ui.adapter.SettingsAdapter;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class SettingsSwitchListener implements SwitchView.OnCheckedChangeListener {

    public final SettingsListBean item;
    public final SettingsAdapter adapter;

    public SettingsSwitchListener(SettingsAdapter adapter, SettingsListBean bean) {
        this.adapter = adapter;
        this.item = bean;
    }

    @Override
    public void onCheckedChanged(SwitchView iOSSwitchView, boolean b) {
        // With no listener set on the adapter, the change is dropped. The listener is read twice,
        // so both reads are expected to return the same object.
        if (SettingsAdapter.getListener(adapter) != null) {
            SettingsAdapter.getListener(adapter).onSwitchChanged(b, this.item);
        }
    }
}
