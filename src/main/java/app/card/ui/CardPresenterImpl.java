/*
 * Presenter for the calling-card screen. Each request goes through UserApiImpl and is subscribed
 * with one success consumer and one error handler from this package, each holding this presenter
 * to reach the view.
 */
package app.card.ui;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.net.api.impl.UserApiImpl;

public class CardPresenterImpl extends BasePresenter<CardView> implements CardPresenter {

    public UserApiImpl mApi = new UserApiImpl();

    public CardPresenterImpl(@NonNull CardView view) {
        super(view);
        // The view gets its presenter here, during construction, before any request method can
        // run.
        getView().setPresenter2(this);
    }

    @Override
    public void queryCardStatus() {
        getView().showLoading();
        removeDisposable(mApi.getUserStatus().subscribe(
                new SubmitResultConsumer(this),
                new DurationErrorHandler(this)));
    }

    @Override
    public void loadRewardDuration(int type) {
        // Unlike the other two requests, this one shows no loading indicator.
        removeDisposable(mApi.getRewardDuration(type).subscribe(
                new RewardDurationConsumer(this),
                new NoOpErrorHandler(this)));
    }

    @Override
    public void loadMonthCardInfo() {
        getView().showLoading();
        removeDisposable(mApi.getMonthCardInfo().subscribe(
                new MonthCardInfoConsumer(this),
                new MonthCardInfoErrorHandler(this)));
    }
}
