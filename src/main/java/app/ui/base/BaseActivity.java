/*
 * Base activity that wraps its context, applies the saved language, and listens on EventBus from
 * onCreate until onDestroy. A MessageEvent shows a forced-offline dialog in MainActivity and
 * finishes any other activity. A RefreshEvent in MainActivity logs out, runs
 * FirebaseResetSubscriber through SchedulerTransformers.ioToMain, and then, through
 * SessionExpiredConsumer, shows a single session dialog whose OK button goes to login. The
 * session-dialog flag, the handler and that subscription are shared state, cleaned up by onDestroy
 * and the dialog listener.
 */
package app.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.account.UserManager;
import app.analytics.AnalyticsManager;
import app.event.MessageEvent;
import app.event.RefreshEvent;
import app.event.VChatEvent;
import app.im.ImManager;
import app.net.rx.SchedulerTransformers;
import app.util.LocaleUtils;
import app.ui.dialog.DialogFactory;

import d.j.a.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import in.inno.jasmin.R;
import in.inno.jasmin.mvp.home.comments.CommentsDialogActivity;
import in.inno.jasmin.mvp.login.LoginActivity;
import in.inno.jasmin.mvp.main.MainActivity;
import in.inno.jasmin.ui.act.SplashActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

  public boolean isSessionDialogShowing = false;
  public Handler mHandler;
  public Disposable subscription;

  @Override
  public void attachBaseContext(Context newBase) {
    super.attachBaseContext(new AppContextWrapper(this, newBase));
  }

  /**
   * Only shows the session dialog; SessionExpiredConsumer calls it after the Firebase reset emits.
   */
  public static void bindPresenter(BaseActivity activity) {
    activity.showSessionDialog();
  }

  public final void showSessionDialog() {
    try {
      // Repeated RefreshEvents show only one dialog, because the flag stays true until
      // SessionDialogClickListener clears it.
      if (isSessionDialogShowing) return;
      Logger.D("show session dialog");
      isSessionDialogShowing = true;
      DialogFactory.showChoiceDialogDefault(this, new DialogInterface.OnClickListener[] {new SessionDialogClickListener(this)}, new String[] {getResources().getString(android.R.string.ok)}, getString(R.string.session_title), getString(R.string.session_msg));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void forceLogout(BaseActivity activity) {
    activity.logout();
  }

  /**
   * Returns the value that was just assigned.
   */
  public static boolean setSessionDialogShowing(BaseActivity activity, boolean isSessionDialogShowing) {
    return activity.isSessionDialogShowing = isSessionDialogShowing;
  }

  public Handler getHandler() {
    // Created lazily on the main looper. onDestroy clears it, so a later call builds a new one.
    if (mHandler == null) {
      mHandler = new Handler(getMainLooper());
    }
    return mHandler;
  }


  public final void showForcedOfflineDialog(String msg) {
    AnalyticsManager.getInstance().onEvent("main_foreced_offline");
    try {
      // OK logs the user out and closes this activity. If the dialog cannot be shown, the activity
      // is closed anyway.
      DialogFactory.showChoiceDialogDefault(this, new DialogInterface.OnClickListener[]{(dialog, which) -> {
        UserManager.getManager().logout();
        BaseActivity.this.finish();
      }}, new String[]{getResources().getString(android.R.string.ok)}, "", msg);
    } catch (Exception e) {
      e.printStackTrace();
      BaseActivity.this.finish();
    }
  }

  public final void logout() {
    startActivity(new Intent(this, LoginActivity.class));
    finish();
    Logger.C("start login");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    Intent data = getIntent();
    if (data != null) {
      // A missing extra reads as 0, so only positive ids are counted. Example: 1003 opening
      // MainActivity logs "push_1003_MainActivity".
      int notifiId = data.getIntExtra("notifiId", 0);
      if (notifiId > 0) {
        if (notifiId == 1003) {
          AnalyticsManager.getInstance().onEvent("push_" + notifiId + "_" + this.getClass().getSimpleName());
        } else {
          AnalyticsManager.getInstance().onEvent("push_" + notifiId + "_" + this.getClass().getSimpleName());
        }
      }
    }
    // The language is set before super.onCreate, so the activity is created with it.
    LocaleUtils.setLanguage(false, this);
    super.onCreate(savedInstanceState);
    // Every live BaseActivity subscribes, so each posted event reaches all of them at once.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Disposing here keeps SessionExpiredConsumer from showing a dialog on a destroyed activity.
    if (subscription != null && !subscription.isDisposed()) {
      subscription.dispose();
    }
    if (mHandler != null) {
      // Drops pending posts so that none of them run after destroy.
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent msg) {
    if (this instanceof MainActivity) {
      showForcedOfflineDialog(msg.msg);
    } else {
      BaseActivity.this.finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLogin(String content) {
    // Finishes only when the posted string equals toast_login_fail_send_sms in the current
    // language.
    if (TextUtils.equals(content, this.getString(R.string.toast_login_fail_send_sms))) {
      this.finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(RefreshEvent event) {
    Logger.D("session error");
    if (this instanceof MainActivity) {
      ImManager.getInstance().logout();
      UserManager.getManager().logout();
      subscription = Observable
              .create(new FirebaseResetSubscriber(this))
              .compose(SchedulerTransformers.ioToMain())
              .subscribe(new SessionExpiredConsumer(this));
    } else if (!(this instanceof SplashActivity || this instanceof LoginActivity)) {
      BaseActivity.this.finish();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(VChatEvent event) {
    // Requires a message with a non-empty cid; any other event is ignored.
    if (event.getMsg() != null && !TextUtils.isEmpty(event.getMsg().cid)) {
      CommentsDialogActivity.start(this, event.getMsg(), event.getEvaluateConfig(), event.getUserInfo(), event.getStatus());
    }
  }

}
