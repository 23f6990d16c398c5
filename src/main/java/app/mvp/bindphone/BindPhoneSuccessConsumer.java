package app.mvp.bindphone;

import app.model.EmptyResponse;

import g.d.d.d_2;

/**
 * Success handler for the bind call; keeps the phone number because the response itself is not
 * used.
 */
public class BindPhoneSuccessConsumer implements d_2<EmptyResponse> {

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
