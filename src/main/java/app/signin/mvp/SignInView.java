/*
 * View contract for the sign-in screen. SignInPresenterImpl's consumers and error callbacks call
 * it with each request's result.
 */
package app.signin.mvp;

import in.inno.jasmin.model.response.CheckInConfigResponse;
import in.inno.jasmin.model.response.PrizeWheelResponse;

import app.mvp.base.BaseView;
import app.model.EmptyResponse;

public interface SignInView extends BaseView<SignInPresenter> {

    void showCheckInConfig(CheckInConfigResponse config);

    void showPrizeWheel(PrizeWheelResponse response);

    void showClaimResult(EmptyResponse response);

    /**
     * action says which request failed: 0 is claim, 1 is check-in config, 2 is prize wheel. type
     * receives the error code from ApiErrorConsumer.
     */
    void showError(int action, int type, String message);
}
