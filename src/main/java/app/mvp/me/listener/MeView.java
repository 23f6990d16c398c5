/*
 * Display callbacks a presenter of type MePresenterApi drives, covering fetched responses, unread
 * counts, tab selection, loading and errors.
 */
package app.mvp.me.listener;

import app.mvp.base.BaseView;

import in.inno.jasmin.model.response.CustomIdResponse;
import in.inno.jasmin.model.response.MessageResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;
import in.inno.jasmin.model.response.UserConfigResponse;

public interface MeView extends BaseView<MePresenterApi> {

    void showCustomId(CustomIdResponse response);

    void showUserConfig(UserConfigResponse response);

    void showMessage(MessageResponse messageResponse);

    /**
     * ShowUnreadCountConsumer passes its position field straight into a method of this name.
     */
    void showUnreadCount(int count);

    void showPersonalInfo(PersonalInfoResponse personalInfoResponse);

    void hideLoading();

    void selectTab(int position);

    void showNetworkError();

    void onError(String msg);
}
