/*
 * Presenter for the settings screen that issues account requests and reports results to
 * SettingsView; it creates the API before registering itself with the view.
 */
package app.ui.settings;

import app.network2.AccountApi;
import app.net.api.impl.AccountApiImpl;
import app.mvp.base.BasePresenter;

import in.inno.jasmin.login.LoginManager;

public class SettingsPresenterImpl extends BasePresenter<SettingsView> implements SettingsPresenter {

    /** 账号相关网络请求 */
    public AccountApi api;

    public SettingsPresenterImpl(SettingsView view) {
        super(view);

        api = new AccountApiImpl();
        getView().setPresenter(this);
    }

    @Override
    public void loadSettings() {
        removeDisposable(api.fetchSettingsList()
                .subscribe(settings -> {
                    SettingsPresenterImpl.this.getView().showSettings(settings);
        }, new SettingsLoadErrorHandler(this)));
    }

    @Override
    public void logout() {
        // Read once before the request, so the callback below uses the login state at call time
        // rather than after logout.
        final boolean loggedIn = LoginManager.getInstance().isLoggedIn();
        // When already logged out the view completes at once and the success callback below skips
        // it, so the view gets at most one onLogoutComplete per call.
        if (!loggedIn) {
            // 本地已不是登录态
            getView().onLogoutComplete();
        }
        removeDisposable(api.logout()
                .subscribe(response -> {
                    if (loggedIn) {
                        SettingsPresenterImpl.this.getView().onLogoutComplete();
                    }
                }, new SettingsLogoutErrorHandler(this)));
    }

    @Override
    public void setPushEnabled(boolean enabled) {
        // The switch state is sent as 1 for on and 0 for off; the same flag is captured by both
        // callbacks.
        removeDisposable(api.setAccountLock(enabled ? 1 : 0)
                .subscribe(new SettingsToggleSuccessConsumer(this, enabled), new SettingsToggleErrorHandler(this, enabled)));
    }
}
