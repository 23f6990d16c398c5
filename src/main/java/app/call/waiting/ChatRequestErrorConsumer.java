/*
 * Reports a failed chat request to the view with its code, its message and the call type. The type
 * is captured at construction because the error callback carries only a code and a message.
 */
package app.call.waiting;

import app.im.ImManager;
import app.network.ApiErrorConsumer;

public class ChatRequestErrorConsumer extends ApiErrorConsumer {
    public final CallingWaitPresenterImpl presenter;
    public final int type;

    public ChatRequestErrorConsumer(CallingWaitPresenterImpl presenter, int type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onError(int code, String message) {
        presenter.getView().onChatRequestError(code, message, type);
        // Error code 21 makes the IM client reconnect.
        if (code == 21) {
            ImManager.getInstance().reconnect();
        }
    }
}
