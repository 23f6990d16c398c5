package app.ui.base;

import g.d.d.d_2;

public class SessionExpiredConsumer implements d_2<Boolean> {

    public final BaseActivity activity;

    public SessionExpiredConsumer(BaseActivity activity) {

        this.activity = activity;
    }

    /**
     * The emitted value is ignored; any emission shows the session dialog.
     */
    @Override
    public void accept(Boolean aBoolean) {
        BaseActivity.bindPresenter(activity);
    }
}
