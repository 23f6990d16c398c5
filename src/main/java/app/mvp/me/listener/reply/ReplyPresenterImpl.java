/*
 * Presenter for the auto-reply screen. It calls UserApiImpl and subscribes the callback classes in
 * this package, which update the view. Each request shows the loading indicator, and every
 * callback hides it again.
 */
package app.mvp.me.listener.reply;

import app.mvp.base.BasePresenter;
import app.net.api.impl.UserApiImpl;

import in.inno.jasmin.model.response.AutoReplyBean;

public final class ReplyPresenterImpl extends BasePresenter<ReplyView> implements ReplyPresenter {

    public final UserApiImpl mApi;

    public ReplyPresenterImpl(final ReplyView view) {
        super(view);
        mApi = new UserApiImpl();
        // Gives the view a reference back to this presenter, so the activity can later call
        // saveReply or fetchReply.
        getView().setPresenter(this);
    }

    @Override
    public void saveReply(AutoReplyBean autoReplyBean) {
        getView().showLoading();
        // The saved bean is handed to both callbacks, so they can branch on its reply type; the
        // returned Disposable goes to BasePresenter.removeDisposable.
        removeDisposable(mApi.saveAutoReply(autoReplyBean)
                .subscribe(
                        new ReplySaveCallback<>(this, autoReplyBean),
                        new ReplySaveErrorCallback(this, autoReplyBean)
                ));
    }

    @Override
    public void fetchReply() {
        getView().showLoading();
        removeDisposable(mApi.getAutoReply()
                .subscribe(
                        new ReplyFetchCallback<>(this),
                        new ReplyFetchErrorCallback(this)
                ));
    }
}
