/*
 * Login contract: start a login of a given type, relay activity results, and tear down.
 */
package app.login2;

import android.content.Intent;

import app.login.LoginHandler;

public interface LoginPresenter {
  void login(int type, LoginHandler handler);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onDestroy();
}
