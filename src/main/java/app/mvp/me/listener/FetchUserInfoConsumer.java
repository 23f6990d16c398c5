/*
 * On each Long emitted by an RxJava stream, asks the presenter to fetch user info, whatever the
 * value is.
 */
package app.mvp.me.listener;

import in.inno.jasmin.mvp.me.MePresenter;

import io.reactivex.functions.Consumer;

public class FetchUserInfoConsumer implements Consumer<Long> {

    public final MePresenter presenter;

    public FetchUserInfoConsumer(MePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Long aLong) {
        presenter.fetchUserInfo();
    }
}
