package app.ui.settings;

import in.inno.jasmin.model.SettingsListBean;
import in.inno.jasmin.mvp.settings.SettingsActivity;
import in.inno.jasmin.ui.adapter.SettingsAdapter;

/**
 * Forwards switch changes from the settings list to the presenter, but only for items whose type
 * is 5; other item types are ignored. The new checked state is sent as is.
 */
public class SettingsToggleListener implements SettingsAdapter.OnSettingSwitchListener {


    public final SettingsActivity activity;

    public SettingsToggleListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(boolean isChecked, SettingsListBean item) {
        if (5 == item.type) {
            SettingsActivity.getPresenter(activity).setPushEnabled(isChecked);
        }
    }
}
