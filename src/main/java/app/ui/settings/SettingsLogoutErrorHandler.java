/*
 * Error callback for the logout request with an empty body; on failure the view receives no
 * onLogoutComplete from this path.
 */
package app.ui.settings;

import app.network.ApiErrorConsumer;

public class SettingsLogoutErrorHandler extends ApiErrorConsumer {

    public final SettingsPresenterImpl presenter;

    public SettingsLogoutErrorHandler(SettingsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }

}
