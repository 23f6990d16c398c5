package app.videocall.ui;

import android.text.TextUtils;

import app.network.ApiErrorConsumer;
import app.util.MessageUtils;

/**
 * The follow switch keeps its state; the server's message is shown.
 */
public class UnFollowErrorHandler extends ApiErrorConsumer {
    public final VideoChatPresenter presenter;

    public UnFollowErrorHandler(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            MessageUtils.showToast(message);
        }
    }
}
