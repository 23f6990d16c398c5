package app.videocall.ui;

import app.network.ApiErrorConsumer;

import d.j.a.a_2;

public class UserInfoErrorHandler extends ApiErrorConsumer {
    public final VideoChatPresenter presenter;

    public UserInfoErrorHandler(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        a_2.debug("VideoChat", "fetch user failed " + code + " " + message);
        presenter.getView().onFetchUserInfoFailed();
    }
}
