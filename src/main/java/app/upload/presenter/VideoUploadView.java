/*
 * View contract for the upload flow, typed to a VideoUploadCallback presenter: retry dialog,
 * success with path and duration, extra loading state, and error.
 */
package app.upload.presenter;

import app.mvp.base.LoadingView;

public interface VideoUploadView extends LoadingView<VideoUploadCallback> {

    /**
     * 展示重试弹框
     */
    void showRetryDialog();

    /**
     * 上传completed
     */
    void showUploadSuccess(String path, long duration);

    void showLoading3();

    void showUploadError(long duration);
}
