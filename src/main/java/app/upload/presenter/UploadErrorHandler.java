package app.upload.presenter;

import app.network.ApiErrorConsumer;

/**
 * The server refused the uploaded video: loading closes and the view shows the error.
 */
public class UploadErrorHandler extends ApiErrorConsumer {

    public final UploadPresenter presenter;

    public UploadErrorHandler(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        presenter.getView().hideLoading();
        presenter.getView().onError(errorCode, errorMsg);
    }
}
