/*
 * Error handler for the stop-host-match call. Its onError does nothing, so a failed cancel shows
 * no message and changes no state.
 */
package app.quickmatch.ui;

import app.network.ApiErrorConsumer;

public class SilentCancelErrorCallback extends ApiErrorConsumer {

    public final QuickMatchPresenter presenter;

    public SilentCancelErrorCallback(QuickMatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String msg) {
    }
}
