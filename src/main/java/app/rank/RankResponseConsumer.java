/*
 * Shows a successful rank response on the view, always with refresh set to true. The null check
 * skips nothing in practice, since RxJava 2 never delivers null.
 */
package app.rank;

import io.reactivex.functions.Consumer;

import in.inno.jasmin.model.response.RankResponse;

public class RankResponseConsumer implements Consumer<RankResponse> {

    public final RankPresenterImpl rankPresenter;

    public RankResponseConsumer(RankPresenterImpl rankPresenter) {
        this.rankPresenter = rankPresenter;
    }

    @Override
    public void accept(RankResponse rankResponse) {
        if (rankResponse != null) {
            rankPresenter.getView().showRank(true, rankResponse);
        }
    }
}
