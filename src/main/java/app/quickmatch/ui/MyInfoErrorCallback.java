/*
 * Error handler for fetchMyInfo that ignores the code and message and puts the view into its
 * profile-error state.
 */
package app.quickmatch.ui;

import app.network.ApiErrorConsumer;

public class MyInfoErrorCallback extends ApiErrorConsumer {

    public final QuickMatchPresenter presenter;

    public MyInfoErrorCallback(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
        presenter.getView().showMyInfoError();
    }
}
