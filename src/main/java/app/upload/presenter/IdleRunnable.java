/*
 * Posted to the UI thread by BaseRecordActivity.onError; its run body holds no statements.
 */
package app.upload.presenter;

public class IdleRunnable implements Runnable {

    public final BaseRecordActivity activity;

    public IdleRunnable(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }

}
