/*
 * Success path for loadRewardDuration: passes the response straight to showRewardDuration, with no
 * loading state to clear because that request shows none.
 */
package app.card.ui;

import in.inno.jasmin.model.response.RewardDurationResponse;

import io.reactivex.functions.Consumer;

public class RewardDurationConsumer implements Consumer<RewardDurationResponse> {

    public final CardPresenterImpl presenter;

    public RewardDurationConsumer(CardPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(RewardDurationResponse rewardDurationResponse) {
        presenter.getView().showRewardDuration(rewardDurationResponse);
    }
}
