/*
 * Ends the upload chain when an image fails. Loading is hidden and the error is shown, and no
 * further message is sent, so the remaining paths are left unprocessed.
 */
package app.info.edit;

import app.network.ApiErrorConsumer;

public class UploadErrorCallback extends ApiErrorConsumer {
    public final ImageUploadHandler handler;

    public UploadErrorCallback(ImageUploadHandler handler){
        this.handler = handler;
    }
    @Override
    public void onError(int code, String msg) {
        handler.presenter.getView().hideLoading();
        handler.presenter.getView().onError(code,msg);
    }

}
