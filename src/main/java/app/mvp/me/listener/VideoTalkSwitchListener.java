/*
 * Forwards changes of a toggle switch to acceptVideoTalk on the MeFragment presenter, as 1 when
 * checked and 0 when not, then logs an analytics event; the presenter is looked up on each change.
 */
package app.mvp.me.listener;

import in.inno.jasmin.mvp.me.MeFragment;

import app.analytics.AnalyticsManager;

import vn.luongvo.widget.iosswitchview.SwitchView;

public class VideoTalkSwitchListener implements SwitchView.OnCheckedChangeListener {

    public final MeFragment meFragment;

    public VideoTalkSwitchListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onCheckedChanged(SwitchView view, boolean checked) {
        MeFragment.getPresenter(meFragment).acceptVideoTalk(checked ? 1 : 0);
        AnalyticsManager.getInstance().onEvent("nav_call_switch_click");
    }
}
