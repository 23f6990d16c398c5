/*
 * Screen contract the calling-card presenter drives: loading and error states, plus one display
 * method for each of the presenter's three requests.
 */
package app.card.ui;

import in.inno.jasmin.model.response.MonthCardInfoResponse;
import in.inno.jasmin.model.response.RewardDurationResponse;

public interface CardView {

    void showLoading();

    void hideLoading();

    void showLoadError();

    /**
     * CardPresenterImpl calls this from its constructor, passing itself.
     */
    void setPresenter2(CardPresenter presenter);

    void showMonthCardInfo(MonthCardInfoResponse monthCardInfoResponse);

    void showRewardDuration(RewardDurationResponse rewardDuration);

    void showSubmitSuccess();
}
