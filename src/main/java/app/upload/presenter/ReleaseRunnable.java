/*
 * Reports a normal, non-error stop through onRecordStopped(false); BaseRecordActivity keeps one
 * instance as stopRunnable.
 */
package app.upload.presenter;

/**
 * 释放
 */
public class ReleaseRunnable implements Runnable {

    public final BaseRecordActivity activity;

    public ReleaseRunnable(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRecordStopped(false);
    }

}
