/*
 * Drives the sequential upload of local images. Each message takes the first pending path and
 * either sends it to the repository or, when the file no longer exists, posts another message to
 * skip it. The next message is posted by UploadPathConsumer after each success, so uploads never
 * overlap. An empty list tells the view that all uploads are done.
 */
package app.info.edit;

import android.os.Handler;
import android.os.Message;

import app.util.FileUtils;

/**
 * Uploads the pending images one at a time; each handled message takes the next path.
 */
public class ImageUploadHandler extends Handler {

    public final InfoEditPresenter presenter;

    public ImageUploadHandler(InfoEditPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (InfoEditPresenter.getPendingImagePaths(presenter).isEmpty()) {
            presenter.getView().onAllUploadsDone();
        } else {
            String path = (String) InfoEditPresenter.getPendingImagePaths(presenter).get(0);
            // This removes by value, so with duplicate paths only the first occurrence goes, which
            // is the one just read.
            InfoEditPresenter.getPendingImagePaths(presenter).remove(path);

            if (FileUtils.fileExists(path)) {
                presenter.removeDisposable(InfoEditPresenter.getInfoRepository(presenter).fetchLocalizedString(path)
                        .subscribe(new UploadPathConsumer(this), new UploadErrorCallback(this)));
            } else {
                // A missing file is skipped without an upload attempt and without an error.
                Message newMsg = obtainMessage();
                sendMessage(newMsg);
            }
        }
    }
}
