/*
 * Failure callback for the block-list request; forwards the error code and message to the view
 * without touching any loading indicator.
 */
package app.mvp.block;

import app.network.ApiErrorConsumer;

public class BlockListErrorHandler extends ApiErrorConsumer {

    public final BlockRecordPresenter presenter;

    public BlockListErrorHandler(BlockRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.getView().onError(errorCode, errorMsg);
    }
}
