/*
 * Success handler for reportStatus. It keeps a presenter reference but acts on neither it nor the
 * response, so a report never reaches the view.
 */
package app.call.waiting;

import app.model.ApiResponse;

import io.reactivex.functions.Consumer;

public class StatusResponseConsumer implements Consumer<ApiResponse> {
    public final CallingWaitPresenterImpl presenter;

    public StatusResponseConsumer(CallingWaitPresenterImpl presenter) {
        this.presenter = presenter;
    }

    // The response is not used.
    @Override
    public void accept(ApiResponse response) {}
}
