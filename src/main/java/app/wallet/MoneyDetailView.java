/*
 * Screen contract for showing a money-detail response or an error message.
 */
package app.wallet;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.MoneyDetailResponse;

public interface MoneyDetailView extends BaseView<MoneyDetailPresenter> {
    void showMoneyDetail(MoneyDetailResponse response);

    void onError(String error);
}
