/*
 * Runs the login screen: each button tap passes a provider code and a matching handler to the
 * presenter, a loading dialog is shown while login runs, and on success the returned user's id,
 * name, gold and session are stored before moving on to the main screen or a language chooser. The
 * presenter reaches the activity only through setPresenter, and activity results and destruction
 * are forwarded to it. A clickLocked flag blocks further taps after the first one. hideLoading, a
 * login result or a user dismissal of the loading dialog clears it.
 */
package in.inno.jasmin.mvp.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.db.entity.LoginUser;
import app.login.FacebookLoginHandler;
import app.login.GoogleLoginHandler;
import app.login.PhoneLoginHandler;
import app.login2.LoginPresenter;
import app.login2.LoginPresenterImpl;
import app.login2.LoginView;
import app.ui.base.BaseToolbarActivity;
import app.util.MessageUtils;
import app.util.PrefsUtils;
import app.util.ViewUtils;
import app.ui.dialog.DialogFactory;

import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.mvp.settings.language.LanguageChooseActivity;

import tv.danmaku.ijk.media.exo.R;

public class LoginActivity extends BaseToolbarActivity implements LoginView, View.OnClickListener {
    public final String TAG = LoginActivity.class.getName();
    public LoginPresenter presenter;
    public DialogFragment loadingDialog;
    /**
     * Set by hideLoading and cleared by showLoading, so the dialog's dismiss listener can tell a
     * programmatic dismiss from the user cancelling.
     */
    public boolean loginCancelled = false;

    /**
     * Set after any handled tap and cleared by hideLoading, showLoginResult or a user cancel of
     * the loading dialog.
     */
    public boolean clickLocked = false;
    public TextView skipView;
    /**
     * Read from the "isSkip" intent extra. It decides whether the skip link is shown and which
     * analytics event name is sent.
     */
    public boolean isSkip = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        findViewById(R.id.btnLoginGoogle).setOnClickListener(this);
        findViewById(R.id.btnLoginFb).setOnClickListener(this);
        ViewUtils.setOnClickListener(findViewById(R.id.btnLoginPhone), this);

        skipView = findViewById(R.id.tv_skip);
        TextView termView = findViewById(R.id.tvTerm);
        String term = getString(R.string.login_term, getString(R.string.app_name));
        termView.setText(term);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The presenter field is assigned only in setPresenter, so it must be set before any
        // click, activity result or onDestroy reaches this class.
        new LoginPresenterImpl(this, this);
        isSkip = getIntent().getBooleanExtra("isSkip", false);
        // isSkip true sends "login_enter_event" and false sends "login_enter_event_1".
        AnalyticsManager.getInstance().onEvent("login_enter_event" + (isSkip ? "" : "_1"));

        skipView.setOnClickListener(this);

        skipView.setVisibility(isSkip ? View.VISIBLE : View.GONE);
        // The skip label is wrapped in a u tag so it renders underlined.
        skipView.setText(Html.fromHtml("<u>" + getResources().getString(R.string.login_skip) + "</u>"));
    }
    /**
     * Passes no "isSkip" extra, so the skip link stays hidden for screens started this way.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the flows started by the provider handlers receive their results.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (clickLocked) return;
        switch (v.getId()) {
            case R.id.btnLoginFb:
                loginWithFacebook();
                break;
            case R.id.btnLoginGoogle:
                loginWithGoogle();
                break;
            case R.id.btnLoginPhone:
                loginWithPhone();
                break;
            case R.id.tv_skip:
                skipLogin();
                break;
            default:
                break;
        }
        // The lock is set after dispatch, even for ids that fall to default and trigger nothing.
        clickLocked = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        loginCancelled = false;
        // The dialog is built once and reused afterwards, shown again with the local class name as
        // its tag.
        if (loadingDialog == null) {
            loadingDialog = DialogFactory.showLoadingDialogWithOptions(this, true, () -> {
                // hideLoading sets this flag and showLoading clears it, so a dismiss from
                // hideLoading neither unlocks clicks nor posts the error.
                if (loginCancelled) return;
                clickLocked = false;
                MessageUtils.postMessageById(R.string.system_error);

            });
        } else {
            loadingDialog.show(getSupportFragmentManager(), getLocalClassName());
        }
    }

    @Override
    public void hideLoading() {
        clickLocked = false;
        loginCancelled = true;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoginResult(LoginUser loginUser) {
        clickLocked = false;
        UserManager.getManager().setUserId(loginUser.uid);
        UserManager.getManager().setUserName(loginUser.name);
        UserManager.getManager().setGold(loginUser.gold);
        // Clears the flag that skipLogin stores under the same key.
        PrefsUtils.saveBoolean("is_skip", false);
        String session = loginUser.session;
        UserManager.getManager().setSession(session);

        // needInfo 0 goes straight to MainActivity. Any other value opens the language chooser
        // first.
        if (loginUser.needInfo == 0) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            LanguageChooseActivity.start(this, 1, 1001, "");
        }
        // Finishing removes the login screen from the back stack in both branches.
        finish();
    }

    @Override
    public void onError(int code, String message) {
        // hideLoading unlocks clicks and marks the dismiss as expected, so the dialog listener
        // posts no system error. A null or empty message shows no toast.
        hideLoading();
        if (!TextUtils.isEmpty(message)) {
            MessageUtils.showToast(message);
        }
    }

    public final void loginWithPhone() {
        AnalyticsManager.getInstance().onEvent("login_phone_click");
        // Provider codes passed to the presenter are 3 for phone, 1 for Google and 2 for Facebook.
        presenter.login(3, new PhoneLoginHandler(this));
    }

    public final void loginWithGoogle() {
        AnalyticsManager.getInstance().onEvent("login_google_click");
        presenter.login(1, new GoogleLoginHandler(this));
    }

    public final void loginWithFacebook() {
        AnalyticsManager.getInstance().onEvent("login_facebook_click");
        presenter.login(2, new FacebookLoginHandler(this));
    }

    public final void skipLogin() {
        AnalyticsManager.getInstance().onEvent("login_skip_click_event");
        // Persists the skip choice before opening the main screen and finishing this one.
        PrefsUtils.putBoolean(this, "is_skip", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
