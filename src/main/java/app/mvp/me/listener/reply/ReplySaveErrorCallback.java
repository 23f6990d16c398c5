/*
 * Rx error handler for saving the auto-reply. It hides loading and always reports the error.
 */
package app.mvp.me.listener.reply;

import app.network.ApiErrorConsumer;

import in.inno.jasmin.model.response.AutoReplyBean;

public final class ReplySaveErrorCallback extends ApiErrorConsumer {

    public final ReplyPresenterImpl presenter;
    public final AutoReplyBean bean;

    public ReplySaveErrorCallback(ReplyPresenterImpl presenter, AutoReplyBean regionBean) {
        this.presenter = presenter;
        this.bean = regionBean;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.getView().hideLoading();
        Integer replyType = bean.getReplyType();
        // When the failed save had reply type 2, the switch is set back off before the error is
        // shown. Other reply types leave the switch untouched.
        if ((replyType != null) && (replyType == 2)) {
            presenter.getView().setSwitchOn(false);
        }
        presenter.getView().onError(errorCode, errorMsg);
    }
}
