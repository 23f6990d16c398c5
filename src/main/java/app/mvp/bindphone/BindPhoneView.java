/*
 * Screen contract for phone binding: loading toggles, configuration display, bind confirmation
 * with the number, and error reporting; receives BindPhoneActions.
 */
package app.mvp.bindphone;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.CustomeConfigResponse;

public interface BindPhoneView extends BaseView<BindPhoneActions> {

    void showLoading();

    void hideLoading();

    void showConfig(CustomeConfigResponse response);

    void showBindSuccess(String phoneNumber);

    void onError(int errorCode, String errorMsg);

}
