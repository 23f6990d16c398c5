/*
 * When the record button completes, this shows the preview controls, stops recording, which
 * releases the muxer, and then schedules the upload through the activity.
 */
package app.upload.presenter;

import in.inno.jasmin.mvp.record.VideoRecordActivity;
import in.inno.jasmin.mvp.record.ui.RecordBtn;

/**
 * 录制按钮
 */
public class RecordBtnListener implements RecordBtn.OnRecordListener {
    public final VideoRecordActivity activity;

    public RecordBtnListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordComplete() {
        VideoRecordActivity.callShowPreviewControls(activity);
        activity.stopRecording();
        VideoRecordActivity.callUploadAfterDelay(activity);
    }

}
