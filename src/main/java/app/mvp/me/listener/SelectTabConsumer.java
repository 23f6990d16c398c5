/*
 * On each EmptyResponse success, tells the presenter's view to select the tab position fixed when
 * this consumer was built. The response itself is not read.
 */
package app.mvp.me.listener;

import app.model.EmptyResponse;

import in.inno.jasmin.mvp.me.MePresenter;

import io.reactivex.functions.Consumer;

public class SelectTabConsumer implements Consumer<EmptyResponse> {

    public final MePresenter presenter;
    public final int position;

    public SelectTabConsumer(MePresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {
        presenter.getView().selectTab(position);
    }
}
