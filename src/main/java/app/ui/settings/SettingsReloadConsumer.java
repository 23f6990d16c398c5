package app.ui.settings;

import g.d.d.d_2;

/**
 * Ignores the emitted Boolean and ends the screen through the activity's onLogoutComplete.
 */
public class SettingsReloadConsumer implements d_2<Boolean> {

    public final SettingsEnvironmentListener environmentListener;

    public SettingsReloadConsumer(SettingsEnvironmentListener environmentListener) {
        this.environmentListener = environmentListener;
    }

    @Override
    public void accept(Boolean result) {
        environmentListener.activity.onLogoutComplete();
    }
}
