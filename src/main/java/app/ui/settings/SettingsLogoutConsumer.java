package app.ui.settings;

import in.inno.jasmin.mvp.settings.SettingsActivity;

import g.d.d.d_2;

/**
 * Ignores the emitted Boolean; any emission starts the presenter's logout request.
 */
public class SettingsLogoutConsumer implements d_2<Boolean> {


    public final SettingsActivity activity;

    public SettingsLogoutConsumer(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean result) {
        SettingsActivity.getPresenter(activity).logout();
    }
}
