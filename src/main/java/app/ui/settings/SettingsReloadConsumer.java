/*
 * Consumer that ignores the emitted value and calls onLogoutComplete on the activity held by the
 * environment listener.
 */
package app.ui.settings;

import io.reactivex.functions.Consumer;

public class SettingsReloadConsumer implements Consumer<Boolean> {

    public final SettingsEnvironmentListener environmentListener;

    public SettingsReloadConsumer(SettingsEnvironmentListener environmentListener) {
        this.environmentListener = environmentListener;
    }

    @Override
    public void accept(Boolean result) {
        environmentListener.activity.onLogoutComplete();
    }
}
