package app.videocall.ui;

import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import d.j.a.Logger;

import in.inno.jasmin.core.App;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * The Agora engine (channel 1): one RtcEngine for the app. VideoChatPresenter drives the channel
 * through CallControl; VideoLiveView hands in the canvases of the local and the remote video.
 * Channel events are handed to the presenter's callback in the callback's terms: a user who joins
 * is a stream added whose userID is the user's uid.
 */
public class AgoraManager extends IRtcEngineEventHandler implements CallControl {

    /**
     * The Agora app id is not part of the code; the stand-in engine needs none.
     */
    public static final String APP_ID = "";

    public static AgoraManager instance;

    public RtcEngine rtcEngine;
    public VideoChatPresenter.ZegoRoomCallback callback;
    public String channel;
    public boolean frontCam = true;

    public static AgoraManager getInstance() {
        if (instance == null) {
            instance = new AgoraManager();
            instance.rtcEngine = RtcEngine.create(App.getInstance(), APP_ID, instance);
        }
        return instance;
    }

    @Override
    public void setCallback(VideoChatPresenter.ZegoRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void joinRoom(String roomId, int rid) {
        channel = roomId;
        Logger.info("VideoChat", "agora join channel " + roomId + ", uid=" + rid);
        rtcEngine.joinChannel(null, roomId, "", rid);
    }

    @Override
    public void logoutRoom() {
        rtcEngine.leaveChannel();
        channel = null;
    }

    @Override
    public void enableCamera(boolean enable) {
        rtcEngine.enableLocalVideo(enable);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        rtcEngine.muteAllRemoteAudioStreams(!enable);
    }

    @Override
    public void enableVideo() {
        rtcEngine.enableVideo();
    }

    @Override
    public void setBuiltInSpeakerOn(boolean on) {
        rtcEngine.setEnableSpeakerphone(on);
    }

    /**
     * The engine only switches between cameras, so it is asked only when the side changes.
     */
    @Override
    public void setFrontCam(boolean front) {
        if (front != frontCam) {
            frontCam = front;
            rtcEngine.switchCamera();
        }
    }

    public void setupLocalVideo(VideoCanvas canvas) {
        rtcEngine.setupLocalVideo(canvas);
    }

    public void setupRemoteVideo(VideoCanvas canvas) {
        rtcEngine.setupRemoteVideo(canvas);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        callback.onLoginCompleted(0, channel);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        ZegoStreamInfo stream = new ZegoStreamInfo();
        stream.streamID = String.valueOf(uid);
        stream.userID = String.valueOf(uid);
        callback.onStreamUpdated(ZegoConstants.StreamUpdateType.Added, new ZegoStreamInfo[]{stream}, channel);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        callback.onUserOffline(reason, uid);
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        callback.onRoomStateChanged(state, channel, reason);
    }

    @Override
    public void onError(int err) {
        callback.onError(err);
    }
}
