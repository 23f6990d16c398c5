/*
 * Passes only the message of a rank request error to the view. The numeric code is dropped because
 * RankView.onError takes just a string.
 */
package app.rank;

import app.network.ApiErrorConsumer;

public class RankErrorHandler extends ApiErrorConsumer {
    public final RankPresenterImpl rankPresenter;

    public RankErrorHandler(RankPresenterImpl rankPresenter) {
        this.rankPresenter = rankPresenter;
    }

    @Override
    public void onError(int code, String message) {
        rankPresenter.getView().onError(message);
    }
}
