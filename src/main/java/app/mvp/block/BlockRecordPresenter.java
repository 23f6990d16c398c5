/*
 * Loads the block list through a FollowApi implementation and hands the response to the view;
 * failures go to BlockListErrorHandler.
 */
package app.mvp.block;

import androidx.annotation.NonNull;

import app.mvp.base.BasePresenter;
import app.network2.FollowApi;
import app.net.api.impl.FollowApiImpl;

public class BlockRecordPresenter extends BasePresenter<BlockRecordView> implements BlockRecordActions {

    public final FollowApi mApi;

    public BlockRecordPresenter(@NonNull BlockRecordView view) {
        super(view);
        mApi = new FollowApiImpl();
        getView().setPresenter(this);
    }

    @Override
    public void loadBlockList() {
        removeDisposable(mApi.fetchBlockList()
                .subscribe( response -> {
                        // The force-refresh flag is fixed to true for every load.
                        getView().showBlockList(true, response);
                    },
                new BlockListErrorHandler(this)
        ));
    }
}
