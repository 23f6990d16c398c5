/*
 * Success callback for the push switch request that ignores the empty response and reports the
 * requested state, captured at construction, to the view through onToggleResult.
 */
package app.ui.settings;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class SettingsToggleSuccessConsumer implements Consumer<EmptyResponse> {

    public final SettingsPresenterImpl presenter;
    public final boolean enabled;

    public SettingsToggleSuccessConsumer(SettingsPresenterImpl presenter, boolean enabled){
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void accept(EmptyResponse response) {
        presenter.getView().onToggleResult(enabled);
    }
}
