/*
 * Success callback for binding. The response carries nothing that is used, so the view shows the
 * phone number captured when the request was made, after the indicator is hidden.
 */
package app.mvp.bindphone;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

public class BindPhoneSuccessConsumer implements Consumer<EmptyResponse> {

    public final BindPhonePresenter presenter;
    public final String phone;

    public BindPhoneSuccessConsumer(BindPhonePresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void accept(EmptyResponse response) {
        presenter.getView().hideLoading();
        presenter.getView().showBindSuccess(phone);
    }
}
