/*
 * Wraps one file upload through S3Uploader as an RxJava source that emits a single storage key and
 * completes, or fails. On subscription it starts the upload for filePath and stores the returned
 * transfer observer in the owning UserApiImpl's public observer field. It then attaches a listener
 * that reads that field back on each state change. Completion emits bucket plus "/" plus file
 * name. A FAILED state resumes the transfer and reports an error. Listener errors are passed
 * straight to the subscriber.
 */
package app.net.api.impl;

import app.util.FileUtils;
import app.util.S3Uploader;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import in.inno.jasmin.R;
import in.inno.jasmin.core.App;
import in.inno.jasmin.http.exception.ApiException;

public class UploadOnSubscribe implements ObservableOnSubscribe<String> {

    /**
     * The owner's observer field is rewritten on every subscribe and on every resume, and the
     * listener compares callback ids against whatever it holds at that moment.
     */
    UserApiImpl userApiImpl;
    String filePath;

    public UploadOnSubscribe(UserApiImpl userApiImpl, String filePath) {
        this.userApiImpl = userApiImpl;
        this.filePath = filePath;
    }

    @Override
    public void subscribe(final ObservableEmitter<String> emitter) {
        userApiImpl.observer = S3Uploader.uploadPath(filePath);
        // A null observer means the upload could not be started. The subscriber then gets an
        // ApiException with code 10006 and the localized upload_file_error text, and no listener
        // is attached.
        if (userApiImpl.observer == null) {
            emitter.onError(new ApiException(10006, App.getInstance().getResources().getString(R.string.upload_file_error)));
            return;
        }
        userApiImpl.observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Success needs both a COMPLETED state and a callback id equal to the transfer
                // stored in the owner's field. Other states, such as IN_PROGRESS, emit nothing.
                // The key uses only the name of the File that FileUtils.getFile resolves, so a
                // file named a.jpg in bucket media gives media/a.jpg.
                if (userApiImpl.observer != null && id == userApiImpl.observer.getId() && state == TransferState.COMPLETED) {
                    //成功
                    String keyPath = userApiImpl.observer.getBucket() + "/" + FileUtils.getFile(App.getInstance(), userApiImpl.observer.getAbsoluteFilePath()).getName();
                    emitter.onNext(keyPath);
                    emitter.onComplete();
                } else if (state == TransferState.FAILED) {
                    //失败
                    userApiImpl.observer = S3Uploader.resume(id);
                    userApiImpl.observer.setTransferListener(this);
                    emitter.onError(new ApiException(10006, App.getInstance().getResources().getString(R.string.upload_file_error)));
                }
            }

            // Progress is ignored; the stream emits only the final key.
            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
            }

            // Transfer errors reach the subscriber as the raw exception, not wrapped in
            // ApiException.
            @Override
            public void onError(int id, Exception ex) {
                //失败
                emitter.onError(ex);
            }
        });
    }
}
