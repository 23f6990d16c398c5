/*
 * Receives the user-config response from an Rx stream and passes it straight to the presenter's
 * view for display.
 */
package app.mvp.me.listener;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.UserConfigResponse;
import in.inno.jasmin.mvp.me.MePresenter;

public class UserConfigCallback implements Consumer<UserConfigResponse> {

    public final MePresenter presenter;

    public UserConfigCallback(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(UserConfigResponse userConfigResponse) {
        presenter.getView().showUserConfig(userConfigResponse);
    }
}
