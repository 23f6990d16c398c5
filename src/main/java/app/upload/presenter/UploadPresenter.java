package app.upload.presenter;

import androidx.annotation.NonNull;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;

import app.mvp.base.BasePresenter;
import app.network.RetrofitProvider;
import app.net.rx.ResponseTransformers;
import app.net.rx.SchedulerTransformers;
import app.util.S3Uploader;

import java.io.File;

/**
 * Uploads a recorded daily video: the file goes to S3 under the daily record key, then its S3 path goes to the server.
 */
public class UploadPresenter extends BasePresenter<VideoUploadView> implements VideoUploadCallback {

    public TransferObserver observer;

    public UploadPresenter(@NonNull VideoUploadView view) {
        super(view);
        // The view keeps the presenter; the activity does not store the instance itself.
        getView().setPresenter(this);
    }

    /**
     * Starts the S3 upload of the file at key. duration is the id the view passed, handed back unchanged with the result.
     */
    @Override
    public void onUploadComplete(String key, long duration) {
        getView().showLoading();
        observer = S3Uploader.uploadDailyRecord(new File(key));
        observer.setTransferListener(new UploadTransferListener(this, observer, duration));
    }

    /**
     * Reports the uploaded video's S3 path ("bucket/file") to the server; UploadLoadingConsumer closes the loading.
     */
    @Override
    public void onFileSaved(String awsPath) {
        removeDisposable(RetrofitProvider.getApiService()
                .uploadDailyVideo(awsPath)
                .compose(ResponseTransformers.unwrapResponse())
                .compose(SchedulerTransformers.ioToMain())
                .subscribe(new UploadLoadingConsumer(this), new UploadErrorHandler(this))
        );
    }

    /**
     * An upload still running is cancelled and detached, so its listener does not call back into a finished screen.
     */
    @Override
    public void onDestroy() {
        if (observer != null) {
            S3Uploader.cancel(observer.getId());
            observer.cleanTransferListener();
        }
        super.onDestroy();
    }
}
