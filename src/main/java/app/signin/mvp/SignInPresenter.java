/*
 * Contract that SignInPresenterImpl implements: load the check-in config and the prize wheel,
 * claim a prize, and onDestroy.
 */
package app.signin.mvp;

public interface SignInPresenter {

    void loadCheckInConfig();

    void loadPrizeWheel();

    void claimPrize();

    void onDestroy();
}
