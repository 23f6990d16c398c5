/*
 * Rx success handler for fetching the auto-reply. It always hides the loading indicator, then
 * shows the bean only if it is non-null.
 */
package app.mvp.me.listener.reply;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.AutoReplyBean;

public final class ReplyFetchCallback<T> implements Consumer<AutoReplyBean> {

    public final ReplyPresenterImpl presenter;

    public ReplyFetchCallback(ReplyPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(AutoReplyBean autoReplyBean) {
        presenter.getView().hideLoading();
        if (autoReplyBean != null) {
            presenter.getView().showAutoReply(autoReplyBean);
        }
    }
}
