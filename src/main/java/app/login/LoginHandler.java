/*
 * Common contract: startLogin begins a flow, the host forwards activity results, onDestroy
 * releases resources.
 */
package app.login;

import android.content.Intent;

public interface LoginHandler {

    void startLogin(LoginCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
