/*
 * Screen contract the wallet presenter drives: personal info, gift configuration, a completed
 * payment's gold amount, error text, and hiding the loading indicator.
 */
package app.wallet;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.GiftSystemResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;

public interface WalletView extends BaseView<WalletPresenter> {
    void showPersonalInfo(PersonalInfoResponse response);

    void showPaySuccess(int gold);

    void showGiftSystem(GiftSystemResponse response);

    void onError(String error);

    void hideLoading();
}
