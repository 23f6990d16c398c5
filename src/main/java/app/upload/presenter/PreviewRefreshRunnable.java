/*
 * Asks the renderer to refresh; BaseRecordActivity.refreshView posts it after removing any copy
 * still pending.
 */
package app.upload.presenter;

public class PreviewRefreshRunnable implements Runnable {

    public final BaseRecordActivity activity;

    public PreviewRefreshRunnable(BaseRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.renderer.refresh();
    }

}
