/*
 * Drives login in two stages: a LoginHandler obtains a LoginInfo for a login type, then the
 * presenter normalises it and posts it to LoginApi. Each LoginInfo obtained is cached per type in
 * loginInfos, so a repeat login of the same type skips the handler. The latest handler is kept for
 * activity results and onDestroy.
 */
package app.login2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import app.analytics.AnalyticsManager;
import app.analytics.FacebookTracker;
import app.db.entity.LoginUser;
import app.glide.AppConfig;
import app.login.LoginHandler;
import app.mvp.base.BasePresenter;
import app.network2.LoginApi;
import app.util.ChannelUtils;
import app.util.PrefsUtils;

import io.reactivex.disposables.Disposable;

import in.inno.jasmin.model.LoginInfo;

import java.util.Locale;

public class LoginPresenterImpl extends BasePresenter<LoginView>
    implements LoginPresenter {

  public SparseArray<LoginInfo> loginInfos = new SparseArray<>();
  public LoginApi loginApi = new app.net.api.impl.LoginApiImpl();
  public Context context;
  public LoginHandler loginHandler;

  public LoginPresenterImpl(LoginView view, Context context) {
    super(view);
    getView().setPresenter(this);
    this.context = context;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (loginHandler != null) {
      loginHandler.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (loginHandler != null) {
      loginHandler.onDestroy();
    }
  }

  @Override public void login(final int type, LoginHandler handler) {
    // Stored even on a cached login, so activity results still reach the newest handler.
    loginHandler = handler;
    getView().showLoading();
    // Reuse login info already obtained for this login type
    LoginInfo loginInfo = loginInfos.get(type);
    if (loginInfo != null) {
      submitLoginInfo(loginInfo);
      return;
    }
    handler.startLogin(new LoginTypeCallback(this, type));
  }

  /**
   * The login_succeed event is recorded before the checks, so it fires even when the user is null
   * or has an empty session; in those cases the view is not updated.
   */
  public final void handleLoginResult(LoginUser user) {
    AnalyticsManager.getInstance().onEvent("login_succeed");
    if (user == null) {
      return;
    }
    if (TextUtils.isEmpty(user.session)) {
      return;
    }
    getView().showLoginResult(user);
  }

  public final void submitLoginInfo(LoginInfo loginInfo) {
    // Names are capped at 15 characters
    if (loginInfo.name != null && loginInfo.name.length() > 15) {
      // A 20-character name keeps its first 15; the object is changed in place, so the copy cached
      // in loginInfos changes too.
      loginInfo.name = loginInfo.name.substring(0, 15);
    }
    // Without a birthday, fall back to the stored one formatted as yyyy-MM-dd
    if (TextUtils.isEmpty(loginInfo.birthday)) {
      // The stored value is read as an int array with the "-" separator, defaulting to
      // AppConfig.DEFAULT_BIRTHDAY; {1995, 3, 7} becomes 1995-03-07.
      int[] birthday = PrefsUtils.getIntArray("birthday", "-", AppConfig.DEFAULT_BIRTHDAY);
      loginInfo.birthday = birthday[0]
          + "-"
          + String.format(Locale.US, "%02d", birthday[1])
          + "-"
          + String.format(Locale.US, "%02d", birthday[2]);
    }
    loginInfo.setChannel(ChannelUtils.getChannel(context));
    FacebookTracker.logLogin(loginInfo);
    final Disposable disposable =
        loginApi.login(loginInfo)
            .subscribe(new LoginSuccessConsumer(this),
                new LoginErrorHandler(this));
    removeDisposable(disposable);
  }
}
