/*
 * Success handler for SignInPresenterImpl.loadCheckInConfig. It clears the presenter's loading
 * flag and then gives the response to the view.
 */
package app.signin.mvp;

import in.inno.jasmin.model.response.CheckInConfigResponse;

import io.reactivex.functions.Consumer;

public class CheckInConfigConsumer implements Consumer<CheckInConfigResponse> {

    public final SignInPresenterImpl presenter;

    public CheckInConfigConsumer(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CheckInConfigResponse response) {
        // The flag is cleared before the view is updated, so a reload started from inside
        // showCheckInConfig is not turned away by the guard in loadCheckInConfig.
        SignInPresenterImpl.setLoading(presenter, false);
        presenter.getView().showCheckInConfig(response);
    }
}
