/*
 * Presenter calls for the upload flow: file saved, upload completed, disposable removed, and
 * teardown.
 */
package app.upload.presenter;

import io.reactivex.disposables.Disposable;

/*
    视频上传presenter
 */
public interface VideoUploadCallback {

    void onFileSaved(String awsPath);

    void removeDisposable(Disposable d);

    void onUploadComplete(String key, long duration);

    void onDestroy();
}
