/*
 * Handles a failed request from getUserData by hiding the loading indicator shown there and
 * passing the code and message to the view.
 */
package app.info.edit;

import app.network.ApiErrorConsumer;

public class UserDataErrorCallback extends ApiErrorConsumer {

    public final InfoEditPresenter presenter;

    public UserDataErrorCallback(InfoEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onError(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(code,msg);
    }
}
