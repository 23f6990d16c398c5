package app.ui.settings;

import app.network.ApiErrorConsumer;

/**
 * Error callback for the push switch request that passes the opposite of the requested state to
 * setLoading, e.g. a failed attempt to enable sends false.
 */
public class SettingsToggleErrorHandler extends ApiErrorConsumer {

    public final SettingsPresenterImpl presenter;
    public final boolean enabled;

    public SettingsToggleErrorHandler(SettingsPresenterImpl presenter, boolean enabled) {
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        presenter.getView().setLoading(!enabled);
    }
}
