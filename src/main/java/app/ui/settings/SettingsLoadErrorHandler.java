/*
 * Error callback for the settings list request with an empty body, so a failed load leaves the
 * view without any update.
 */
package app.ui.settings;

import app.network.ApiErrorConsumer;

public class SettingsLoadErrorHandler extends ApiErrorConsumer {

    public final SettingsPresenterImpl presenter;

    public SettingsLoadErrorHandler(SettingsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }

}
