/*
 * Screen operations QuickMatchPresenter drives. showCountdown receives the seconds left, counting
 * from 29 down to 0.
 */
package app.quickmatch.ui;

import in.inno.jasmin.model.response.MatchHostResponse;
import in.inno.jasmin.model.response.PersonalInfoResponse;

public interface MatchView {

    void setPresenter(MatchPresenter presenter);

    void showCountdown(int seconds);

    void showMatchHost(MatchHostResponse response);

    void showMyInfo(PersonalInfoResponse info);

    void showMyInfoError();

    void showErrorMessage(String error);

    void showTimeout();
}
