/*
 * On the UI thread, shows on the record button the timestamp captured at posting time minus the
 * activity's start time, which is the time since the first encoded frame.
 */
package app.upload.presenter;

/**
 * 更新进度
 */
public class ProgressRunnable implements Runnable {
    
    public final BaseRecordActivity activity;
    public final long timestamp;
    
    public ProgressRunnable(BaseRecordActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }
    
    @Override
    public void run() {
        activity.recordButton.setSecond(timestamp - BaseRecordActivity.getStartTime(activity));
    }
}
