package app.videocall.ui;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.model.response.TranslateTextBean;

/**
 * On a failed translation, marks the message with that id as failed. The error code and message
 * are ignored.
 */
public class TranslateErrorHandler extends ApiErrorConsumer {
    public final VideoChatPresenter presenter;
    public final TranslateTextBean textBean;

    public TranslateErrorHandler(VideoChatPresenter presenter, TranslateTextBean textBean) {
        this.presenter = presenter;
        this.textBean = textBean;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().onMessage(textBean.msgId);
    }
}
