/*
 * Logs the failed user fetch's code and message under the VideoChat tag, then calls
 * onFetchUserInfoFailed on the presenter's current screen.
 */
package app.videocall.ui;

import app.network.ApiErrorConsumer;

import d.j.a.Logger;

public class UserInfoErrorHandler extends ApiErrorConsumer {
    public final VideoChatPresenter presenter;

    public UserInfoErrorHandler(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        Logger.debug("VideoChat", "fetch user failed " + code + " " + message);
        presenter.getView().onFetchUserInfoFailed();
    }
}
