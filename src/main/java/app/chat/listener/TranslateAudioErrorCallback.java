/*
 * When an audio translation request fails, asks the view to show its tip for the message whose id
 * is kept in the TranslateAudioBean; the code and message are not passed on.
 */
package app.chat.listener;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.model.response.TranslateAudioBean;
import in.inno.jasmin.mvp.chat.ChatPresenter;

public class TranslateAudioErrorCallback extends ApiErrorConsumer {
    public final ChatPresenter presenter;
    public final TranslateAudioBean audioBean;

    public TranslateAudioErrorCallback(ChatPresenter presenter, TranslateAudioBean audioBean) {
        this.presenter = presenter;
        this.audioBean = audioBean;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().showTip(audioBean.msgId);
    }
}
