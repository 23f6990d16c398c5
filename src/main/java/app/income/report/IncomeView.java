/*
 * Callbacks the presenter uses to hand the fragment either loaded income with its date or an
 * error.
 */
package app.income.report;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.HostIncomeResponse;

public interface IncomeView extends BaseView<IncomePresenter> {
    void onIncomeLoaded(HostIncomeResponse response, String date);

    void onError(int code,String errorResponse);
}
