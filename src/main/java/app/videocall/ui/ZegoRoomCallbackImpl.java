package app.videocall.ui;

import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import d.j.a.Logger;

/**
 * Engine events of a call (Zego or Agora, see ZegoManager and AgoraManager), turned into presenter
 * state and screen calls. The call starts once our stream is up (the room is joined) and the peer's
 * stream plays.
 */
public class ZegoRoomCallbackImpl implements VideoChatPresenter.ZegoRoomCallback {
    public final VideoChatPresenter presenter;

    public ZegoRoomCallbackImpl(VideoChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoginCompleted(int state, String roomId) {
        Logger.info("VideoChat", "onLoginCompleted state=" + state + ",roomId=" + roomId);
        if (state != 0) {
            presenter.getView().onLoginFailed();
            return;
        }
        VideoChatPresenter.setPublishing(presenter, true);
        presenter.getView().onCallStart();
        VideoChatPresenter.startChatIfReady(presenter);
    }

    @Override
    public void onRoomStateChanged(int state, String roomId, int reason) {
        Logger.info("VideoChat", "onRoomStateChanged state=" + state + ",reason=" + reason);
        presenter.getView().onConnectionStateChanged(state, String.valueOf(reason));
    }

    /**
     * Zego: the streams already in the room when it was joined.
     */
    @Override
    public void onStreamsAdded(int state, ZegoStreamInfo[] steams) {
        presenter.getView().onStreamAdded(steams);
        if (steams != null && steams.length > 0) {
            onPeerStream(steams[0]);
        }
    }

    @Override
    public void onKickedOut(int i) {
        Logger.info("VideoChat", "onKickedOut " + i);
        presenter.getView().onLoginFailed();
    }

    @Override
    public void onReconnecting(int state, String roomId) {
        Logger.info("VideoChat", "onReconnecting state=" + state + ",roomId=" + roomId);
    }

    @Override
    public void onDisconnect(int state, String roomId) {
        Logger.info("VideoChat", "onDisconnect state=" + state + ",roomId=" + roomId);
        presenter.getView().onConnectionStateChanged(state, roomId);
    }

    @Override
    public void onError(int state) {
        Logger.info("VideoChat", "onError " + state);
    }

    /**
     * A stream added after the room was joined is the peer's: Zego plays it by stream, Agora by the
     * peer's uid (the stream's userID). A stream deleted is the peer leaving (Zego).
     */
    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomId) {
        if (streams == null || streams.length == 0) {
            return;
        }
        if (type == ZegoConstants.StreamUpdateType.Added) {
            if (presenter.getChannel() == 0) {
                presenter.getView().onStreamRemoved(streams);
            } else {
                presenter.getView().onRoleChanged(Integer.parseInt(streams[0].userID));
            }
            onPeerStream(streams[0]);
        } else if (type == ZegoConstants.StreamUpdateType.Deleted) {
            presenter.getView().onStreamChanged(streams);
        }
    }

    /**
     * Agora: the peer left the channel.
     */
    @Override
    public void onUserOffline(int reason, int uid) {
        Logger.info("VideoChat", "onUserOffline uid=" + uid + ",reason=" + reason);
        presenter.getView().onMuteChanged(true);
    }

    public final void onPeerStream(ZegoStreamInfo stream) {
        VideoChatPresenter.setRemoteStream(presenter, stream);
        VideoChatPresenter.setPlaying(presenter, true);
        VideoChatPresenter.startChatIfReady(presenter);
    }
}
