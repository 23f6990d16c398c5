/*
 * Callbacks a presenter uses to update the premium screen: showing the item list (which must not
 * be null), user and personal info, messages, error codes, purchase completion and a loading
 * indicator.
 */
package app.premium.member;

import androidx.annotation.NonNull;

import in.inno.jasmin.model.PremiumItem;
import in.inno.jasmin.model.response.PersonalInfoResponse;

import java.util.List;

import app.mvp.base.BaseView;

public interface PremiumMemberView extends BaseView<PremiumMemberPresenter> {
    void showPremiumItems(@NonNull List<PremiumItem> items);

    void showMessage(String msg);

    void refreshUserInfo();

    void onError(int code, String message);

    void finishPurchase();

    void showPersonalInfo(PersonalInfoResponse response);

    void showLoading();

    void hideLoading();
}
