/*
 * Rx success handler for saving the auto-reply. It hides loading, then reacts according to the
 * reply type of the bean that was sent.
 */
package app.mvp.me.listener.reply;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.AutoReplyBean;

public final class ReplySaveCallback<T> implements Consumer<EmptyResponse> {
    public ReplySaveCallback(ReplyPresenterImpl presenter, AutoReplyBean autoReplyBean) {
        this.presenter = presenter;
        this.bean = autoReplyBean;
    }

    public final AutoReplyBean bean;
    public final ReplyPresenterImpl presenter;

    @Override
    public final void accept(EmptyResponse response) {
        presenter.getView().hideLoading();
        Integer replyType = bean.getReplyType();
        // The null check comes before the comparison so a bean with no reply type does not fail on
        // unboxing. Type 2 switches the toggle on, and any other value shows submit success.
        if ((replyType != null) && (replyType == 2)) {
            presenter.getView().setSwitchOn(true);
        } else {
            presenter.getView().showSubmitSuccess();
        }
    }
}
