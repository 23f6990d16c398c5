/*
 * Wraps one ZegoLiveRoom in a lazily created singleton that is also the room's event and
 * login-completion callback. joinRoom remembers the room id and logs in; logoutRoom clears it. The
 * preview, publish and play methods pass straight to the engine with the view or stream id given.
 * Engine events are forwarded to the presenter's callback, so setCallback has to come before
 * joinRoom.
 */
package app.videocall.ui;

import android.view.View;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import d.j.a.Logger;

/**
 * The Zego engine (channel 0): one ZegoLiveRoom for the app. VideoChatPresenter drives the room
 * through CallControl; VideoLiveView binds the preview and the played streams to its TextureViews.
 * Login and room events are handed to the presenter's callback.
 */
public class ZegoManager implements CallControl, IZegoLoginCompletionCallback, IZegoRoomCallback {

    public static ZegoManager instance;

    public final ZegoLiveRoom liveRoom = new ZegoLiveRoom();
    public VideoChatPresenter.ZegoRoomCallback callback;
    public String roomId;

    public ZegoManager() {
        // Registers for room events at construction, so events are forwarded to whichever callback
        // is set when they arrive.
        liveRoom.setZegoRoomCallback(this);
    }

    /**
     * Created on first use; every later call returns the same instance and its single live room.
     */
    public static ZegoManager getInstance() {
        if (instance == null) {
            instance = new ZegoManager();
        }
        return instance;
    }

    @Override
    public void setCallback(VideoChatPresenter.ZegoRoomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void joinRoom(String roomId, int rid) {
        // Kept because onLoginCompletion receives no room id but reports one to the presenter.
        this.roomId = roomId;
        Logger.info("VideoChat", "zego login room " + roomId + ", rid=" + rid);
        // Every user logs in with the Anchor role; rid is only logged.
        liveRoom.loginRoom(roomId, ZegoConstants.RoomRole.Anchor, this);
    }

    @Override
    public void logoutRoom() {
        liveRoom.logoutRoom();
        // After logout, a login completion would report a null room id.
        roomId = null;
    }

    @Override
    public void enableCamera(boolean enable) {
        liveRoom.enableCamera(enable);
    }

    @Override
    public void enableSpeaker(boolean enable) {
        liveRoom.enableSpeaker(enable);
    }

    /**
     * Zego has no separate video switch; the camera switch decides.
     */
    @Override
    public void enableVideo() {
    }

    @Override
    public void setBuiltInSpeakerOn(boolean on) {
        liveRoom.setBuiltinSpeakerOn(on);
    }

    @Override
    public void setFrontCam(boolean front) {
        liveRoom.setFrontCam(front);
    }

    public void setPreviewView(View view) {
        liveRoom.setPreviewView(view);
    }

    public void setPreviewViewMode(int mode) {
        liveRoom.setPreviewViewMode(mode);
    }

    public void startPreview(View view) {
        // Sets the target view and starts preview in one step, whereas setPreviewView alone only
        // changes the target.
        liveRoom.setPreviewView(view);
        liveRoom.startPreview();
    }

    public void stopPreview() {
        liveRoom.stopPreview();
    }

    public void startPublishing(String streamId, String title) {
        liveRoom.startPublishing(streamId, title, ZegoConstants.PublishFlag.JoinPublish);
    }

    public void stopPublishing() {
        liveRoom.stopPublishing();
    }

    public void startPlayingStream(String streamId, View view) {
        liveRoom.startPlayingStream(streamId, view);
    }

    /**
     * Moves an already playing stream to another view; null unbinds it.
     */
    public void setPlayView(String streamId, View view) {
        liveRoom.updatePlayView(streamId, view);
    }

    public void setViewMode(int mode, String streamId) {
        liveRoom.setViewMode(mode, streamId);
    }

    public void stopPlayingStream(String streamId) {
        liveRoom.stopPlayingStream(streamId);
    }

    @Override
    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams) {
        // The result is reported before the streams, so the presenter marks publishing before it
        // sees the peer's stream. On a nonzero code only the failure goes out and the stream list
        // is dropped.
        callback.onLoginCompleted(errorCode, roomId);
        if (errorCode == 0) {
            callback.onStreamsAdded(errorCode, streams);
        }
    }

    @Override
    public void onKickOut(int reason, String roomID) {
        callback.onKickedOut(reason);
    }

    @Override
    public void onDisconnect(int errorCode, String roomID) {
        callback.onDisconnect(errorCode, roomID);
    }

    @Override
    public void onStreamUpdated(int type, ZegoStreamInfo[] streams, String roomID) {
        callback.onStreamUpdated(type, streams, roomID);
    }
}
