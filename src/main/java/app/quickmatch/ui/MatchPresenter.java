/*
 * Operations the quick-match view calls on its presenter; QuickMatchPresenter implements them.
 */
package app.quickmatch.ui;

public interface MatchPresenter {
    void requestMatchHost();

    void resetMatch();

    void cancelMatch();

    void fetchMyInfo();

    void onDestroy();
}
