package app.videocall.ui;

import app.network.ApiErrorConsumer;

import d.j.a.Logger;

/**
 * Without an evaluate config no rating is asked; the presenter's teardown still finishes.
 */
public class EvaluateErrorHandler extends ApiErrorConsumer {
    public final VideoChatPresenter presenter;

    public EvaluateErrorHandler(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        Logger.info("VideoChat", "fetch evaluate config failed " + code + " " + message);
        presenter.destroy();
    }
}
