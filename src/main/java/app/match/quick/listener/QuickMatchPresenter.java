package app.match.quick.listener;

/**
 * Actions the quick-match screen asks of its presenter: load users, start and cancel matching, and
 * clean up.
 */
public interface QuickMatchPresenter {
    void loadUserList();

    void cancelMatch();

    void onDestroy();

    void startMatch();
}
