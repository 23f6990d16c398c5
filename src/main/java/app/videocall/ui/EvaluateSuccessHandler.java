package app.videocall.ui;

import app.event.VChatEvent;

import in.inno.jasmin.model.response.EvaluateConfigResponse;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * With the evaluate config of a finished call, asks the current screen to open the rating dialog
 * (BaseActivity.onEvent(VChatEvent)), then finishes the presenter's teardown.
 */
public class EvaluateSuccessHandler implements Consumer<EvaluateConfigResponse> {
    public final VideoChatPresenter presenter;

    public EvaluateSuccessHandler(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(EvaluateConfigResponse response) {
        // The status is the call's length in seconds.
        EventBus.getDefault().post(new VChatEvent(VideoChatPresenter.getChatMsg(presenter), response,
                VideoChatPresenter.getUserInfo(presenter), presenter.getState()));
        presenter.destroy();
    }
}
