package app.signin.mvp;

import in.inno.jasmin.model.response.CheckInConfigResponse;

import g.d.d.d_2;

public class CheckInConfigConsumer implements d_2<CheckInConfigResponse> {

    public final SignInPresenterImpl presenter;

    public CheckInConfigConsumer(SignInPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CheckInConfigResponse response) {
        // Clears the loading flag before showing the config, so loadCheckInConfig can run again.
        SignInPresenterImpl.setLoading(presenter, false);
        presenter.getView().showCheckInConfig(response);
    }
}
