/*
 * On a send response, copies the response's mid into the SendTextBean kept from the request and
 * passes the updated bean to the view's onTextSendFailed.
 */
package app.chat.listener;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.SendTextBean;
import in.inno.jasmin.model.response.SendMsgResponse;
import in.inno.jasmin.mvp.chat.ChatPresenter;

public class SendTextSuccessCallback implements Consumer<SendMsgResponse> {
    public final ChatPresenter presenter;
    public final SendTextBean data;

    public SendTextSuccessCallback(ChatPresenter chatPresenter, SendTextBean bean) {
        this.presenter = chatPresenter;
        this.data = bean;
    }

    @Override
    public void accept(SendMsgResponse response) {
        // The bean is changed in place, so any other holder of this same object sees the new mid.
        data.mid = response.mid;
        presenter.getView().onTextSendFailed(data);
    }
}
