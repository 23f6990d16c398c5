/*
 * Handles a failed profile save by hiding the loading indicator and passing the error code and
 * message to the view.
 */
package app.info.edit;

import app.network.ApiErrorConsumer;

public class SaveErrorCallback extends ApiErrorConsumer {

    public final InfoEditPresenter presenter;

    public SaveErrorCallback(InfoEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onError(int code, String msg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(code, msg);
    }

}
