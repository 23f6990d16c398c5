/*
 * Presenter contract for the rank screen: request a ranking by id and type, and handle destroy.
 */
package app.rank;

public interface RankPresenter {
    void onDestroy();

    void loadRank(int rankId, String type);
}
