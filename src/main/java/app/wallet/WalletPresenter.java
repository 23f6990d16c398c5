/*
 * Contract for the wallet screen: load user info and gift settings, read a payment result, and a
 * destroy hook.
 */
package app.wallet;

import android.content.Intent;

public interface WalletPresenter {
    void getMyInfo();

    void loadGiftSystem();

    void handlePayResult(Intent intent);

    void onDestroy();
}
