/*
 * An RxJava consumer for EmptyResponse results that does nothing on success, so a call can be
 * subscribed without reacting to its result.
 */
package app.mvp.me.listener;

import app.model.EmptyResponse;

import in.inno.jasmin.mvp.me.MePresenter;

import io.reactivex.functions.Consumer;

public class NoOpConsumer implements Consumer<EmptyResponse> {

    public final MePresenter presenter;

    public NoOpConsumer(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) {
        //No op
    }
}
