/*
 * When a text translation request fails, asks the view to show its tip for the message id kept in
 * the TranslateTextBean, without passing the error details on.
 */
package app.chat.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.model.response.TranslateTextBean;
import in.inno.jasmin.mvp.chat.ChatPresenter;

public class TranslateTextErrorCallback extends ApiErrorConsumer {
    public final ChatPresenter presenter;
    public final TranslateTextBean textBean;

    public TranslateTextErrorCallback(ChatPresenter presenter, TranslateTextBean textBean) {
        this.presenter = presenter;
        this.textBean = textBean;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().showTip(textBean.msgId);
    }
}
