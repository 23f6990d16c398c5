package app.mvp.bindphone;

import g.d.d.d_2;

import in.inno.jasmin.model.response.CustomeConfigResponse;

public class BindPhoneConfigConsumer implements d_2<CustomeConfigResponse> {

    public final BindPhonePresenter presenter;

    public BindPhoneConfigConsumer(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Ends the loading started by loadConfig, then hands the config to the view.
     */
    @Override
    public void accept(CustomeConfigResponse response) {
        presenter.getView().hideLoading();
        presenter.getView().showConfig(response);
    }
}
