/*
 * On each EmptyResponse success, shows an unread count on the presenter's view. The count is the
 * position value given to the constructor, not anything taken from the response.
 */
package app.mvp.me.listener;

import app.model.EmptyResponse;

import in.inno.jasmin.mvp.me.MePresenter;

import io.reactivex.functions.Consumer;

public class ShowUnreadCountConsumer implements Consumer<EmptyResponse> {

    public final MePresenter presenter;
    public final  int position;

    public ShowUnreadCountConsumer(MePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {
        presenter.getView().showUnreadCount(position);
    }
}
