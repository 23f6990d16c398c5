/*
 * Relays the progress and outcome of one S3 transfer to the presenter's view, and passes time
 * unchanged to the success and error callbacks. An error callback or a FAILED state hides loading
 * and shows both the retry dialog and the upload error. CANCELED hides loading and shows only the
 * retry dialog.
 */
package app.upload.presenter;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import in.inno.jasmin.core.App;

import app.util.FileUtils;

import d.j.a.Logger;

/**
 * 上传监听器
 */
public class UploadTransferListener implements TransferListener {

    public final UploadPresenter presenter;
    public final TransferObserver observer;
    public final long             time;

    public UploadTransferListener(UploadPresenter presenter, TransferObserver observer, long time) {
        this.presenter = presenter;
        this.observer = observer;
        this.time = time;
    }

    /**
     * 上传异常
     */
    @Override
    public void onError(int id, Exception e) {
        presenter.getView().hideLoading();
        presenter.getView().showUploadError(time);
        presenter.getView().showRetryDialog();
        Logger.debug("upload video error ex=" + e);
    }

    /**
     * 上传进度
     */
    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        // Multiplying first keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.0. A
        // bytesTotal of 0 yields infinity or NaN in the double rather than an exception.
        double percentage = bytesCurrent * 100;
        percentage /= bytesTotal;
        Logger.trace("id=" + id + " " + percentage + "%");
    }

    @Override
    public void onStateChanged(int id, TransferState state) {
        // State changes from any transfer other than the observed one are ignored.
        if (id != observer.getId()) {
            return;
        }
        if (state == TransferState.COMPLETED) {
            // For example, bucket "videos" and a file ending in "clip.mp4" give "videos/clip.mp4".
            final String awsPath = observer.getBucket() + "/" + FileUtils.toFile(App.getInstance(), observer.getAbsoluteFilePath()).getName();
            Logger.debug("  = " + awsPath);
            presenter.getView().showUploadSuccess(awsPath, time);
        } else if (state == TransferState.IN_PROGRESS) {
            //NOOP
        } else if (state == TransferState.FAILED) {
            presenter.getView().hideLoading();
            presenter.getView().showRetryDialog();
            presenter.getView().showUploadError(time);
        } else if (state == TransferState.CANCELED) {
            presenter.getView().hideLoading();
            presenter.getView().showRetryDialog();
            Logger.debug("upload video cancel");
        }
    }
}
