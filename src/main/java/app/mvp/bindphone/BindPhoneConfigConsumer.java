/*
 * Handles a successful configuration load by hiding the loading indicator, then handing the
 * response to the presenter's view for display.
 */
package app.mvp.bindphone;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.CustomeConfigResponse;

public class BindPhoneConfigConsumer implements Consumer<CustomeConfigResponse> {

    public final BindPhonePresenter presenter;

    public BindPhoneConfigConsumer(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CustomeConfigResponse response) {
        presenter.getView().hideLoading();
        presenter.getView().showConfig(response);
    }
}
