/*
 * Loads a ranking through the rank API and routes the result to the view, through either the
 * response consumer or the error handler.
 */
package app.rank;

import app.mvp.base.BasePresenter;
import app.net.api.impl.RankApiImpl;
import app.network2.RankApi;

public class RankPresenterImpl extends BasePresenter<RankView> implements RankPresenter {
    public RankPresenterImpl(RankView view) {
        super(view);
        // The view receives this presenter before rankService is assigned, so setPresenter must
        // not trigger loadRank synchronously.
        getView().setPresenter(this);
        rankService = new RankApiImpl();
    }

    public RankApi rankService;

    @Override
    public void loadRank(int rankId, String type) {
        // The Disposable returned by subscribe is handed to the base presenter's removeDisposable.
        removeDisposable(rankService.fetchRank(rankId, type)
                .subscribe(new RankResponseConsumer(this), new RankErrorHandler(this)));
    }
}
