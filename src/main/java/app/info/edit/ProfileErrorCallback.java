/*
 * Passes errors from building the header list to the view. Unlike the other error callbacks here,
 * it does not hide the loading indicator.
 */
package app.info.edit;

import app.network.ApiErrorConsumer;

public class ProfileErrorCallback extends ApiErrorConsumer {
    public final InfoEditPresenter presenter;

    public ProfileErrorCallback(InfoEditPresenter presenter){
        this.presenter = presenter;
    }
    @Override
    public void onError(int code, String msg) {
        presenter.getView().onError(code, msg);
    }

}
