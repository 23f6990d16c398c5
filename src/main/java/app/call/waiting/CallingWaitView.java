/*
 * Defines the callbacks the waiting-screen presenter uses to push results to the screen: timeout,
 * chat request outcomes, loaded user and match-host data, errors, and the end or acceptance of a
 * call.
 */
package app.call.waiting;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.VChatMsg;
import in.inno.jasmin.model.response.UserInfoResponse;
import in.inno.jasmin.model.response.UserListResponse;

public interface CallingWaitView extends BaseView<CallingWaitPresenter> {
    void onWaitTimeout();

    void onChatRequestSuccess(VChatMsg msg);

    void onUserInfoLoaded(UserInfoResponse response);

    void onChatRequestError(int code, String message, int type);

    void onMatchHostsLoaded(UserListResponse response);

    void onCallEnded();

    void onMatchHostsError();

    void onError(String message);

    void onCallAccepted();
}
