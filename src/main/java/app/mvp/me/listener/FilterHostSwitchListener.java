/*
 * Handles a toggle switch: each change logs an analytics event and saves the new value through
 * UserManager.setFilterHost.
 */
package app.mvp.me.listener;

import in.inno.jasmin.mvp.me.MeFragment;

import app.account.UserManager;
import app.analytics.AnalyticsManager;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class FilterHostSwitchListener implements SwitchView.OnCheckedChangeListener {

    public final MeFragment meFragment;

    public FilterHostSwitchListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onCheckedChanged(SwitchView view, boolean checked) {
        // The state is appended to the event name, so on and off are reported as two separate
        // events.
        AnalyticsManager.getInstance().onEvent("filter_host_in_userlist_" + checked);
        UserManager.getManager().setFilterHost(checked);
    }
}
