/*
 * Requests the calling-card screen can make of its presenter, plus its teardown hook.
 */
package app.card.ui;

public interface CardPresenter {

    void queryCardStatus();

    void loadRewardDuration(int type);

    void loadMonthCardInfo();

    void onDestroy();
}
