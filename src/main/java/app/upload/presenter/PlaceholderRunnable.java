/*
 * Posted to the UI thread by BaseRecordActivity.onZoomChanged; its run body holds no statements.
 */
package app.upload.presenter;

public class PlaceholderRunnable implements Runnable {

    public final BaseRecordActivity activity;

    public PlaceholderRunnable(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }

}
