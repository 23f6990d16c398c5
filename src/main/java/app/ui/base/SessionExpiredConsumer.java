/*
 * Receives the Firebase reset result, ignores the emitted value and shows the session dialog on
 * the given activity.
 */
package app.ui.base;

import io.reactivex.functions.Consumer;

public class SessionExpiredConsumer implements Consumer<Boolean> {

    public final BaseActivity activity;

    public SessionExpiredConsumer(BaseActivity activity) {

        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) {
        BaseActivity.bindPresenter(activity);
    }
}
