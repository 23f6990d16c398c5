/*
 * On each EmptyResponse it swaps the view's loading state: it hides the current indicator and then
 * calls showLoading3.
 */
package app.upload.presenter;

import app.model.EmptyResponse;

import io.reactivex.functions.Consumer;

/**
 * 显示加载
 */
public class UploadLoadingConsumer implements Consumer<EmptyResponse> {
    public final UploadPresenter presenter;

    public UploadLoadingConsumer(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EmptyResponse emptyResponse) throws Exception {
        presenter.getView().hideLoading();
        presenter.getView().showLoading3();
    }
}
