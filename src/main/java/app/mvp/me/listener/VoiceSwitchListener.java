/*
 * Passes each toggle change to acceptVoiceTalk on the MeFragment presenter as 1 for checked or 0
 * for unchecked, then records a fixed analytics event that does not carry the new state.
 */
package app.mvp.me.listener;

import in.inno.jasmin.mvp.me.MeFragment;

import vn.luongvo.widget.iosswitchview.SwitchView;

import app.analytics.AnalyticsManager;

public class VoiceSwitchListener implements SwitchView.OnCheckedChangeListener {

    public final MeFragment meFragment;

    public VoiceSwitchListener(MeFragment meFragment) {
        this.meFragment = meFragment;
    }

    @Override
    public void onCheckedChanged(SwitchView view, boolean checked) {
        MeFragment.getPresenter(meFragment).acceptVoiceTalk(checked ? 1 : 0);
        AnalyticsManager.getInstance().onEvent("nav_voice_switch");
    }
}
